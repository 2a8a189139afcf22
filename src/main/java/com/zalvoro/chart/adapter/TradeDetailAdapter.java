/*
 * Binds each TradeSignal to an item_trade row showing its time, price and volume. The price is
 * coloured against a base price that the owner supplies through setBasePrice, and the volume is
 * coloured by the trade's direction. convert hands every row to bindTradeRow, and formatVolume is
 * a static helper that shortens large volumes.
 */
package com.zalvoro.chart.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvoro.chart.R;
import com.zalvoro.chart.bean.TradeSignal;
import com.zalvoro.chart.bean.TrendDirection;
import com.norvaza.common.widget.adapter.recycler.CommonAdapter;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TradeDetailAdapter extends CommonAdapter<TradeSignal> {

    /**
     * Starts at 0, so until setBasePrice is called every positive price is drawn in the above-base
     * red.
     */
    private float basePrice;

    @Override
    protected void convert(ViewHolder holder, TradeSignal item, int position) {
        bindTradeRow(holder, item, position);
    }

    public TradeDetailAdapter(Context context, List<TradeSignal> data) {
        super(context, R.layout.item_trade, data);
    }
    
    protected void bindTradeRow(ViewHolder holder, TradeSignal tradeSignal, int position) {
        TextView tv_trade_time = (TextView) holder.getView(R.id.tv_trade_time);
        TextView tv_trade_price = (TextView) holder.getView(R.id.tv_trade_price);
        TextView tv_trade_volume = (TextView) holder.getView(R.id.tv_trade_volume);

        tv_trade_volume.setText(formatVolume(tradeSignal.count));
        // The time field is read as epoch milliseconds and shown as hour and minute in the
        // device's default time zone.
        Date date = new Date(tradeSignal.time);
        DateFormat format1 = new SimpleDateFormat("HH:mm");
        tv_trade_time.setText(format1.format(date));
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        tv_trade_price.setText(decimalFormat.format(tradeSignal.price));
        if (tradeSignal.price > basePrice) {
            holder.setTextColor(R.id.tv_trade_price, ContextCompat.getColor(mContext,R.color.market_red));
        } else if (tradeSignal.price < basePrice) {
            holder.setTextColor(R.id.tv_trade_price, ContextCompat.getColor(mContext,R.color.market_green));
        } else {
            holder.setTextColor(R.id.tv_trade_price, ContextCompat.getColor(mContext,R.color.market_gray));
        }
        if (tradeSignal.direction == TrendDirection.UP) {
            holder.setTextColor(R.id.tv_trade_volume, ContextCompat.getColor(mContext,R.color.market_red));
        } else {
            holder.setTextColor(R.id.tv_trade_volume, ContextCompat.getColor(mContext,R.color.market_green));
        }
    }

    /**
     * Values from -10000 up to just under 10000 are truncated toward zero, so -5000.7 gives
     * "-5000" and exactly -10000 gives "-10000". Larger magnitudes are divided by 10^4 (万) or 10^8
     * (亿) and shown with two decimals, so 123456 gives "12.35万" and 250000000 gives "2.50亿".
     */
    public static String formatVolume(double volume) {
        if (volume < -100000000) {
            return "-" + new DecimalFormat("0.00").format(Math.abs(volume) * 1.0 / 100000000.0) + "亿";
        } else if (volume < -10000) {
            return "-" + new DecimalFormat("0.00").format(Math.abs(volume) * 1.0 / 10000.0) + "万";
        } else if (volume < 10000) {
            int result = (int) volume;
            return String.valueOf(result);
        } else if (volume < 100000000) {
            return new DecimalFormat("0.00").format(volume * 1.0 / 10000.0) + "万";
        } else {
            return new DecimalFormat("0.00").format(volume * 1.0 / 100000000.0) + "亿";
        }
    }
    
    /**
     * Notifying the adapter makes its rows rebind, so every price colour is recomputed against the
     * new base.
     */
    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
        this.notifyDataSetChanged();
    }
}
