/*
 * Shows watch-list stocks with the last price, the change ratio and an optional minute chart, and
 * flashes a row red or green when its change ratio moves. Quote and minute-line updates change the
 * WrapStockInfo beans in place and refresh only the affected rows. mAnimatorStatus carries the
 * flash state between these steps. updateQuote sets 1 when the ratio rises or 2 when it falls, and
 * binding starts the flash. The animator holds 3 while it runs and resets the status to 0 at the
 * end, and updateQuote withholds refreshes while 3 is set.
 */
package com.norvaza.tlby.market.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.security.bean.Kline;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.market.bean.AppSnapShotInfo;
import com.norvaza.tlby.market.bean.response.WrapStockInfo;
import com.norvaza.tlby.market.widget.MinuteLineView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 自选股数据适配器
 */
public class StockChoiceAdapter extends BaseDataAdapter<WrapStockInfo> {

  public StockChoiceAdapter(Context context, List<WrapStockInfo> datas) {
    super(context, R.layout.item_stock_choice_self, datas);
  }

  @Override
  protected void convert(ViewHolder viewHolder, WrapStockInfo item, int position) {
    bindItem(viewHolder, item, position);
  }

  protected void bindItem(ViewHolder viewHolder, WrapStockInfo item, int position) {
    //判断name是否为空
    if (TextUtils.isEmpty(item.mSzSecurityName)) {
      viewHolder.setText(R.id.tv_stock_name, "--");
    } else {
      viewHolder.setText(R.id.tv_stock_name, item.mSzSecurityName);
    }

    // The code view is set only for IDs longer than three digits, with the first three dropped,
    // e.g. 123456789 shows as 456789.
    if (String.valueOf(item.mSecurityID).length() > 3) {
      viewHolder.setText(R.id.tv_stock_code, String.valueOf(item.mSecurityID).substring(3));
    }

    LinearLayout llBg = (LinearLayout) viewHolder.getView(R.id.ll_bg);

    TextView tvIncrease = (TextView) viewHolder.getView(R.id.tv_increase);
    // The tag records which background the ratio view last received: 0 transparent, 1 red, 2
    // green, 3 gray. The background is replaced only when that choice changes.
    Integer color = (Integer) tvIncrease.getTag();
    // A last price of 0 means there is no quote yet: the ratio gets no background, and both price
    // views show --.
    if (item.mLastPx == 0) {
      if (color == null || color != 0) {
        tvIncrease.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        tvIncrease.setTag(0);
      }

      viewHolder.setTextColor(R.id.tv_increase, ContextCompat.getColor(mContext, R.color.white));
      viewHolder.setTextColor(R.id.tv_increase_min, ContextCompat.getColor(mContext, R.color.color_text_middle));
    } else {
      // The sign of the ratio picks red for a rise, green for a fall and gray for no change.
      if (item.mPxChgRatio > 0) {
        if (color == null || color != 1) {
          tvIncrease.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ratio_red));
          tvIncrease.setTag(1);
        }

        viewHolder.setTextColor(R.id.tv_increase, ContextCompat.getColor(mContext, R.color.white));
        viewHolder.setTextColor(R.id.tv_increase_min, ContextCompat.getColor(mContext, R.color.market_red));
      } else if (item.mPxChgRatio < 0) {
        if (color == null || color != 2) {
          tvIncrease.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ratio_green));
          tvIncrease.setTag(2);
        }

        viewHolder.setTextColor(R.id.tv_increase, ContextCompat.getColor(mContext, R.color.white));
        viewHolder.setTextColor(R.id.tv_increase_min, ContextCompat.getColor(mContext, R.color.market_green));
      } else {
        if (color == null || color != 3) {
          tvIncrease.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_ratio_gray));
          tvIncrease.setTag(3);
        }

        viewHolder.setTextColor(R.id.tv_increase, ContextCompat.getColor(mContext, R.color.white));
        viewHolder.setTextColor(R.id.tv_increase_min, ContextCompat.getColor(mContext, R.color.color_text_middle));
      }
    }

    if (item.mLastPx == 0) {
      viewHolder.setText(R.id.tv_new_price, "--");
      viewHolder.setText(R.id.tv_new_price_min, "--");
      viewHolder.setText(R.id.tv_increase, "--");
      viewHolder.setText(R.id.tv_increase_min, "--");
    } else {
      viewHolder.setText(R.id.tv_new_price, new DecimalFormat("0.00").format(item.mLastPx));
      viewHolder.setText(R.id.tv_new_price_min, new DecimalFormat("0.00").format(item.mLastPx));
      if (item.mPxChgRatio > 0) {
        // The ratio is a fraction shown as a percent with two decimals, e.g. 0.0123 shows as
        // +1.23%; negative values carry their own minus sign.
        viewHolder.setText(R.id.tv_increase, "+" + new DecimalFormat("0.00").format(item.mPxChgRatio * 100) + "%");
        viewHolder.setText(R.id.tv_increase_min, "+" + new DecimalFormat("0.00").format(item.mPxChgRatio * 100) + "%");
      } else {
        viewHolder.setText(R.id.tv_increase, new DecimalFormat("0.00").format(item.mPxChgRatio * 100) + "%");
        viewHolder.setText(R.id.tv_increase_min, new DecimalFormat("0.00").format(item.mPxChgRatio * 100) + "%");
      }
    }

    //分时图
    int isShare = PreferenceUtils.getIntWithDefault(mContext, "isShare", 1);
    if (isShare == 1) {
      viewHolder.setVisible(R.id.rl_stare, true);
      viewHolder.setVisible(R.id.ll_price_ratio, true);

      viewHolder.setVisible(R.id.tv_new_price, false);
      viewHolder.setVisible(R.id.ll_px_chg_ratio, false);

      MinuteLineView chartDrawView = (MinuteLineView) viewHolder.getView(R.id.minuteView);
      // The chart is hidden when its first minute point has a last price of 0, but it still
      // receives the data.
      if (item.mKline != null && item.mKline.size() > 0 && item.mKline.get(0).mLastPx == 0) {
        chartDrawView.setVisibility(View.INVISIBLE);
      } else {
        chartDrawView.setVisibility(View.VISIBLE);
      }
      chartDrawView.setDatas(item.mKline);
    } else {
      viewHolder.setVisible(R.id.tv_new_price, true);
      viewHolder.setVisible(R.id.rl_stare, false);
      viewHolder.setVisible(R.id.ll_price_ratio, false);

      viewHolder.setVisible(R.id.ll_px_chg_ratio, true);
    }

    // Status 1 paints the background red and status 2 paints it green before the flash; any other
    // status clears the background.
    if (item.mAnimatorStatus == 1) {
      llBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_choice_self_red));
      animateFlash(llBg, position);
    } else if (item.mAnimatorStatus == 2) {
      llBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_choice_self_green));
      animateFlash(llBg, position);
    } else {
      llBg.setBackgroundResource(R.color.transparent);
    }

    viewHolder.setOnLongClickListener(R.id.reItem, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returns false, so the long click is not marked as consumed.
        if (longClickListener != null) {
          longClickListener.onLongClickListener(position);
        }
        return false;
      }
    });

  }

  /**
   * 长按事件
   */
  public interface ItemLongClickListener {
    void onLongClickListener(int position);
  }

  private ItemLongClickListener longClickListener;

  public void setLongClickListener(ItemLongClickListener longClickListener) {
    this.longClickListener = longClickListener;
  }

  /**
   * 初始化基本数据
   */
  @Override
  public void setDatas(List<WrapStockInfo> datas) {
    // The entries are copied into the adapter's own list, while the beans themselves stay shared
    // with the caller.
    if (mDatas == null) {
      mDatas = new ArrayList<WrapStockInfo>();
    }
    mDatas.clear();
    mDatas.addAll(datas);
    notifyDataSetChanged();
  }

  /**
   * 更新数据
   */
  public void updateQuote(AppSnapShotInfo info) {
    if (mDatas == null) {
      mDatas = new ArrayList<WrapStockInfo>();
    }

    for (int i = 0; i < mDatas.size(); i++) {
      WrapStockInfo datasBean = mDatas.get(i);
      // Only the row whose security ID equals the snapshot's is touched.
      if (datasBean.mSecurityID == info.mSecurityID) {
        // The first quote for a row copies the price, ratio and previous close without a flash,
        // and stops the search at that row.
        if (datasBean.mLastPx == 0) {//没有数据
          datasBean.mLastPx = info.mLastPx;

          if (TextUtils.isEmpty(datasBean.mSzSecurityName)) {
            datasBean.mSzSecurityName = info.mSzSecurityName;
          }

          datasBean.mPxChgRatio = info.mPxChgRatio;

          datasBean.mPreClosePx = info.mPreClosePx;

          notifyItemChanged(i);
          return;
        } else {//有数据
          datasBean.mLastPx = info.mLastPx;

          if (TextUtils.isEmpty(datasBean.mSzSecurityName)) {
            datasBean.mSzSecurityName = info.mSzSecurityName;
          }


          // While the row is flashing, only the price and name change. The ratio is left as it
          // was, so the next comparison is made against the value from before the flash.
          if (datasBean.mAnimatorStatus == 3) {//如果正在刷新数据就不刷新Item
          } else if (datasBean.mAnimatorStatus == 1 || datasBean.mAnimatorStatus == 2) {
            if (datasBean.mPxChgRatio > info.mPxChgRatio) {
              datasBean.mAnimatorStatus = 2;
            } else if (datasBean.mPxChgRatio < info.mPxChgRatio) {
              datasBean.mAnimatorStatus = 1;
            }
            datasBean.mPxChgRatio = info.mPxChgRatio;
          } else if (datasBean.mAnimatorStatus == 0) {
            if (datasBean.mPxChgRatio > info.mPxChgRatio) {
              datasBean.mAnimatorStatus = 2;
            } else if (datasBean.mPxChgRatio < info.mPxChgRatio) {
              datasBean.mAnimatorStatus = 1;
            }
            datasBean.mPxChgRatio = info.mPxChgRatio;
            notifyItemChanged(i);
          }
        }
      }
    }
  }

  /**
   * 更新分时数据
   */
  public void updateKline(List<Kline> klines) {
    if (mDatas == null) {
      mDatas = new ArrayList<WrapStockInfo>();
    }

    for (int i = 0; i < mDatas.size(); i++) {
      WrapStockInfo datasBean = mDatas.get(i);
      // Klines are matched to a row by the security ID of their first entry.
      if (datasBean.mSecurityID == klines.get(0).mSecurityID) {
        // Only the first delivery for a row redraws it; later deliveries swap the list without a
        // refresh and appear at the next bind.
        if (datasBean.mKline == null || datasBean.mKline.size() == 0) {
          datasBean.mKline = klines;
          notifyItemChanged(i);
        } else {
          datasBean.mKline = klines;
        }
      }
    }
  }


  private void animateFlash(View v, int position) {
    ValueAnimator valueAnimator;
    // An animator stored in the view's tag is reused. end() fires the end callback of the previous
    // listener, which resets that row's status to 0, before removeAllListeners drops the listener.
    // The alpha update listener stays, because removeAllListeners does not remove update
    // listeners.
    if (v.getTag() != null) {
      valueAnimator = (ValueAnimator) v.getTag();
      valueAnimator.end();
      valueAnimator.removeAllListeners();
    } else {
      valueAnimator = ValueAnimator.ofFloat(0f, 1f);
      valueAnimator.setDuration(500L);
      // One reversed repeat makes the view fade in and back out, taking 1000 ms in total.
      valueAnimator.setRepeatCount(1);
      valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          float value = (float) animation.getAnimatedValue();
          v.setAlpha(value);
        }
      });
      v.setTag(valueAnimator);
    }

    valueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // These guards skip positions that no longer exist in mDatas.
        if (mDatas.size() <= position) {
          return;
        }
        mDatas.get(position).mAnimatorStatus = 3;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (mDatas.size() <= position) {
          return;
        }
        mDatas.get(position).mAnimatorStatus = 0;
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    valueAnimator.start();
  }

  /**
   * 比较价格涨跌
   *
   * @return true 有更新
   */
  public boolean isPriceChanged(AppSnapShotInfo info) {
    for (int i = 0; i < mDatas.size(); i++) {
      if (info.mSecurityID == mDatas.get(i).mSecurityID) {
        return info.mLastPx != mDatas.get(i).mLastPx;
      }
    }
    return true;
  }
}
