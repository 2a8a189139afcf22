/*
 * Binds OptionalInfo rows into a name, a short code, the price, the change ratio and a three-day
 * institutional net turnover column. A zero security ID marks an empty row, which gets grey dashes
 * and a hidden code. Otherwise the price and ratio share one colour chosen by the sign of
 * mPxChgRatio, and the turnover column is coloured by its own sign. NumberFormatter does all the
 * number formatting.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.security.bean.vo.OptionalInfo;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

public class ElementStockAdapter2 extends BaseDataAdapter {

    @Override
    protected void convert(ViewHolder holder, Object o, int i) {
        // Every list element must be an OptionalInfo, or the cast throws.
        bindItem(holder, (OptionalInfo) o, i);
    }

    public ElementStockAdapter2(Context context, List datas) {
        super(context, R.layout.item_element_stock, datas);
    }

    protected void bindItem(ViewHolder holder, OptionalInfo info, int position) {

        // The placeholder branch hides the code view, so the other branch must show it again for
        // recycled rows.
        if (info.mSecurityID == 0) {
            holder.setText(R.id.tv_stock_name, "--");
            holder.setVisible(R.id.tv_stock_code, false);

            holder.setText(R.id.tv_price, "--");
            holder.setText(R.id.tv_ratio, "--");
            holder.setText(R.id.tv_price_change, "--");

            holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setTextColor(R.id.tv_ratio, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setTextColor(R.id.tv_price_change, ContextCompat.getColor(mContext, R.color.market_gray));
        } else {
            holder.setText(R.id.tv_stock_name, info.mSzSecurityName);

            holder.setVisible(R.id.tv_stock_code, true);
            // Drops the first three digits of the ID, so 123456789 is shown as "456789".
            holder.setText(R.id.tv_stock_code, String.valueOf(info.mSecurityID).substring(3));

            holder.setText(R.id.tv_price, NumberFormatter.formatDecimal(info.mLastPx));

            // The ratio is stored as a fraction, so 0.05 is formatted as 5.0 and then followed by
            // "%".
            holder.setText(R.id.tv_ratio, NumberFormatter.formatDecimal(info.mPxChgRatio * 100) + "%");

            holder.setText(R.id.tv_price_change, NumberFormatter.formatNumber(info.mLlInstNetTurnoverIn3Days));

            // This colour follows only the sign of the turnover and ignores the price move, so a
            // stock that fell on the day can still show red turnover.
            if (info.mLlInstNetTurnoverIn3Days > 0) {
                holder.setTextColor(R.id.tv_price_change, ContextCompat.getColor(mContext, R.color.market_red));
            } else if (info.mLlInstNetTurnoverIn3Days < 0) {
                holder.setTextColor(R.id.tv_price_change, ContextCompat.getColor(mContext, R.color.market_green));
            } else {
                holder.setTextColor(R.id.tv_price_change, ContextCompat.getColor(mContext, R.color.market_gray));
            }

            // Price and ratio always take the same colour, because both follow the sign of
            // mPxChgRatio.
            if (info.mPxChgRatio > 0) {
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.market_red));
                holder.setTextColor(R.id.tv_ratio, ContextCompat.getColor(mContext, R.color.market_red));
            } else if (info.mPxChgRatio < 0) {
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.market_green));
                holder.setTextColor(R.id.tv_ratio, ContextCompat.getColor(mContext, R.color.market_green));
            } else {
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.market_gray));
                holder.setTextColor(R.id.tv_ratio, ContextCompat.getColor(mContext, R.color.market_gray));
            }
        }
    }
}
