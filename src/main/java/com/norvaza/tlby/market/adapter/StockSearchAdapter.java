/*
 * Binds stock search results into a name, a short code, a market label and an add button. The
 * button is hidden for stocks already chosen, and a tap on it passes the item to the listener.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.chart2.ChartUtils;

import java.util.List;

public class StockSearchAdapter extends BaseDataAdapter {

    private OnSearchClickListener listener;

    public interface OnSearchClickListener {
        void onStockClick(AppStockInfo stockInfo);
    }

    public StockSearchAdapter(Context context, List data) {
        super(context, R.layout.item_stock_search, data);
    }

    @Override
    protected void convert(ViewHolder holder, Object data, int position) {
        // Every element must be an AppStockInfo, or the cast throws.
        bindItem(holder, (AppStockInfo) data, position);
    }

    protected void bindItem(final ViewHolder holder, final AppStockInfo info, final int position) {

        holder.setText(R.id.tv_stock_name, info.getStockName());

        // The same six-character cut as the history list, so "123456XY" shows as "123456".
        if (!TextUtils.isEmpty(info.getStockCode()) && info.getStockCode().length() >= 6) {
            holder.setText(R.id.tv_stock_code, info.getStockCode().substring(0, 6));
        } else {
            holder.setText(R.id.tv_stock_code, info.getStockCode());
        }


        if (!TextUtils.isEmpty(info.getHqTypeLabel())){
            holder.setText(R.id.tv_stock_area, info.getHqTypeLabel());
        } else {
            // The fallback label reads the code without a null check, so the code must be non-null
            // when the label is empty.
            if (info.getStockCode().contains("BLOCK")){
                holder.setText(R.id.tv_stock_area, "板块");
            }else {
                holder.setText(R.id.tv_stock_area, "指数");
            }
        }

        // no add button for stocks already chosen; the local list only counts without a token
        if (info.isOptional() || (TextUtils.isEmpty(UserSession.getInstance().getToken())
                && ChartUtils.isInLocalChoice(mContext, info.getStockCode()))) {
            holder.setVisible(R.id.iv_choice_self, false);
        } else {
            // The visible branch must both show the button and reset its icon, because a recycled
            // view may have been hidden.
            holder.setVisible(R.id.iv_choice_self, true);
            holder.setImageResource(R.id.iv_choice_self,R.mipmap.tian_jia);
        }

        holder.setOnClickListener(R.id.iv_choice_self, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener must run before any
                // row can be tapped.
                listener.onStockClick(info);
            }
        });
    }

    public void setListener(OnSearchClickListener listener) {
        this.listener = listener;
    }
}
