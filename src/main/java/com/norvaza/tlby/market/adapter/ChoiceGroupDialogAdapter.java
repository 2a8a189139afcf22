/*
 * Binds group beans to checkable rows of a dialog list. Each bind paints the row from the bean's
 * isGroupChecked() flag through one of two style helpers. A tap on the checkbox or the row body
 * flips that flag and repaints the row in place. Only beans whose getChecked() returns 1 respond
 * to taps.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;

import java.util.List;

public class ChoiceGroupDialogAdapter extends BaseDataAdapter<ChoiceSelfGroupBean> {

  public ChoiceGroupDialogAdapter(Context context, List<ChoiceSelfGroupBean> datas) {
    super(context, R.layout.item_choice_group_dialog, datas);
  }

  @Override
  protected void convert(ViewHolder viewHolder, ChoiceSelfGroupBean item, int position) {
    bindItem(viewHolder, item, position);
  }

  protected void bindItem(ViewHolder viewHolder, ChoiceSelfGroupBean item, int position) {
    viewHolder.setText(R.id.tv_group_name, item.getGroupName());

    if (item.isGroupChecked()) {
      setCheckedStyle(viewHolder);
    } else {
      setUncheckedStyle(viewHolder);
    }

    // One listener serves both the checkbox and the row container, so a tap on either runs the
    // same toggle.
    View.OnClickListener onClickListener = view -> {
      onItemClick(item, viewHolder, view);
    };

    viewHolder.setOnClickListener(R.id.checkbox, onClickListener);
    viewHolder.setOnClickListener(R.id.ll_content, onClickListener);
  }

  private void onItemClick(ChoiceSelfGroupBean item, ViewHolder viewHolder, View v) {
    // Taps on beans whose getChecked() is not 1 change nothing. The flag and the style change
    // together here, without an adapter refresh.
    if (item.getChecked() == 1) {
      if (item.isGroupChecked()) {
        setUncheckedStyle(viewHolder);
        item.setGroupChecked(false);
      } else {
        setCheckedStyle(viewHolder);
        item.setGroupChecked(true);
      }
    }
  }

  /**
   * Both style helpers set the icon and the text colour, so a recycled row never keeps the look of
   * the other style.
   */
  private void setCheckedStyle(ViewHolder viewHolder) {
    viewHolder.setImageDrawable(R.id.checkbox, ContextCompat.getDrawable(mContext, R.mipmap.choice_self_group_sel));
    viewHolder.setTextColor(R.id.tv_group_name, ContextCompat.getColor(mContext, R.color.color_E63535));
  }

  private void setUncheckedStyle(ViewHolder viewHolder) {
    viewHolder.setImageDrawable(R.id.checkbox, ContextCompat.getDrawable(mContext, R.mipmap.choice_self_group_unsel));
    viewHolder.setTextColor(R.id.tv_group_name, ContextCompat.getColor(mContext, R.color.color_DDDFED));
  }
}
