/*
 * Lists selectable groups and tracks which of them are chosen. A map from position to checked
 * state mirrors each bean's isGroupChecked() flag. setDatas rebuilds the map, and bindItem
 * refreshes the bound row's entry and paints the checkbox and name colour from it. toggleChecked
 * updates the map and the bean together, then redraws every row. selectMode, set before setDatas
 * and before any taps, picks multi-choice (1) or single-choice (any other value).
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChoiceSelfGroupAdapter extends BaseDataAdapter<ChoiceSelfGroupBean> {

  /**
   * Reassigned on every bindItem call to the views of the row being bound, and used only within
   * that call.
   */
  private TextView groupNameView;
  private CheckBox checkBox;
  private Context context;
  /**
   * Keyed by adapter position, so its entries hold only for the current data list; toggleChecked
   * and getCheckedPositions read it.
   */
  private Map<Integer, Boolean> checkedStates = new HashMap<>();
  private int selectMode;

  public ChoiceSelfGroupAdapter(Context context, List<ChoiceSelfGroupBean> datas) {
    super(context, R.layout.item_choice_self_group, datas);
    this.context = context;
  }

  @Override
  protected void convert(ViewHolder viewHolder, ChoiceSelfGroupBean item, int position) {
    bindItem(viewHolder, item, position);
  }

  protected void bindItem(ViewHolder viewHolder, ChoiceSelfGroupBean item, int position) {
    groupNameView = (TextView) viewHolder.getView(R.id.tv_group_name);
    groupNameView.setText(item.getGroupName());

    checkBox = (CheckBox) viewHolder.getView(R.id.checkbox);

    viewHolder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleChecked(position);
      }
    });

    viewHolder.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleChecked(position);
      }
    });

    // Rewrites this position's entry from the bean, so the map follows bean flags changed outside
    // toggleChecked.
    if (item.isGroupChecked()) {
      checkedStates.put(position, true);
    } else {
      checkedStates.put(position, false);
    }

    if (checkedStates.get(position)) {
      checkBox.setChecked(true);
      groupNameView.setTextColor(context.getResources().getColor(R.color.color_E63535));
    } else {
      checkBox.setChecked(false);
      groupNameView.setTextColor(context.getResources().getColor(R.color.color_DDDFED));
    }
  }

  @Override
  public void setDatas(List<ChoiceSelfGroupBean> datas) {
    super.setDatas(datas);
    checkedStates.clear();

    for (int i = 0; i < datas.size(); i++) {
      ChoiceSelfGroupBean entity = datas.get(i);
      // For modes other than 0 and 1, the group named 默认 is preselected and its bean flag is set;
      // every other row copies its own bean flag.
      if (entity.getGroupName().equals("默认")) {
        if (selectMode != 0 && selectMode != 1) {
          // 默认分组选中
          entity.setGroupChecked(true);
          checkedStates.put(i, true);
        } else {
          if (entity.isGroupChecked()) {
            checkedStates.put(i, true);
          } else {
            checkedStates.put(i, false);
          }
        }

      } else {
        if (entity.isGroupChecked()) {
          checkedStates.put(i, true);
        } else {
          checkedStates.put(i, false);
        }
      }
    }
  }

  public void toggleChecked(int position) {
    ChoiceSelfGroupBean bean = getDatas().get(position);
    // A checked row is unchecked in any mode. In mode 1, an unchecked row becomes checked only if
    // its getChecked() is 1, and the other rows keep their state. In any other mode, every row is
    // cleared first; for example, with row 0 checked, tapping row 2 leaves only row 2 checked.
    if (checkedStates.get(position)) {// 选中状态改为非选中
      checkedStates.put(position, false);
      bean.setGroupChecked(false);
      getDatas().set(position, bean);
    } else {
      if (selectMode == 1 && bean.getChecked() == 1) {
        bean.setGroupChecked(true);
        getDatas().set(position, bean);
        checkedStates.put(position, true);
      } else if (selectMode != 1) {
        // 非选中状态改为选中
        clearAllChecked();
        bean.setGroupChecked(true);
        getDatas().set(position, bean);
        checkedStates.put(position, true);
      }
    }
    // 刷新
    this.notifyDataSetChanged();
  }

  private void clearAllChecked() {
    for (ChoiceSelfGroupBean bean : getDatas()) {
      bean.setGroupChecked(false);
    }
    // Replacing the values of existing keys does not change the HashMap's structure, so calling
    // put inside this entry loop keeps the iteration valid.
    for (Map.Entry<Integer, Boolean> it : checkedStates.entrySet()) {
      checkedStates.put(it.getKey(), false);
    }
  }

  /**
   * Returns the positions whose entry is true, in HashMap iteration order, which the map does not
   * promise to be sorted.
   */
  public List<Integer> getCheckedPositions() {
    Iterator it = checkedStates.entrySet().iterator();
    List<Integer> checkedPositions = new ArrayList<>();
    while (it.hasNext()) {
      Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>) it.next();
      Integer key = entry.getKey();
      Boolean value = entry.getValue();
      if (value) {
        checkedPositions.add(key);
      }
    }
    return checkedPositions;
  }

  public void setSelectMode(int selectMode) {
    this.selectMode = selectMode;
  }
}
