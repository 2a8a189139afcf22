/*
 * Binds SortStockInfo rows showing name, code, price, change rate, today's net turnover and the
 * three-day net turnover. No placeholder branch exists: every row is drawn straight from its
 * values. Each of the three signed figures picks its own red, green or gray colour.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zalvoro.chart.util.NumberFormatter;
import com.norvaza.security.bean.vo.SortStockInfo;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description : 今日资金关注适配器
 */
public class MoneyChoiceStockAdapter extends BaseDataAdapter {

    public MoneyChoiceStockAdapter(Context context, List data) {
        super(context, R.layout.item_money_choice_stock, data);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindSortStock(holder, (SortStockInfo) item, position);
    }

    /**
     * 绑定排序股票信息
     */
    protected void bindSortStock(ViewHolder holder, SortStockInfo sortStock, int position) {

        holder.setText(R.id.tv_stock_name, sortStock.mSzSecurityName);
        // The ID's decimal string loses its first three characters, e.g. 102000001 shows as
        // 000001. It must have at least three digits.
        holder.setText(R.id.tv_stock_code, String.valueOf(sortStock.mSecurityID).substring(3));
        // A zero price prints as 0.00 rather than dashes, since no empty-data check is made.
        holder.setText(R.id.tv_price, new DecimalFormat("0.00").format(sortStock.mLastPx));
        // The ratio is a fraction scaled by 100, so 0.0215 prints as 2.15%.
        holder.setText(R.id.tv_price_change_rate, new DecimalFormat("0.00").format(sortStock.mPxChgRatio * 100) + "%");
        holder.setText(R.id.tv_money_buy, NumberFormatter.formatNumber(sortStock.mLlInstNetTurnover));
        holder.setText(R.id.tv_money_buy_three, NumberFormatter.formatNumber(sortStock.mLlInstNetTurnoverIn3Days));
        // Only the change-rate text is coloured by the price change. Name, code and price keep the
        // colours set by the layout.
        if (sortStock.mPxChgRatio > 0){
            holder.setTextColor(R.id.tv_price_change_rate, ContextCompat.getColor(mContext, R.color.market_red));
        }else if (sortStock.mPxChgRatio < 0){
            holder.setTextColor(R.id.tv_price_change_rate, ContextCompat.getColor(mContext, R.color.market_green));
        }else {
            holder.setTextColor(R.id.tv_price_change_rate, ContextCompat.getColor(mContext, R.color.market_gray));
        }
        // Today's turnover and the three-day turnover are coloured separately, so the two can
        // differ in colour on the same row.
        if (sortStock.mLlInstNetTurnover > 0){
            holder.setTextColor(R.id.tv_money_buy, ContextCompat.getColor(mContext, R.color.market_red));
        }else if (sortStock.mLlInstNetTurnover < 0){
            holder.setTextColor(R.id.tv_money_buy, ContextCompat.getColor(mContext, R.color.market_green));
        }else {
            holder.setTextColor(R.id.tv_money_buy, ContextCompat.getColor(mContext, R.color.market_gray));
        }
        if (sortStock.mLlInstNetTurnoverIn3Days > 0){
            holder.setTextColor(R.id.tv_money_buy_three, ContextCompat.getColor(mContext, R.color.market_red));
        }else if (sortStock.mLlInstNetTurnoverIn3Days < 0){
            holder.setTextColor(R.id.tv_money_buy_three, ContextCompat.getColor(mContext, R.color.market_green));
        }else {
            holder.setTextColor(R.id.tv_money_buy_three, ContextCompat.getColor(mContext, R.color.market_gray));
        }
    }
}
