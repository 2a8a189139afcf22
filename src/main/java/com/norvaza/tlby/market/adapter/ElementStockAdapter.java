/*
 * Binds ElementStockInfo rows to a stock list showing name, code, price, change ratio and net
 * turnover. A row whose security ID is zero is drawn as a placeholder: dashes in gray with the
 * code hidden. Any other row has its values formatted and coloured red when positive, green when
 * negative and gray when zero.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zalvoro.chart.util.NumberFormatter;
import com.norvaza.security.bean.vo.ElementStockInfo;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;

import java.util.List;

/**
 * Description : 元素股票适配器
 */
public class ElementStockAdapter extends BaseDataAdapter {

    public ElementStockAdapter(Context context, List data) {
        super(context, R.layout.item_element_stock, data);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindElementStock(holder, (ElementStockInfo) item, position);
    }


    /**
     * 绑定元素股票
     */
    protected void bindElementStock(ViewHolder holder, ElementStockInfo elementStock, int position) {

        // A zero ID marks an entry with no data. Every text and colour is set here too, because a
        // recycled view may still carry a previous stock's values.
        if (elementStock.mSecurityID == 0) {
            holder.setText(R.id.tv_stock_name, "--");
            holder.setVisible(R.id.tv_stock_code, false);
            holder.setText(R.id.tv_price, "--");
            holder.setText(R.id.tv_ratio, "--");
            holder.setText(R.id.tv_price_change, "--");
            holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setTextColor(R.id.tv_ratio, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setTextColor(R.id.tv_price_change, ContextCompat.getColor(mContext, R.color.market_gray));
        } else {
            holder.setText(R.id.tv_stock_name, elementStock.mSzSecurityName);
            // The code view must be shown again explicitly, since the placeholder branch hides it
            // and views are reused.
            holder.setVisible(R.id.tv_stock_code, true);
            // Shows the decimal ID without its first three characters, e.g. 101600000 becomes
            // 600000. The ID needs at least three digits, or substring throws.
            holder.setText(R.id.tv_stock_code, String.valueOf(elementStock.mSecurityID).substring(3));
            holder.setText(R.id.tv_price, NumberFormatter.formatDecimal(elementStock.mLastPx));
            // The ratio is a fraction scaled by 100 before formatting, e.g. 0.0345 is passed as
            // 3.45 and a percent sign is appended.
            holder.setText(R.id.tv_ratio, NumberFormatter.formatDecimal(elementStock.mPxChgRatio * 100) + "%");
            holder.setText(R.id.tv_price_change, NumberFormatter.formatNumber(elementStock.mLlInstNetTurnover));
            // The turnover colour is picked from the turnover's own sign, independent of the price
            // colour, so a rising stock can still show a green turnover.
            if (elementStock.mLlInstNetTurnover > 0) {
                holder.setTextColor(R.id.tv_price_change, ContextCompat.getColor(mContext, R.color.market_red));
            } else if (elementStock.mLlInstNetTurnover < 0) {
                holder.setTextColor(R.id.tv_price_change, ContextCompat.getColor(mContext, R.color.market_green));
            } else {
                holder.setTextColor(R.id.tv_price_change, ContextCompat.getColor(mContext, R.color.market_gray));
            }
            // Price and ratio share one colour, chosen from the sign of the change ratio rather
            // than from the price itself.
            if (elementStock.mPxChgRatio > 0) {
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.market_red));
                holder.setTextColor(R.id.tv_ratio, ContextCompat.getColor(mContext, R.color.market_red));
            } else if (elementStock.mPxChgRatio < 0) {
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.market_green));
                holder.setTextColor(R.id.tv_ratio, ContextCompat.getColor(mContext, R.color.market_green));
            } else {
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.market_gray));
                holder.setTextColor(R.id.tv_ratio, ContextCompat.getColor(mContext, R.color.market_gray));
            }
        }


    }
}
