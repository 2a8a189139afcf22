/*
 * Shows a five-level order book: five sell rows and five buy rows, each held as three TextViews.
 * initViews inflates the layout once and caches all thirty views in fields. bindPrices then
 * recolours each price against a reference price and rewrites each price and volume text from a
 * DepthQuote. It uses formatVolume to scale volumes into 万 (ten thousand) or 亿 (hundred million)
 * units.
 */
package com.zalvoro.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalvoro.chart.R;
import com.zalvoro.chart.bean.DepthQuote;
import com.zalvoro.chart.util.DecimalUtils;

import java.text.DecimalFormat;

public class FiveLevelView extends FrameLayout {
    // sell5-buy5
    TextView sell5,sell5Price, sell5Volume;
    /**
     * Each level has three views, found by the ids tv_<side><n>, tv_<side><n>_price and
     * tv_<side><n>_volume; bindPrices writes only the price and volume views.
     */
    TextView sell4,sell4Price, sell4Volume;
    TextView sell3,sell3Price, sell3Volume;
    TextView sell2,sell2Price, sell2Volume;
    TextView sell1,sell1Price, sell1Volume;
    TextView buy1,buy1Price, buy1Volume;
    TextView buy2,buy2Price, buy2Volume;
    TextView buy3,buy3Price, buy3Volume;
    TextView buy4,buy4Price, buy4Volume;
    TextView buy5,buy5Price, buy5Volume;
    /**
     * Every constructor chains to the three-argument one, so initViews runs exactly once per
     * instance, whether the view is created in code or inflated from XML.
     */
    public FiveLevelView(@NonNull Context context) {
        this(context, null);
    }

    public FiveLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With attachToRoot false the call returns the layout's own root, not this FrameLayout, so
        // the lookups below search the inflated tree. That tree is attached only at the end by
        // addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.buy_sell_five,this,false);
        // MATCH_PARENT on both axes makes the inflated tree fill this frame, whatever size the
        // layout's root declared.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        sell1 = (TextView)view.findViewById(R.id.tv_sell1);
        sell1Price = (TextView)view.findViewById(R.id.tv_sell1_price);
        sell1Volume = (TextView)view.findViewById(R.id.tv_sell1_volume);
        sell2 = (TextView)view.findViewById(R.id.tv_sell2);
        sell2Price = (TextView)view.findViewById(R.id.tv_sell2_price);
        sell2Volume = (TextView)view.findViewById(R.id.tv_sell2_volume);
        sell3 = (TextView)view.findViewById(R.id.tv_sell3);
        sell3Price = (TextView)view.findViewById(R.id.tv_sell3_price);
        sell3Volume = (TextView)view.findViewById(R.id.tv_sell3_volume);
        sell4 = (TextView)view.findViewById(R.id.tv_sell4);
        sell4Price = (TextView)view.findViewById(R.id.tv_sell4_price);
        sell4Volume = (TextView)view.findViewById(R.id.tv_sell4_volume);
        sell5 = (TextView)view.findViewById(R.id.tv_sell5);
        sell5Price = (TextView)view.findViewById(R.id.tv_sell5_price);
        sell5Volume = (TextView)view.findViewById(R.id.tv_sell5_volume);

        buy1= (TextView)view.findViewById(R.id.tv_buy1);
        buy1Price= (TextView)view.findViewById(R.id.tv_buy1_price);
        buy1Volume= (TextView)view.findViewById(R.id.tv_buy1_volume);
        buy2= (TextView)view.findViewById(R.id.tv_buy2);
        buy2Price= (TextView)view.findViewById(R.id.tv_buy2_price);
        buy2Volume= (TextView)view.findViewById(R.id.tv_buy2_volume);
        buy3= (TextView)view.findViewById(R.id.tv_buy3);
        buy3Price= (TextView)view.findViewById(R.id.tv_buy3_price);
        buy3Volume= (TextView)view.findViewById(R.id.tv_buy3_volume);
        buy4= (TextView)view.findViewById(R.id.tv_buy4);
        buy4Price= (TextView)view.findViewById(R.id.tv_buy4_price);
        buy4Volume= (TextView)view.findViewById(R.id.tv_buy4_volume);
        buy5= (TextView)view.findViewById(R.id.tv_buy5);
        buy5Price= (TextView)view.findViewById(R.id.tv_buy5_price);
        buy5Volume= (TextView)view.findViewById(R.id.tv_buy5_volume);

