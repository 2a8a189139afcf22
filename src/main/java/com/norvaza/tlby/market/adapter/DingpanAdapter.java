/*
 * Shows a rotating one-row ticker of monitor alerts. setMonitorList keeps the full list and
 * displays only its first entry. showNext then replaces the single displayed row with the next
 * entry, wrapping to the start, and refreshes row 0. Each row shows the time, stock name, alert
 * type and value in the alert's own colour.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DingpanAdapter extends BaseDataAdapter<MonitorInfo> {
  /**
   * Position in monitorList of the entry now on display.
   */
  private int index;
  private List<MonitorInfo> monitorList = new ArrayList<>();
  private ReadWriteLock dataLock = new ReentrantReadWriteLock();
  private int mode;

  public DingpanAdapter(Context context, List<MonitorInfo> datas, int mode) {
    super(context, R.layout.item_dingpan, datas);
    this.mode = mode;
  }

  /**
   * mode stays 0 with this constructor, so the value column stays visible.
   */
  public DingpanAdapter(Context context, List<MonitorInfo> datas) {
    super(context, R.layout.item_dingpan_open, datas);
  }

  @Override
  protected void convert(ViewHolder viewHolder, MonitorInfo item, int position) {
    bindItem(viewHolder, item, position);
  }

  protected void bindItem(ViewHolder viewHolder, MonitorInfo item, int position) {
    // The divider is hidden under the last row.
    if (position == getDatas().size() - 1) {
      viewHolder.setVisible(R.id.v_devider, false);
    } else {
      viewHolder.setVisible(R.id.v_devider, true);
    }
    if (mode == 2) {
      viewHolder.setVisible(R.id.tv_count, false);
    } else {
      viewHolder.setVisible(R.id.tv_count, true);
    }
    // The time arrives as HHmmss and is shown as HH:mm, e.g. 093015 becomes 09:30.
    viewHolder.setText(R.id.tv_time, DateUtils.format(DateUtils.parse(item.getTime(), "HHmmss"), "HH:mm"));
    viewHolder.setText(R.id.tv_stock_name, item.stockName);
    viewHolder.setText(R.id.tv_type, item.monitorType);
    viewHolder.setText(R.id.tv_count, item.value);
    TextView tvTime = (TextView) viewHolder.getView(R.id.tv_time);
    TextView tvName = (TextView) viewHolder.getView(R.id.tv_stock_name);
    TextView tvType = (TextView) viewHolder.getView(R.id.tv_type);
    TextView tvValue = (TextView) viewHolder.getView(R.id.tv_count);
    // colorType is applied directly as a colour value, not as a resource id.
    tvTime.setTextColor(item.colorType);
    tvName.setTextColor(item.colorType);
    tvType.setTextColor(item.colorType);
    tvValue.setTextColor(item.colorType);
  }

  public void setMonitorList(List<MonitorInfo> monitorList) {
    // Changes to monitorList and to the displayed data happen under the write lock, and both
    // return paths unlock it.
    dataLock.writeLock().lock();
    if (monitorList == null || monitorList.size() == 0) {
      if (this.monitorList != null && !this.monitorList.isEmpty()) {
        this.monitorList.clear();
      }
      setDatas(new ArrayList<MonitorInfo>());
      dataLock.writeLock().unlock();
      return;
    }
    this.monitorList = monitorList;
    index = 0;
    // Only the first alert is shown; subList(0, 1) is a view of that one entry.
    List<MonitorInfo> result = monitorList.subList(index, index + 1);
    if (result != null && !result.isEmpty() && result.get(0) != null) {
      setDatas(result);
    }
    dataLock.writeLock().unlock();
  }

  public List<MonitorInfo> getMonitorList() {
    return monitorList;
  }

  public void showNext() {
    if (monitorList == null) {
      return;
    }
    //只有一条数据不用刷新界面
    if (monitorList.size() < 2) {
      return;
    }
    //集合里存储的是所有的数据，显示的时候需要截取其中的一条数据
    if (index == monitorList.size() - 1) {
      index = -1;
    }
    index++;
    mDatas.clear();
    mDatas.addAll(monitorList.subList(index, index + 1));
    // The displayed list holds one row here, so only row 0 needs a refresh.
    notifyItemChanged(0);
  }
}
