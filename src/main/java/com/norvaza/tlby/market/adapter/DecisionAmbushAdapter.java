/*
 * Shows recommended stocks with their reasons, prices and publication date, and opens a stock page
 * when a row is clicked. Chosen and target prices arrive as strings and are reformatted to two
 * decimals. The defend price is shown exactly as received.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.market.bean.response.DecisionAmbushInfo;
import com.norvaza.tlby.market.ui.activity.StockV2Activity;
import com.norvaza.tlby.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DecisionAmbushAdapter extends BaseDataAdapter<DecisionAmbushInfo> {

  public DecisionAmbushAdapter(Context context, List<DecisionAmbushInfo> datas) {
    super(context, R.layout.item_decision_ambush_v2, datas);
  }

  @Override
  protected void convert(ViewHolder viewHolder, DecisionAmbushInfo item, int position) {
    bindItem(viewHolder, item, position);
  }

  protected void bindItem(ViewHolder viewHolder, DecisionAmbushInfo item, int position) {
    // A nine-character code loses its first three characters, e.g. ABC123456 shows as 123456;
    // codes of any other length are shown whole.
    viewHolder.setText(R.id.tv_stock_code, item.getStock_code().length() == 9 ? item.getStock_code().substring(3) : item.getStock_code());
    viewHolder.setText(R.id.tv_stock_name, item.getStock_name());
    //判断“推荐理由”是否有数据
    if (TextUtils.isEmpty(item.getReasons())) {
      viewHolder.setText(R.id.tv_remarks, "该股票暂时没有推荐理由！");
    } else {
      viewHolder.setText(R.id.tv_remarks, "推荐理由" + ":" + item.getReasons());
    }
    setPriceText(viewHolder, R.id.tv_chosen_price, item.getChosen_price());
    setPriceText(viewHolder, R.id.tv_target_price, item.getTarget_price());
    viewHolder.setText(R.id.tv_defend_price, item.getDefend_price());
    TextView tvDate = (TextView) viewHolder.getView(R.id.tv_date);
    // A negative publication time hides the date but keeps its space in the layout.
    if (item.getPub_time() < 0) {
      tvDate.setVisibility(View.INVISIBLE);
    } else {
      tvDate.setText(DateUtils.format(item.getPub_time(), DateUtils.PATTERN_DATE));
      tvDate.setVisibility(View.VISIBLE);
    }

    // A click anywhere on the row view opens the stock page for this item.
    RxView.clicks(viewHolder.getConvertView())
       .subscribe(v -> {
         openStockPage(item, v);
       });
  }

  /**
   * Passes the stock code parsed as an int and the chosen and target prices parsed as floats; the
   * defend price and the reasons go as strings.
   */
  private void openStockPage(DecisionAmbushInfo item, Void v) {
    StockV2Activity.startActivity(mContext, item.getStock_name(), Integer.parseInt(item.getStock_code()),
      Float.parseFloat(item.getChosen_price()),
      Float.parseFloat(item.getTarget_price()),
      item.getDefend_price(), item.getReasons());
  }

  /**
   * 设置价格文本
   */
  private void setPriceText(ViewHolder viewHolder, int viewId, String priceText) {
    // Null or empty prices show as --; any other price is parsed and printed with exactly two
    // decimals, e.g. 12.5 becomes 12.50.
    if (!TextUtils.isEmpty(priceText)) {
      viewHolder.setText(viewId, new DecimalFormat("0.00").format(Float.parseFloat(priceText)));
    } else {
      viewHolder.setText(viewId, "--");
    }
  }
}
