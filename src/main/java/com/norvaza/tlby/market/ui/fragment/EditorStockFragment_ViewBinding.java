/*
 * Binds the EditorStockFragment's list, bottom bar, empty-state view and two text buttons from its
 * layout, and sends clicks on the select-all and delete views to choiceAll and delete. Both
 * clickable views are also kept here so unbind can remove their listeners. unbind then nulls the
 * fragment's view fields and throws if it is called a second time.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class EditorStockFragment_ViewBinding implements Unbinder {
  private EditorStockFragment target;

  private View viewChoiceAll;

  private View viewDelete;

  @UiThread
  public EditorStockFragment_ViewBinding(final EditorStockFragment target, View source) {
    this.target = target;

    View view;
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
    // tv_choice_all is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_choice_all, "field 'tvChoiceAll' and method 'choiceAll'");
    target.tvChoiceAll = Utils.castView(view, R.id.tv_choice_all, "field 'tvChoiceAll'", TextView.class);
    viewChoiceAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'delete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    // The handler is debounced, so a quick double tap does not run delete twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
    target.conNoData = Utils.findRequiredViewAsType(source, R.id.con_NoData, "field 'conNoData'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorStockFragment target = this.target;
    // target doubles as the bound flag. It is cleared before the fields, so a repeated unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStock = null;
    target.tvChoiceAll = null;
    target.tvDelete = null;
    target.lineBottom = null;
    target.conNoData = null;

    // Detaching the listeners ends the handlers' hold on the fragment through the views.
    viewChoiceAll.setOnClickListener(null);
    viewChoiceAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
