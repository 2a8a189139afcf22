/*
 * Binds SortBlockInfo rows into tiles whose middle and right texts change meaning with an
 * externally set sort type. Each tile's background steps through red or green shades by the size
 * of the block's price change. setSortType and setLeadUp only store values, so rows show a change
 * only once they are rebound. An empty name marks a row still loading.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zalvoro.chart.util.NumberFormatter;
import com.norvaza.security.bean.vo.SortBlockInfo;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;

import java.util.List;

/**
 * Description : 今日资金关注关联股票适配器
 */
public class MoneyLikeStockAdapter extends BaseDataAdapter {
    /**
     * Compared against 2026 and 2007 when binding. Any other value, including the initial 0,
     * selects the five-minute speed layout.
     */
    private int sortType;
    /**
     * Only read when sortType is 2007. True shows the leading riser, false the leading faller.
     */
    private boolean leadUp;

    public MoneyLikeStockAdapter(Context context, List data) {
        super(context, R.layout.item_money_like_stock, data);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindMoneyLike(holder, (SortBlockInfo) item, position);
    }

    /**
     * 绑定关联股票
     */
    protected void bindMoneyLike(ViewHolder holder, SortBlockInfo sortBlock, int position) {
        LinearLayout ll_bg = (LinearLayout) holder.getView(R.id.ll_bg);
        // Loading rows show a placeholder name and dashes on the neutral zero background.
        // tv_stream_in and tv_ratio are not touched in this branch.
        if (TextUtils.isEmpty(sortBlock.mSzSecurityName)) {
            holder.setText(R.id.tv_name, "加载中...");
            holder.setText(R.id.tv_money_stream_in, "--");
            holder.setText(R.id.tv_price_change_ratio, "--");
            applyRatioBackground(ll_bg, 0);
        } else {
            holder.setText(R.id.tv_name, sortBlock.mSzSecurityName);
            //资金净流入则显示资金净流入量
            if (sortType == 2026){
                holder.setText(R.id.tv_money_stream_in, NumberFormatter.formatNumber(sortBlock.mLlNetTurnover));
                holder.setText(R.id.tv_stream_in, "净流入");
                holder.setVisible(R.id.tv_ratio, true);
                holder.setText(R.id.tv_price_change_ratio, NumberFormatter.formatDecimal(sortBlock.mPxChgRatio * 100) + "%");
            }else {
                // In the other layouts the block's price change moves into tv_stream_in and
                // tv_ratio is hidden.
                holder.setVisible(R.id.tv_ratio, false);
                holder.setText(R.id.tv_stream_in, NumberFormatter.formatDecimal(sortBlock.mPxChgRatio * 100) + "%");
                //人气领涨股则显示人气领涨股
                if (sortType == 2007) {
                    // The leader's name and change ratio come from either the mLeadUp or the
                    // mLeadDown fields, depending on leadUp.
                    if (leadUp) {
                        holder.setText(R.id.tv_money_stream_in, sortBlock.mLeadUpName);
                        holder.setText(R.id.tv_price_change_ratio, NumberFormatter.formatDecimal(sortBlock.mLeadUpRose * 100) + "%");
                    } else {
                        holder.setText(R.id.tv_money_stream_in, sortBlock.mLeadDownName);
                        holder.setText(R.id.tv_price_change_ratio, NumberFormatter.formatDecimal(sortBlock.mLeadDownRose * 100) + "%");
                    }
                } else {//否则显示涨速
                    // The default layout shows a fixed speed label next to the five-minute change
                    // ratio.
                    holder.setText(R.id.tv_money_stream_in, "涨速");
                    holder.setText(R.id.tv_price_change_ratio, NumberFormatter.formatDecimal(sortBlock.mPxChgRatioIn5Min * 100) + "%");
                }
            }
            // The background always follows the block's own change ratio, whatever the texts show.
            // The value is narrowed to float.
            applyRatioBackground(ll_bg, (float) sortBlock.mPxChgRatio);
        }
    }

    /**
     * 根据涨跌幅设置背景颜色
     *
     * @param ll_bg 背景控件
     * @param ratio 涨跌幅
     */
    private void applyRatioBackground(LinearLayout ll_bg, float ratio) {
        // Buckets use the percentage, e.g. 0.034 becomes 3.4, which falls in (2, 5] and picks the
        // middle red. The bounds are 0 for neutral, up to 2, up to 5 and above 5 for rises, and
        // down to -2, down to -5 and below -5 for falls. A NaN ratio matches no branch and leaves
        // the background unchanged.
        float ratio1 = ratio * 100;
        if (ratio1 == 0) {
            ll_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_3B3B41));
        } else if (ratio1 > 0 && ratio1 <= 2) {
            ll_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_562022));
        } else if (ratio1 > 2 && ratio1 <= 5) {
            ll_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_93292A));
        } else if (ratio1 > 5) {
            ll_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.market_red));
        } else if (ratio1 >= -2 && ratio1 < 0) {
            ll_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0B3F16));
        } else if (ratio1 >= -5 && ratio1 < -2) {
            ll_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_086F1B));
        } else if (ratio1 < -5) {
            ll_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0BAC27));
        }
    }

    /**
     * Only stores the value with no notify call, so existing rows keep their layout until rebound.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setLeadUp(boolean leadUp) {
        this.leadUp = leadUp;
    }
}
