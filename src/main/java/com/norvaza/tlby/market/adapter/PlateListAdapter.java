/*
 * Binds SortBlockInfo rows to a sector list showing name, code, price, change ratio, five-minute
 * speed and net turnover. A zero security ID draws a loading row of dashes in the middle text
 * colour. Otherwise each figure is formatted, and the three signed ones are coloured by sign: red
 * for up, green for down, gray for zero.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zalvoro.chart.util.NumberFormatter;
import com.norvaza.security.bean.vo.SortBlockInfo;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;

import java.util.List;

/**
 *
 *  板块 快照 列表适配器
 *
 */
public class PlateListAdapter extends BaseDataAdapter {

    public PlateListAdapter(Context context, List data) {
        super(context, R.layout.item_plate_list, data);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindPlateBlock(holder, (SortBlockInfo) item, position);
    }

    /**
     * 绑定板块数据
     */
    protected void bindPlateBlock(ViewHolder holder, SortBlockInfo sortBlock, int position) {

        // A zero ID is the not-yet-loaded marker. All five texts and their colours are set because
        // a recycled view may hold a previous block.
        if (sortBlock.mSecurityID == 0) {
            holder.setVisible(R.id.tv_stock_code, false);
            holder.setText(R.id.tv_stock_name, "加载中...");
            holder.setText(R.id.tv_new_price, "--");
            holder.setText(R.id.tv_price_change_ratio, "--");
            holder.setText(R.id.tv_speed, "--");
            holder.setText(R.id.tv_stream_in, "--");
            holder.setTextColor(R.id.tv_stock_name, ContextCompat.getColor(mContext, R.color.color_text_middle));
            holder.setTextColor(R.id.tv_new_price, ContextCompat.getColor(mContext, R.color.color_text_middle));
            holder.setTextColor(R.id.tv_price_change_ratio, ContextCompat.getColor(mContext, R.color.color_text_middle));
            holder.setTextColor(R.id.tv_speed, ContextCompat.getColor(mContext, R.color.color_text_middle));
            holder.setTextColor(R.id.tv_stream_in, ContextCompat.getColor(mContext, R.color.color_text_middle));
        } else {
            // Loaded rows show the code view again, since the loading branch hides it.
            holder.setVisible(R.id.tv_stock_code, true);
            holder.setText(R.id.tv_stock_name, sortBlock.mSzSecurityName);
            // Drops the first three characters of the decimal ID, so the ID needs at least three
            // digits.
            holder.setText(R.id.tv_stock_code, String.valueOf(sortBlock.mSecurityID).substring(3));
            holder.setText(R.id.tv_new_price, NumberFormatter.formatDecimal(sortBlock.mLastPx));
            // Both ratios are fractions scaled by 100 before formatDecimal and the percent sign,
            // e.g. a five-minute ratio of -0.0012 is passed as -0.12.
            holder.setText(R.id.tv_price_change_ratio, NumberFormatter.formatDecimal(sortBlock.mPxChgRatio * 100) + "%");
            holder.setText(R.id.tv_stream_in, NumberFormatter.formatNumber(sortBlock.mLlNetTurnover));
            holder.setText(R.id.tv_speed, NumberFormatter.formatDecimal(sortBlock.mPxChgRatioIn5Min * 100) + "%");
            // The name colour is set back from the loading colour to the normal light text.
            holder.setTextColor(R.id.tv_stock_name, ContextCompat.getColor(mContext, R.color.color_text_light));
            // Each signed figure is coloured by its own sign alone, so the change, the turnover
            // and the speed can each show a different colour on the same row.
            if (sortBlock.mPxChgRatio < 0) {
                holder.setTextColor(R.id.tv_price_change_ratio, ContextCompat.getColor(mContext, R.color.market_green));
            } else if (sortBlock.mPxChgRatio > 0) {
                holder.setTextColor(R.id.tv_price_change_ratio, ContextCompat.getColor(mContext, R.color.market_red));
            } else {
                holder.setTextColor(R.id.tv_price_change_ratio, ContextCompat.getColor(mContext, R.color.market_gray));
            }
            if (sortBlock.mLlNetTurnover < 0) {
                holder.setTextColor(R.id.tv_stream_in, ContextCompat.getColor(mContext, R.color.market_green));
            } else if (sortBlock.mLlNetTurnover > 0) {
                holder.setTextColor(R.id.tv_stream_in, ContextCompat.getColor(mContext, R.color.market_red));
            } else {
                holder.setTextColor(R.id.tv_stream_in, ContextCompat.getColor(mContext, R.color.market_gray));
            }
            if (sortBlock.mPxChgRatioIn5Min < 0) {
                holder.setTextColor(R.id.tv_speed, ContextCompat.getColor(mContext, R.color.market_green));
            } else if (sortBlock.mPxChgRatioIn5Min > 0) {
                holder.setTextColor(R.id.tv_speed, ContextCompat.getColor(mContext, R.color.market_red));
            } else {
                holder.setTextColor(R.id.tv_speed, ContextCompat.getColor(mContext, R.color.market_gray));
            }
        }

    }
}
