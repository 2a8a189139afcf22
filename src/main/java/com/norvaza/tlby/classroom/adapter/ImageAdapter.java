/*
 * Recycler adapter for banner_item rows: each HomeBannerInfo's client image URL is loaded by Glide
 * into banner_image, and setDatas swaps in a new list and redraws every row.
 */
package com.norvaza.tlby.classroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.classroom.bean.response.HomeBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片适配器
 */

public class ImageAdapter extends BaseDataAdapter<HomeBannerInfo> {

    public ImageAdapter(Context context, List<HomeBannerInfo> datas) {
        super(context, R.layout.banner_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeBannerInfo item, int position) {
        ImageView headIcon = holder.getView(R.id.banner_image);
        // Glide's into cancels any earlier request on this recycled view, so an old image does not
        // arrive late over the new one.
        Glide.with(mContext).load(item.getImgUrlClient()).into(headIcon);
    }

    /**
     * Copies the given elements into the adapter's own list, so the caller's list stays separate;
     * passing null makes addAll throw.
     */
    @Override
    public void setDatas(List<HomeBannerInfo> mDatas) {
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        }
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }
}