        // All view fields are assigned before the tree is attached, so bindPrices may be called
        // any time after construction.
        addView(view,lp);
    }

    /**
     * Colours each of the ten price views, then sets every price and volume text; depth must be
     * non-null. A level equal to price, or zero, gets market_gray. A level below price gets
     * market_green, and a level above it gets market_red. For example, with price 10.00 a
     * sell1Price of 10.05 turns red and a buy1Price of 9.98 turns green.
     */
    public void bindPrices(DepthQuote depth,float price){
        // A zero level price is treated as an empty level: it is grayed here and printed as "--"
        // below, instead of being compared.
        if(price == depth.sell1Price || depth.sell1Price == 0){
            sell1Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_gray));
        }else if(price>depth.sell1Price){
            sell1Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_green));
        }else{
            sell1Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_red));
        }
        if(price == depth.sell2Price || depth.sell2Price == 0){
            sell2Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_gray));
        }else if(price>depth.sell2Price){
            sell2Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_green));
        }else{
            sell2Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_red));
        }
        if(price == depth.sell3Price || depth.sell3Price == 0){
            sell3Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_gray));
        }else if(price>depth.sell3Price){
            sell3Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_green));
        }else{
            sell3Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_red));
        }
        if(price == depth.sell4Price || depth.sell4Price == 0){
            sell4Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_gray));
        }else if(price>depth.sell4Price){
            sell4Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_green));
        }else{
            sell4Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_red));
        }
        if(price == depth.sell5Price || depth.sell5Price == 0){
            sell5Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_gray));
        }else if(price>depth.sell5Price){
            sell5Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_green));
        }else{
            sell5Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_red));
        }

        // Buy levels follow exactly the same rule as sell levels; every level is compared with the
        // passed price, never with the opposite side.
        if(price == depth.buy1Price || depth.buy1Price == 0){
            buy1Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_gray));
        }else if(price>depth.buy1Price){
            buy1Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_green));
        }else{
            buy1Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_red));
        }
        if(price == depth.buy2Price || depth.buy2Price == 0){
            buy2Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_gray));
        }else if(price>depth.buy2Price){
            buy2Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_green));
        }else{
            buy2Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_red));
        }
        if(price == depth.buy3Price || depth.buy3Price == 0){
            buy3Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_gray));
        }else if(price>depth.buy3Price){
            buy3Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_green));
        }else{
            buy3Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_red));
        }
        if(price == depth.buy4Price || depth.buy4Price == 0){
            buy4Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_gray));
        }else if(price>depth.buy4Price){
            buy4Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_green));
        }else{
            buy4Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_red));
        }
        if(price == depth.buy5Price || depth.buy5Price == 0){
            buy5Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_gray));
        }else if(price>depth.buy5Price){
            buy5Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_green));
        }else{
            buy5Price.setTextColor(ContextCompat.getColor(getContext(), R.color.market_red));
        }

        // Texts are written after the colours. A zero price prints "--", and any other price goes
        // through DecimalUtils.formatTwoDecimals. The volume is formatted in every case, so an
        // empty level still gets a volume text.
        if(depth.sell1Price == 0){
            sell1Price.setText("--");
        }else{
            sell1Price.setText(DecimalUtils.formatTwoDecimals(depth.sell1Price));
        }
        sell1Volume.setText(formatVolume(depth.sell1Volume));
        if(depth.sell2Price == 0){
            sell2Price.setText("--");
        }else{
            sell2Price.setText(DecimalUtils.formatTwoDecimals(depth.sell2Price));
        }
        sell2Volume.setText(formatVolume(depth.sell2Volume));
        if(depth.sell3Price == 0){
            sell3Price.setText("--");
        }else{
            sell3Price.setText(DecimalUtils.formatTwoDecimals(depth.sell3Price));
        }
        sell3Volume.setText(formatVolume(depth.sell3Volume));
        if(depth.sell4Price == 0){
            sell4Price.setText("--");
        }else{
            sell4Price.setText(DecimalUtils.formatTwoDecimals(depth.sell4Price));
        }
        sell4Volume.setText(formatVolume(depth.sell4Volume));
        if(depth.sell5Price == 0){
            sell5Price.setText("--");
        }else{
            sell5Price.setText(DecimalUtils.formatTwoDecimals(depth.sell5Price));
        }
        sell5Volume.setText(formatVolume(depth.sell5Volume));

        // Same text rule as the sell side, applied to buy levels one to five.
        if(depth.buy1Price == 0){
            buy1Price.setText("--");
        }else{
            buy1Price.setText(DecimalUtils.formatTwoDecimals(depth.buy1Price));
        }
        buy1Volume.setText(formatVolume(depth.buy1Volume));
        if(depth.buy2Price == 0){
            buy2Price.setText("--");
        }else{
            buy2Price.setText(DecimalUtils.formatTwoDecimals(depth.buy2Price));
        }
        buy2Volume.setText(formatVolume(depth.buy2Volume));
        if(depth.buy3Price == 0){
            buy3Price.setText("--");
        }else{
            buy3Price.setText(DecimalUtils.formatTwoDecimals(depth.buy3Price));
        }
        buy3Volume.setText(formatVolume(depth.buy3Volume));
        if(depth.buy4Price == 0){
            buy4Price.setText("--");
        }else{
            buy4Price.setText(DecimalUtils.formatTwoDecimals(depth.buy4Price));
        }
        buy4Volume.setText(formatVolume(depth.buy4Volume));
        if(depth.buy5Price == 0){
            buy5Price.setText("--");
        }else{
            buy5Price.setText(DecimalUtils.formatTwoDecimals(depth.buy5Price));
        }
        buy5Volume.setText(formatVolume(depth.buy5Volume));
    }


    /**
     * Picks a unit by magnitude, testing thresholds from most negative upward. Below -100,000,000
     * it divides by 100,000,000 and adds 亿, and below -10,000 it divides by 10,000 and adds 万.
     * Below 10,000 it prints a whole number, below 100,000,000 it uses 万, and otherwise 亿. For
     * example, 123456 gives "12.35万", 250000000 gives "2.50亿" and -20000 gives "-2.00万". A new
     * DecimalFormat is built on every call.
     */
    private String formatVolume(double result){
        // For large negatives the minus sign is added by hand and the magnitude is formatted from
        // Math.abs, so the pattern itself never sees a negative number.
        if(result < -100000000){
            result = result/100000000d;
            return "-" + new DecimalFormat("0.00").format(Math.abs(result)) + "亿";
        }else if (result < -10000){
            result = result/10000d;
            return "-" + new DecimalFormat("0.00").format(Math.abs(result)) + "万";
        }else if(result < 10000){
            return new DecimalFormat("0").format(result);
        }else if(result < 100000000){
            result = result/10000d;
            return new DecimalFormat("0.00").format(result) + "万";
        }else{
            result = result/100000000d;
            return new DecimalFormat("0.00").format(result) + "亿";
        }
    }
}
