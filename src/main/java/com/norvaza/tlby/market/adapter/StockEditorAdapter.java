/*
 * Binds the stocks of one watch-list group into editable rows and passes pin-to-top and drag
 * gestures to an OnEditorActionListener, which performs the reordering. The group name is fixed
 * when the adapter is built, and it decides whether a selection marker is shown. The group named
 * "全部" (all) hides the marker, and other groups show a checked or unchecked icon from
 * getChecked(). setDatas2 replaces the whole list and redraws it.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;

import java.util.List;

public class StockEditorAdapter extends BaseDataAdapter<ChoiceSelfGroupStockInfo> {

    private OnEditorActionListener listener;
    private String groupName;

    @Override
    protected void convert(ViewHolder holder, ChoiceSelfGroupStockInfo o, int i) {
        bindItem(holder, (ChoiceSelfGroupStockInfo) o, i);
    }

    public StockEditorAdapter(Context context, List<ChoiceSelfGroupStockInfo> datas, String groupName) {
        super(context, R.layout.item_stock_editor, datas);
        this.groupName = groupName;
    }

    protected void bindItem(final ViewHolder holder, final ChoiceSelfGroupStockInfo info, final int position) {
        holder.setText(R.id.tv_stock_name, info.getStockName());

        // Keeps the text before the first dot, so "ABC.XY" becomes "ABC"; a code with no dot is
        // shown whole.
        holder.setText(R.id.tv_stock_code, info.getStockCode().split("\\.")[0]);

        // groupName is fixed for the adapter, so every row takes the same branch here; it must be
        // non-null, or equals throws.
        if (groupName.equals("全部")){
            holder.setVisible(R.id.iv_state, false);
        } else {
            if (info.getChecked() == 1){
                holder.setImageResource(R.id.iv_state, R.mipmap.selected_icon);
            } else {
                holder.setImageResource(R.id.iv_state, R.mipmap.ellipse_default);
            }
        }

        holder.setOnClickListener(R.id.iv_stick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the first row is already on top
                if (holder.getAdapterPosition() == 0) {
                    return;
                }
                // The live adapter position is read at click time, not the captured position, so
                // the index is still correct after rows have been dragged or pinned.
                if (listener != null) {
                    listener.onStickClick(holder.getAdapterPosition());
                }
            }
        });

        holder.setOnLongClickListener(R.id.iv_drag, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onDragStart(holder);
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
    }

    /**
     * A null list is ignored and the current rows stay. The list is stored by reference, so later
     * changes the caller makes appear on the next refresh.
     */
    public void setDatas2(List<ChoiceSelfGroupStockInfo> datas) {
        if (datas == null) {
            return;
        }
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    public void setListener(OnEditorActionListener listener) {
        this.listener = listener;
    }

    public interface OnEditorActionListener {
        void onStickClick(int position);

        void onDragStart(RecyclerView.ViewHolder viewHolder);
    }
}
