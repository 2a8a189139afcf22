/*
 * Lets the user pick one or more groups from a list shown by ChoiceSelfGroupAdapter, or start
 * creating a new group. On create it builds the views and the adapter. A logged-out user gets a
 * single checked default group. Confirm collects the checked positions from the adapter, maps them
 * to beans and reports them through OnGroupSelectedListener.onGroupsSelected. Tapping the create
 * row opens CreateGroupDialog for a logged-in user, and its result goes to onGroupSelected; a
 * logged-out user is sent to login instead. setMode and markCheckedGroups use views and the
 * adapter, so they belong after the dialog has been created.
 */
package com.norvaza.tlby.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.market.adapter.ChoiceSelfGroupAdapter;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectDialog extends Dialog {
    private ChoiceSelfGroupAdapter adapter;
    private LinearLayout groupContainer;
    private RecyclerView recyclerView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;
    private OnGroupSelectedListener listener;
    private Context context;
    private CreateGroupDialog createGroupDialog;
    private boolean initialized = false;
    private ChoiceSelfGroupBean selectedGroup;

    public GroupSelectDialog(@NonNull Context context) {
        super(context);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choice_self_group_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setCanceledOnTouchOutside(false);

        initViews();
        // Runs after initViews so the adapter exists. It replaces whatever setGroups had supplied
        // with the one default group.
        if (!UserSession.getInstance().isLoggedIn())
            addDefaultGroup();
    }

    public void setOnGroupSelectedListener(OnGroupSelectedListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        groupContainer = findViewById(R.id.ll_create_group);
        recyclerView = findViewById(R.id.recyclerview);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        titleView = findViewById(R.id.tv_top);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is refused with a toast while no position is checked, and the dialog
                // stays open.
                if (adapter.getCheckedPositions().size() == 0)
                    ToastUtils.showToast(context, "至少选中一个分组");
                else {
                    List<ChoiceSelfGroupBean> groups = new ArrayList<ChoiceSelfGroupBean>();
                    // Checked positions index straight into the adapter's data list, so they must
                    // match the list currently held by the adapter.
                    for (int i : adapter.getCheckedPositions())
                        groups.add(adapter.getDatas().get(i));
                    if (listener != null) {
                        listener.onGroupsSelected(groups);
                    }
                    dismiss();
                }
            }
        });

        groupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getInstance().isLoggedIn()) {
                    // The created group is reported to the listener at once. This dialog stays
                    // open and its list is not updated here.
                    createGroupDialog = new CreateGroupDialog(context, new CreateGroupDialog.OnGroupCreatedListener() {
                        @Override
                        public void onGroupCreated(ChoiceSelfGroupBean group) {
                            selectedGroup = group;
                            if (listener != null)
                                listener.onGroupSelected(group);
                        }
                    }, R.style.inputDialog);
                    createGroupDialog.show();
                }
                else {
                    LoginActivity.startLoginActivity(context);
                }
            }
        });

        // The adapter may already exist if setGroups ran before the dialog was shown; in that case
        // the existing one and its data are kept.
        if (adapter == null)
            adapter = new ChoiceSelfGroupAdapter(context, new ArrayList<ChoiceSelfGroupBean>());
        recyclerView.setAdapter(adapter);
    }

    private void addDefaultGroup() {
        List<ChoiceSelfGroupBean> groups = new ArrayList<ChoiceSelfGroupBean>();
        ChoiceSelfGroupBean defaultGroup = new ChoiceSelfGroupBean();
        defaultGroup.setGroupName("默认");
        defaultGroup.setGroupChecked(true);
        groups.add(defaultGroup);
        adapter.setDatas(groups);
    }

    /**
     * An empty list gets a checked default group appended in place, so the caller's own list is
     * changed. The adapter is created here if the dialog has not been built yet.
     */
    public void setGroups(List<ChoiceSelfGroupBean> beans) {
        if (beans.size() == 0) {
            ChoiceSelfGroupBean defaultGroup = new ChoiceSelfGroupBean();
            defaultGroup.setGroupName("默认");
            defaultGroup.setGroupChecked(true);
            beans.add(defaultGroup);
        }

        if (adapter == null) {
            adapter = new ChoiceSelfGroupAdapter(context, new ArrayList<ChoiceSelfGroupBean>());
            adapter.setDatas(beans);
            adapter.notifyDataSetChanged();
        }
        else
            adapter.setDatas(beans);
    }

    /**
     * Mode 0 or 2 shows the create row and mode 1 hides it; every mode except 1 gets the select
     * title, and mode 1 gets the delete title. The mode is also passed to the adapter.
     * groupContainer and titleView are set only in initViews, so this must run after the dialog is
     * created.
     */
    public void setMode(int mode) {
        if (mode == 0 || mode == 2) {
            groupContainer.setVisibility(View.VISIBLE);
        }
        else {
            groupContainer.setVisibility(View.GONE);
        }
        if (mode == 1) {
            titleView.setText("从下列分组中删除自选");
        }
        else {
            titleView.setText("请选择自选分组");
        }

        adapter.setSelectMode(mode);
    }

    /**
     * Groups are matched by name, not by identity; a match sets both check flags. Nothing is
     * unchecked here, so groups already checked stay checked.
     */
    public void markCheckedGroups(List<ChoiceSelfGroupBean> selectedGroups) {
        List<ChoiceSelfGroupBean> all = adapter.getDatas();
        for (int i = 0; i < all.size(); i++) {
            ChoiceSelfGroupBean group = all.get(i);
            for (int j = 0; j < selectedGroups.size(); j++) {
                ChoiceSelfGroupBean checkedGroup = selectedGroups.get(j);
                if (group.getGroupName().equals(checkedGroup.getGroupName())) {
                    group.setChecked(1);
                    group.setGroupChecked(true);
                    break;
                }
            }
            all.set(i, group);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * onGroupSelected carries one newly created group, and onGroupsSelected carries the confirmed
     * checked set.
     */
    public interface OnGroupSelectedListener {
        void onGroupSelected(ChoiceSelfGroupBean group);
        void onGroupsSelected(List<ChoiceSelfGroupBean> groups);
    }
}
