/*
 * Outer list of item_wangqi rows, each showing a channel name, a more button and a nested vertical
 * RecyclerView of that channel's videos. Each bind creates and fills a fresh WangQiChildAdapter,
 * so a recycled row never keeps another channel's videos. More-button clicks report the parent
 * position, and clicks inside the nested list report both parent and child positions to listeners
 * set from outside.
 */
package com.norvaza.tlby.classroom.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.classroom.bean.response.WangQiInfo;

import java.util.ArrayList;
import java.util.List;

public class WangQiRvAdapert extends BaseDataAdapter<WangQiInfo> {

    private OnLoadMoreClickListener onLoadMoreClickListener;

    private OnChildItemClickListener onChildItemClickListener;

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public void setOnLoadMoreClickListener(OnLoadMoreClickListener onLoadMoreClickListener) {
        this.onLoadMoreClickListener = onLoadMoreClickListener;
    }

    public WangQiRvAdapert(Context context, List<WangQiInfo> datas) {
        super(context, R.layout.item_wangqi, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WangQiInfo item, final int position) {
        holder.setText(R.id.tv_title, item.getChannelName());
        // The position is captured at bind time; with no listener set, the click does nothing.
        holder.setOnClickListener(R.id.tv_more, v -> {
            if (onLoadMoreClickListener != null) {
                onLoadMoreClickListener.onLoadMoreClickListener(position);
            }
        });
        RecyclerView wq_childRv = holder.getView(R.id.wq_childRv);
        wq_childRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts empty and is filled below only when the video list has items, so a null or empty
        // list leaves the nested list blank.
        WangQiChildAdapter wangQiChildAdapter = new WangQiChildAdapter(mContext, new ArrayList<>());
        wq_childRv.setAdapter(wangQiChildAdapter);
        if (item.getVideoList() != null && item.getVideoList().size() > 0) {
            wangQiChildAdapter.setDatas(item.getVideoList());
        }

        // Forwards the parent position together with childPosition, so the third video in the
        // second channel arrives as (1, 2).
        wangQiChildAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int childPosition) {
                if (onChildItemClickListener != null) {
                    onChildItemClickListener.onChildItemClickListener(position, childPosition);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int childPosition) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Replaces the contents of the adapter's own list with a copy of the given one; null throws.
     */
    @Override
    public void setDatas(List<WangQiInfo> mDatas) {
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        }
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public interface OnLoadMoreClickListener {
        void onLoadMoreClickListener(int position);
    }

    public interface OnChildItemClickListener {
        void onChildItemClickListener(int pPosition, int childPositon);
    }
}
