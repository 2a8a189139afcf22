/*
 * Binds VideoListInfo entries to item_wangqi_child rows, showing a Glide-loaded image, the subject
 * and the record start time formatted with DateUtils.DEFAULT_FORMAT. WangQiRvAdapert creates one
 * of these for each parent row and fills it through setDatas.
 */
package com.norvaza.tlby.classroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.classroom.bean.response.VideoListInfo;
import com.norvaza.tlby.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class WangQiChildAdapter extends BaseDataAdapter<VideoListInfo> {

    public WangQiChildAdapter(Context context, List<VideoListInfo> datas) {
        super(context, R.layout.item_wangqi_child, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VideoListInfo item, int position) {
        ImageView headIcon = holder.getView(R.id.img_wangqi);
        Glide.with(mContext).load(item.getWholeImage()).into(headIcon);
        holder.setText(R.id.tv_content, item.getSubject());
        holder.setText(R.id.tv_time, DateUtils.format(item.getRecordStartTime(), DateUtils.DEFAULT_FORMAT));
        // Hides the divider only on the last row: with 3 items, position 2 equals size - 1 and
        // loses view_line.
        if (mDatas != null && mDatas.size() - 1 == position) {
            holder.setVisible(R.id.view_line,false);
        }
    }

    /**
     * Clears and refills the adapter's own list, then redraws; the argument must not be null.
     */
    @Override
    public void setDatas(List<VideoListInfo> mDatas) {
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        }
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }
}
