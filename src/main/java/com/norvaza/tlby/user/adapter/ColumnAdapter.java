/*
 * Binds column entries into user_item_main_column rows, loading each column's image into iv_column
 * and putting its product name in tv_column.
 */
package com.norvaza.tlby.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norvaza.common.utils.ImageLoaderUtils;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.user.bean.response.ColumnInfo;

import java.util.List;

public class ColumnAdapter extends BaseDataAdapter<ColumnInfo> {

    @Override
    protected void convert(ViewHolder holder, ColumnInfo data, int position) {
        bindColumn(holder, data, position);
    }


    public ColumnAdapter(Context context, List data) {
        super(context, R.layout.user_item_main_column, data);
    }

    /**
     * convert delegates to this method, so a subclass can override it to change how a row is
     * bound.
     */
    protected void bindColumn(ViewHolder holder, ColumnInfo bean, int position) {
        ImageLoaderUtils.loadImage(mContext,bean.getColumnImg(),(ImageView) holder.getView(R.id.iv_column));
        holder.setText(R.id.tv_column,bean.getProductName());
    }
}
