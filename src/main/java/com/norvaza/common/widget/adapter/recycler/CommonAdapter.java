/*
 * Single-layout RecyclerView adapter: every holder inflates mLayoutId, and subclasses fill it in
 * convert with the item at that position in mDatas. Click and long-click handlers are attached
 * once per holder when it is created. They read mOnItemClickListener only when fired, so a
 * listener set later still takes effect.
 */
package com.norvaza.common.widget.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;

import java.util.List;

/**
 * 单一布局的列表适配器：子类在 convert 中绑定数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected AdapterItemClicks.OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so a recycled holder reports the item it
                    // now shows; during layout changes it can be RecyclerView.NO_POSITION.
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener this returns false and leaves the long press unconsumed.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        // This is the same list the adapter reads, so changes to it need a notify call before they
        // appear.
        return mDatas;
    }

    public void setOnItemClickListener(AdapterItemClicks.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
