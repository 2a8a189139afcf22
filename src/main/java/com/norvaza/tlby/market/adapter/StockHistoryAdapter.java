/*
 * Shows recent stock history with a name, a short code, a market label and a watch-list toggle,
 * limited to ten rows. When a user is logged in, tapping the toggle flips the item's choice flag
 * in place, redraws the list and reports the item to the listener. When no one is logged in, the
 * tap opens the login screen instead. Only logged-in users see the icon follow the flag.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.UserSession;

import java.util.List;

public class StockHistoryAdapter extends BaseDataAdapter {

    private OnHistoryClickListener listener;

    public interface OnHistoryClickListener {
        void onStockClick(SimpleStockInfo stockInfo);
    }

    public StockHistoryAdapter(Context context, List data) {
        super(context, R.layout.item_stock_history, data);
    }

    // at most 10 history entries are shown
    @Override
    public int getItemCount() {
        // A list of 4 shows 4 rows and a list of 25 shows 10; items after the tenth stay in mDatas
        // but are never bound.
        return mDatas.size() < 10 ? mDatas.size() : 10;
    }

    @Override
    protected void convert(ViewHolder holder, Object data, int position) {
        bindItem(holder, (SimpleStockInfo) data, position);
    }

    protected void bindItem(final ViewHolder holder, final SimpleStockInfo info, final int position) {

        holder.setText(R.id.tv_stock_name, info.getStockName());

        // Codes of six or more characters are cut to their first six, so "123456XY" becomes
        // "123456"; shorter or empty codes are shown unchanged.
        if (!TextUtils.isEmpty(info.getStockCode()) && info.getStockCode().length() >= 6) {
            holder.setText(R.id.tv_stock_code, info.getStockCode().substring(0, 6));
        } else {
            holder.setText(R.id.tv_stock_code, info.getStockCode());
        }

        // Without a label, a code containing "BLOCK" is labelled sector (板块) and any other code
        // index (指数). The code is read without a null check, so it must be non-null whenever the
        // label is empty.
        if (!TextUtils.isEmpty(info.getHqTypeLabel())){
            holder.setText(R.id.tv_stock_area, info.getHqTypeLabel());
        } else {
            if (info.getStockCode().contains("BLOCK")){
                holder.setText(R.id.tv_stock_area, "板块");
            }else {
                holder.setText(R.id.tv_stock_area, "指数");
            }
        }

        if (UserSession.getInstance().isLoggedIn()) {
            if (info.isChoiceSelf()) {
                holder.setImageResource(R.id.iv_choice_self, R.mipmap.zi_xuan_hou);
            } else {
                holder.setImageResource(R.id.iv_choice_self, R.mipmap.tian_jia);
            }
        } else {
            // Logged-out users always see the add icon, whatever the item's flag says.
            holder.setImageResource(R.id.iv_choice_self,R.mipmap.tian_jia);
        }

        holder.setOnClickListener(R.id.iv_choice_self, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getInstance().isLoggedIn()) {
                    if (!info.isChoiceSelf()) {
                        // The flag is changed on the shared item before the listener runs, so the
                        // listener sees the new state, and notifyDataSetChanged redraws the icon.
                        info.setChoiceSelf(true);
                    } else if (info.isChoiceSelf()) {
                        info.setChoiceSelf(false);
                    }
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onStockClick(info);
                    }
                } else {
                    // The flag is left unchanged when nobody is logged in.
                    LoginActivity.startLoginActivity(mContext);
                }
            }
        });
    }

    public void setListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

}
