/*
 * Shows a centered, title-less dialog that lists groups in a RecyclerView backed by
 * ChoiceGroupDialogAdapter and returns the ones the user checked. Confirm gathers every entry
 * whose isGroupChecked is true, hands the list to the listener and dismisses. Groups have to be
 * passed through setGroups after onCreate has built the adapter, which Android does on the first
 * show or create. A setGroups call made earlier is dropped. Cancel only dismisses, and touches
 * outside the dialog are ignored.
 */
package com.norvaza.tlby.market.chart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.ChoiceGroupDialogAdapter;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;

import java.util.ArrayList;
import java.util.List;

public class DeleteGroupStockDialog extends Dialog {

    private RecyclerView recyclerView;
    private TextView cancelButton;
    private TextView confirmButton;

    private Context context;
    private ChoiceGroupDialogAdapter adapter;
    private ChoiceSelfGroupListener listener;

    public DeleteGroupStockDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete_group_stock);
        // The window is sized and styled after the content is set: full width, height of the
        // content, and a transparent frame so only the layout's own background shows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        setCanceledOnTouchOutside(false);

        recyclerView = findViewById(R.id.delete_rv);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty, so the list stays blank until setGroups supplies data.
        adapter = new ChoiceGroupDialogAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {

        // Entries are collected in adapter order, so the listener sees the checked groups in the
        // same order they are displayed.
        List<ChoiceSelfGroupBean> checked = new ArrayList<>();

        for (int i = 0; i < adapter.getDatas().size(); i++) {
            boolean selected = adapter.getDatas().get(i).isGroupChecked();
            if (selected) {
                checked.add(adapter.getDatas().get(i));
            }
        }

        // If nothing is checked, a toast is shown and the dialog stays open so the user can pick a
        // group; the listener is not called.
        if (checked.isEmpty()) {
            ToastUtils.showToast(context, "至少选中一个分组");
        } else {
            if (listener != null) {
                listener.onChoiceSelfGroupSelected(checked);
            }
            // The dialog closes after a non-empty selection even when no listener is set.
            dismiss();
        }
    }

    public void setListener(ChoiceSelfGroupListener listener) {
        this.listener = listener;
    }

    /**
     * Receives only the checked groups, and the list is never empty.
     */
    public interface ChoiceSelfGroupListener {
        void onChoiceSelfGroupSelected(List<ChoiceSelfGroupBean> groups);
    }

    /**
     * Does nothing before onCreate, because the adapter is still null, and does nothing for a null
     * list.
     */
    public void setGroups(List<ChoiceSelfGroupBean> groups) {
        if (adapter == null) return;
        if (groups == null) return;
        adapter.setDatas(groups);
    }

}
