/*
 * Manages the user's stock groups in one list, and every change stays local until confirm. Tapping
 * a row renames it, the state control deletes it, the stick control moves it to the top and the
 * drag handle reorders it. Renames and deletions are recorded in groupStatus by group id, while
 * order changes exist only as the adapter's list order. Confirm sends the recorded name changes,
 * if there are any, and then the full id order. The screen closes when the presenter reports the
 * sort done, or it goes to login if the presenter reports the user is not logged in.
 */
package com.norvaza.tlby.market.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.utils.ToastUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.common.widget.recyclerview.drag.DragListener;
import com.norvaza.common.widget.recyclerview.drag.DragSortCallback;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.GroupEditAdapter;
import com.norvaza.tlby.market.bean.request.EditAllGroupNameRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.chart.GroupDeleteDialog;
import com.norvaza.tlby.market.chart.GroupEditDialog;
import com.norvaza.tlby.market.ui.contract.ChoiceGroupContract;
import com.norvaza.tlby.market.ui.presenter.GroupManagePresenter;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 自选分组管理：点击改名、删除、置顶、拖动排序，完成时提交
 */
public class GroupChoiceActivity extends AppCompatActivity implements ChoiceGroupContract.View {

    private ChoiceGroupContract.Presenter presenter;
    private GroupEditAdapter adapter;
    private ItemTouchHelper touchHelper;
    /**
     * Pending name changes keyed by group id, where an empty name marks a deleted group; a later
     * edit to the same id replaces the earlier one, so renaming and then deleting a group leaves
     * only the deletion.
     */
    private final HashMap<String, EditAllGroupNameRequest.EditAllGroupNameInfo> groupStatus = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_choice);
        RecyclerView rvGroup = findViewById(R.id.rv_content);
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupEditAdapter(this, new ArrayList<ChoiceSelfGroupBean>());
        rvGroup.setAdapter(adapter);
        DragSortCallback callback = new DragSortCallback();
        // Long press is turned off so a drag starts only when the adapter reports a touch on a
        // row's handle through onDragStart.
        callback.setLongPressDragEnabled(false);
        callback.setDragListener(new DragListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Each move step swaps the two positions in the backing list before notifying, so
                // the order save() reads matches what is on screen.
                Collections.swap(adapter.getDatas(), source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
            }
        });
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rvGroup);
        adapter.setListener(new GroupEditAdapter.ActionListener() {
            @Override
            public void onStateClick(int position) {
                deleteGroup(position);
            }

            @Override
            public void onDragStart(RecyclerView.ViewHolder holder) {
                touchHelper.startDrag(holder);
            }

            @Override
            public void onStickClick(int position) {
                List<ChoiceSelfGroupBean> groups = adapter.getDatas();
                // Removes the row and reinserts it at index 0; for example, sticking index 2 of
                // [A, B, C] gives [C, A, B]. Every row in between shifts, which is why the whole
                // list is refreshed.
                groups.add(0, groups.remove(position));
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                renameGroup(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // presenter is filled only by setPresenter and the next line uses it, so this constructor
        // must register itself first.
        new GroupManagePresenter(this);
        presenter.loadChoiceGroups();
    }

    /**
     * position is captured when the dialog opens, and that index is the row the confirm later
     * renames and refreshes.
     */
    private void renameGroup(final int position) {
        final ChoiceSelfGroupBean group = (ChoiceSelfGroupBean) adapter.getDatas().get(position);
        final GroupEditDialog dialog = new GroupEditDialog(this, R.style.inputDialog);
        dialog.setListener(new GroupEditDialog.GroupNameConfirmListener() {
            @Override
            public void onConfirm() {
                // The clash check skips the edited group by identity, so confirming its unchanged
                // name passes: renaming "A" to "A" is accepted, while renaming it to an existing
                // "B" shows the toast and changes nothing.
                for (Object other : adapter.getDatas()) {
                    if (other != group && ((ChoiceSelfGroupBean) other).getGroupName().equals(dialog.getGroupName())) {
                        toast("分组名称已存在");
                        return;
                    }
                }
                group.setGroupName(dialog.getGroupName());
                // Records the new name for save(); the list row itself is already updated in
                // place.
                groupStatus.put(group.getId(), new EditAllGroupNameRequest.EditAllGroupNameInfo(group.getId(), group.getGroupName()));
                adapter.notifyItemChanged(position);
            }
        });
        dialog.show();
        dialog.setGroupName(group.getGroupName());
    }

    /**
     * On confirm the row leaves the list at once and is recorded with an empty name, so save()
     * both drops it from the order and reports it among the name changes.
     */
    private void deleteGroup(final int position) {
        final GroupDeleteDialog dialog = new GroupDeleteDialog(this);
        dialog.setConfirmListener(new GroupEditDialog.GroupNameConfirmListener() {
            @Override
            public void onConfirm() {
                ChoiceSelfGroupBean group = (ChoiceSelfGroupBean) adapter.getDatas().remove(position);
                groupStatus.put(group.getId(), new EditAllGroupNameRequest.EditAllGroupNameInfo(group.getId(), ""));
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void save() {
        // The name request is skipped when nothing was renamed or deleted, but the order request
        // is always sent, right after it and without waiting.
        if (!groupStatus.isEmpty()) {
            presenter.saveGroupNames(groupStatus);
        }
        List<String> ids = new ArrayList<>();
        // Ids in current display order; for example, groups 3, 1 and 7 on screen give "3,1,7".
        for (Object group : adapter.getDatas()) {
            ids.add(((ChoiceSelfGroupBean) group).getId());
        }
        // The screen closes only in sortChoiceGroup, when the presenter answers this call.
        presenter.sortGroups(TextUtils.join(",", ids));
    }

    @Override
    public void setPresenter(ChoiceGroupContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getChoiceGroupSuccess(List<ChoiceSelfGroupBean> groups) {
        // Replaces the empty list the adapter was created with.
        adapter.setDatas(groups);
    }

    @Override
    public void sortChoiceGroup() {
        finish();
    }

    @Override
    public void unLogin() {
        // Sends the user to login and closes this screen, so no unsaved edits remain on it.
        LoginActivity.startLoginActivity(this);
        finish();
    }

    @Override
    public void toast(String message) {
        ToastUtils.showShortToast(this, message);
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribe();
        super.onDestroy();
    }
}
