/*
 * Lists ChoiceSelfGroupBean groups by name and forwards three row actions to one ActionListener:
 * taps on the state icon, taps on the stick icon and long presses on the drag handle. The adapter
 * keeps no selection or order state of its own; the listener decides what each action does.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;

import java.util.List;

/***
 * 自选股分组编辑列表适配器
 */
public class GroupEditAdapter extends BaseDataAdapter {
    /**
     * Optional. While it is null, all three actions are ignored.
     */
    private ActionListener listener;

    public GroupEditAdapter(Context context, List data) {
        super(context, R.layout.item_group_edit, data);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindGroup(holder, (ChoiceSelfGroupBean) item, position);
    }

    /**
     * 绑定 自选股 组
     */
    protected void bindGroup(ViewHolder holder, ChoiceSelfGroupBean groupBean, int position) {
        holder.setText(R.id.group_name, groupBean.getGroupName());
        // The position is read from the holder at click time, not captured at bind time, so it
        // stays correct after rows move. It is RecyclerView.NO_POSITION if the row is no longer in
        // the adapter.
        holder.setOnClickListener(R.id.iv_state, view -> onStateClick(holder.getAdapterPosition(), view));
        holder.setOnClickListener(R.id.iv_stick, view -> onStickClick(holder.getAdapterPosition(), view));
        // The drag handle reports the holder itself rather than a position.
        holder.setOnLongClickListener(R.id.iv_drag, view -> onDragStart(holder, view));
    }

    private void onStateClick(int position, View view) {
        if (listener != null) {
            listener.onStateClick(position);
        }
    }

    private void onStickClick(int position, View view) {
        if (listener != null) {
            listener.onStickClick(position);
        }
    }

    /**
     * Returns true even with no listener, so the long press is always consumed and no click
     * follows it.
     */
    private boolean onDragStart(ViewHolder holder, View view) {
        if (listener != null) {
            listener.onDragStart(holder);
        }
        return true;
    }


    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onStateClick(int position);

        void onDragStart(RecyclerView.ViewHolder holder);

        void onStickClick(int position);
    }
}
