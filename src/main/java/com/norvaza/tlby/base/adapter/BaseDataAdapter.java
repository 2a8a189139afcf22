/*
 * Keeps the list behind a list adapter and redraws the whole list after each change: setDatas
 * replaces the contents, and addDatas merges a new batch at either end.
 */
package com.norvaza.tlby.base.adapter;

import android.content.Context;

import com.norvaza.common.widget.adapter.recycler.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @名称：BaseDataAdapter
 * @描述： 数据适配器抽象类
 *
 */

public abstract class BaseDataAdapter<T> extends CommonAdapter<T> {
    public BaseDataAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    /**
     * 设置数据并刷新
     *
     * @param datas 数据
     */
    public void setDatas(List<T> datas) {
        // The incoming list must not be null, because addAll is called on it; the held list is
        // reused rather than replaced.
        if (mDatas == null) mDatas = new ArrayList<>();
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 添加数据并刷新
     *
     * @param datas 数据
     * @param type  添加类型
     */
    public void addDatas(List<T> datas, String type) {
        if (mDatas == null) mDatas = new ArrayList<>();
        // "up" appends at the end, and any other type, null included, prepends: with [a,b] held
        // and [c] given, "up" gives [a,b,c] and otherwise [c,a,b].
        if ("up".equals(type)) {
            mDatas.addAll(datas);
        } else {
            mDatas.addAll(0, datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<T> getDatas() {
        return mDatas;
    }
}
