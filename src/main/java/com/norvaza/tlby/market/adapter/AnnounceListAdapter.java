/*
 * Binds each SortStockInfo row of a ranking list into a name, a short code, the latest price and
 * one switchable second column. convert casts the untyped list item and passes it to bindItem.
 * bindItem first chooses between a placeholder row, used while the name is still empty, and a real
 * row. For a real row it colours the price by the sign of mPxChgRatio, then colours and fills the
 * second column in two separate switches on type. A zero last price makes both value columns read
 * "--", while the colours already chosen stay as they are.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.security.bean.vo.SortStockInfo;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class AnnounceListAdapter extends BaseDataAdapter {

    // selects the second column: 0/1 change ratio, 2 turnover, 3 volume ratio, 4 five-minute change
    private int type;

    @Override
    protected void convert(ViewHolder holder, Object o, int i) {
        // The cast assumes every element of the list given to the constructor is a SortStockInfo;
        // any other element throws ClassCastException while binding.
        bindItem(holder, (SortStockInfo) o, i);
    }

    public AnnounceListAdapter(Context context, List list, int type) {
        super(context, R.layout.item_stock_announce_list, list);
        this.type = type;
    }

    protected void bindItem(ViewHolder holder, SortStockInfo info, int position) {
        // A null or empty name marks a row whose quote has not arrived yet, so it gets the loading
        // text, grey dashes and a hidden code view. The else branch makes the code visible again
        // because a recycled view may still be hidden.
        if (TextUtils.isEmpty(info.mSzSecurityName)) {
            holder.setText(R.id.tv_stock_name, "加载中......");

            holder.setText(R.id.tv_new_price, "--");
            holder.setText(R.id.tv_percent, "--");

            holder.setTextColor(R.id.tv_new_price, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.market_gray));
            holder.setVisible(R.id.tv_stock_code, false);
        } else {
            holder.setVisible(R.id.tv_stock_code, true);
            holder.setText(R.id.tv_stock_name, info.mSzSecurityName);
            // Drops the first three characters of the numeric ID, so 123456789 is shown as
            // "456789"; the ID needs at least three digits, or substring throws.
            holder.setText(R.id.tv_stock_code, String.valueOf(info.mSecurityID).substring(3));
            if (info.mPxChgRatio > 0) {
                holder.setTextColor(R.id.tv_new_price, ContextCompat.getColor(mContext, R.color.market_red));
            } else if (info.mPxChgRatio < 0) {
                holder.setTextColor(R.id.tv_new_price, ContextCompat.getColor(mContext, R.color.market_green));
            } else {
                holder.setTextColor(R.id.tv_new_price, ContextCompat.getColor(mContext, R.color.market_gray));
            }

            // Turnover (2) and volume ratio (3) carry no direction, so they get a neutral colour.
            // Case 4 colours by the five-minute change, not the day change, and a type outside 0–4
            // leaves the colour unchanged.
            switch (type) {
                case 0:
                case 1:
                    if (info.mPxChgRatio > 0) {
                        holder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.market_red));
                    } else if (info.mPxChgRatio < 0) {
                        holder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.market_green));
                    } else {
                        holder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.market_gray));
                    }
                    break;
                case 2:
                case 3:
                    holder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.color_text_light));
                    break;
                case 4:
                    if (info.mPxChgRatioIn5Min > 0) {
                        holder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.market_red));
                    } else if (info.mPxChgRatioIn5Min < 0) {
                        holder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.market_green));
                    } else {
                        holder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.market_gray));
                    }
                    break;
            }

            // A zero last price is shown as "--"; otherwise the price gets two decimals, so 12.3
            // becomes "12.30".
            if (info.mLastPx == 0){
                holder.setText(R.id.tv_new_price, "--");
            } else {
                holder.setText(R.id.tv_new_price, new DecimalFormat("0.00").format(info.mLastPx));
            }

            // Ratios held as fractions are multiplied by 100 before formatting, so an mPxChgRatio
            // of 0.01234 shows as "1.23%". The volume ratio in case 3 is printed as a plain number
            // with no percent sign. Each case checks mLastPx again, so the second column also
            // shows "--" when there is no price.
            switch (type) {
                case 0:
                case 1:
                    if (info.mLastPx == 0){
                        holder.setText(R.id.tv_percent, "--");
                    } else {
                        holder.setText(R.id.tv_percent, new DecimalFormat("0.00").format(info.mPxChgRatio * 100) + "%");
                    }
                    break;
                case 2:
                    if (info.mLastPx == 0){
                        holder.setText(R.id.tv_percent, "--");
                    } else {
                        holder.setText(R.id.tv_percent, new DecimalFormat("0.00").format(info.mTurnOver * 100) + "%");
                    }
                    break;
                case 3:
                    if (info.mLastPx == 0){
                        holder.setText(R.id.tv_percent, "--");
                    } else {
                        holder.setText(R.id.tv_percent, new DecimalFormat("0.00").format(info.mLiangbi));
                    }
                    break;
                case 4:
                    if (info.mLastPx == 0){
                        holder.setText(R.id.tv_percent, "--");
                    } else {
                        holder.setText(R.id.tv_percent, new DecimalFormat("0.00").format(info.mPxChgRatioIn5Min * 100) + "%");
                    }
                    break;
            }
        }
    }
}
