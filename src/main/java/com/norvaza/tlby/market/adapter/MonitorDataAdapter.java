/*
 * Binds MonitorInfo alerts to a timeline list showing time, stock name, alert type and value, with
 * the value tinted by the colour carried in each item.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.utils.DateUtils;

import java.util.List;

/**
 * Description : 盯盘数据适配器
 */
public class MonitorDataAdapter extends BaseDataAdapter {

    public MonitorDataAdapter(Context context, List data) {
        super(context, R.layout.item_ding_data_market, data);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindMonitor(holder, (MonitorInfo) item, position);
    }

    /**
     * 绑定盯盘
     */
    protected void bindMonitor(ViewHolder holder, MonitorInfo monitor, int position) {

        // The first row hides its top connector line. Both branches set visibility because rows
        // are recycled.
        if (position==0){
            holder.setVisible(R.id.v_top_line,false);
        }else {
            holder.setVisible(R.id.v_top_line,true);
        }

        // The time comes in as HHmmss and is reparsed to show only hours and minutes, e.g. 093015
        // becomes 09:30.
        holder.setText(R.id.tv_time, DateUtils.format(DateUtils.parse(monitor.getTime(), "HHmmss"), "HH:mm"));
        holder.setText(R.id.tv_stock_name, monitor.stockName);
        holder.setText(R.id.tv_type, monitor.monitorType);
        // The value text is then tinted with colorType, which goes straight to setTextColor as a
        // colour int, not a resource ID.
        holder.setText(R.id.tv_value, monitor.value);
        ((TextView)holder.getView(R.id.tv_value)).setTextColor(monitor.colorType);

    }
}
