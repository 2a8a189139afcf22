/*
 * Draws index snapshot cards sized at three across the screen, with text and background tinted by
 * the sign of the price change. Each bind first resizes the card's root layout, then picks the
 * colours, then fills the name, price and change texts formatted to two decimals.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.market.bean.AppSnapShotInfo;
import com.norvaza.tlby.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 指数快照适配器
 */
public class IndexSnapShotAdapter extends BaseDataAdapter {

    public IndexSnapShotAdapter(Context context, List data) {
        super(context, R.layout.item_index, data);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindSnapShot(holder, (AppSnapShotInfo) item, position);
    }

    /**
     * 绑定快照
     */
    protected void bindSnapShot(ViewHolder holder, AppSnapShotInfo snapShot, int position) {

        //设置RelativeLayout的宽
        int width = ScreenUtils.getScreenWidth(mContext)
                - DensityUtil.dp2px(mContext, 40.0F);
        // Each card is set to one third of the screen width minus 40dp. For example, on a 1080px
        // screen at density 3: (1080 - 120) / 3 = 320px. Integer division drops any remainder.
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.rl_root);
        RelativeLayout.LayoutParams relativeLayoutParams= (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        relativeLayoutParams.width=width/3;
        relativeLayout.setLayoutParams(relativeLayoutParams);


        //赋值
        if (snapShot.mLastPx == 0 || snapShot.mPxChg == 0) {
            // Gray with the neutral background when there is no last price or no change. This test
            // runs first, so a zero last price stays gray even when the change is non-zero.
            holder.setTextColor(R.id.tv_new_price, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setTextColor(R.id.tv_change_price, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setTextColor(R.id.tv_change_percent, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setBackgroundColor(R.id.rl_root, ContextCompat.getColor(mContext, R.color.color_252529));
        } else if (snapShot.mPxChg < 0) {
            holder.setTextColor(R.id.tv_new_price, ContextCompat.getColor(mContext, R.color.market_green));
            holder.setTextColor(R.id.tv_change_price, ContextCompat.getColor(mContext, R.color.market_green));
            holder.setTextColor(R.id.tv_change_percent, ContextCompat.getColor(mContext, R.color.market_green));
            holder.setBackgroundColor(R.id.rl_root, ContextCompat.getColor(mContext, R.color.color_1C2C1F));
        } else if (snapShot.mPxChg > 0) {
            holder.setTextColor(R.id.tv_new_price, ContextCompat.getColor(mContext, R.color.market_red));
            holder.setTextColor(R.id.tv_change_price, ContextCompat.getColor(mContext, R.color.market_red));
            holder.setTextColor(R.id.tv_change_percent, ContextCompat.getColor(mContext, R.color.market_red));
            holder.setBackgroundColor(R.id.rl_root, ContextCompat.getColor(mContext, R.color.color_2C1C1D));
        } else {
            holder.setTextColor(R.id.tv_new_price, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setTextColor(R.id.tv_change_price, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setTextColor(R.id.tv_change_percent, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setBackgroundColor(R.id.rl_root, ContextCompat.getColor(mContext, R.color.color_252529));
        }


        holder.setText(R.id.tv_name, snapShot.mSzSecurityName);
        // Both prices at zero means no data, shown as dashes. When only the last price is zero,
        // the previous close is shown instead, e.g. a last price of 0 with a previous close of
        // 3012.5 shows 3012.50.
        if (snapShot.mLastPx == 0 && snapShot.mPreClosePx == 0) {
            holder.setText(R.id.tv_new_price, "--");
        } else if (snapShot.mLastPx == 0) {
            holder.setText(R.id.tv_new_price,
                    new DecimalFormat("0.00").format(snapShot.mPreClosePx));
        } else {
            // DecimalFormat with the 0.00 pattern always prints two decimals and rounds half-even
            // by default.
            holder.setText(R.id.tv_new_price, new DecimalFormat("0.00").format(snapShot.mLastPx));
        }
        // The change texts use the same no-data test as the price, so a missing last price with a
        // known previous close still shows the change values.
        if (snapShot.mLastPx == 0 && snapShot.mPreClosePx == 0) {
            holder.setText(R.id.tv_change_price, "--");
            holder.setText(R.id.tv_change_percent, "--");
        } else if (snapShot.mPxChg > 0) {
            // Positive changes get an explicit plus sign, e.g. 12.3 shows +12.30 and a ratio of
            // 0.0041 shows +0.41%. Negative values already carry the minus from DecimalFormat, and
            // zero prints 0.00 with no sign.
            holder.setText(R.id.tv_change_price,
                    "+" + new DecimalFormat("0.00").format(snapShot.mPxChg));
            holder.setText(R.id.tv_change_percent,
                    "+" + new DecimalFormat("0.00").format(
                            snapShot.mPxChgRatio * 100) + "%");
        } else if (snapShot.mPxChg <= 0) {
            holder.setText(R.id.tv_change_price,
                    new DecimalFormat("0.00").format(snapShot.mPxChg));
            holder.setText(R.id.tv_change_percent,
                    new DecimalFormat("0.00").format(
                            snapShot.mPxChgRatio * 100) + "%");
        }
    }
}
