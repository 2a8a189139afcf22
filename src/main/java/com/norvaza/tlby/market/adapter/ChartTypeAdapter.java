/*
 * Renders a list of ChartType values as text rows and colours the row matching the stored
 * selection differently from the rest. Callers change the selection through setSelectedType, which
 * stores it and redraws every row, so both the old and the new selected row update.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norvaza.kconfig.ChartType;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.market.chart2.ChartUtils;

import java.util.List;

public class ChartTypeAdapter extends BaseDataAdapter {

    /**
     * Starts null. Each row's item is compared to it with ==, which checks reference identity.
     */
    private ChartType selectedType;

    public ChartTypeAdapter(Context context, List data) {
        super(context, R.layout.item_norm_vertical, data);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindChartType(holder, (ChartType) item, position);
    }

    /**
     * 绑定K线类型
     */
    protected void bindChartType(ViewHolder holder, ChartType chartType, int position) {
        holder.setText(R.id.tv_text, ChartUtils.chartTypeLabel(chartType));
        // Both branches set the colour because rows are recycled and could otherwise keep the
        // highlight from an earlier item.
        if (selectedType == chartType) {
            holder.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.color_EA2827));
        } else {
            holder.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.color_text_light));
        }
    }

    /**
     * Redraws the whole list rather than one row, because two rows change colour: the old
     * selection and the new one.
     */
    public void setSelectedType(ChartType selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    public ChartType getSelectedType() {
        return selectedType;
    }
}
