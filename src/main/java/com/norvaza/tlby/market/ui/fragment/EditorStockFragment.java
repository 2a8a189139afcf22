/*
 * Lets the user reorder, pin to the top, select and delete the stocks of one named group inside an
 * editing screen. The group name comes from the arguments, and the list and its touch handling are
 * built lazily on first visibility. Rows arrive later through showStocks, usually from an
 * EditorEvent that carries a map from group name to stock list. Each reorder, pin or delete writes
 * the adapter's current list back into the host activity's hashMap under the same group name, so
 * the activity holds the edited state. checkedCount and allChecked track the selection and drive
 * the styling of the delete and select-all buttons.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.common.widget.recyclerview.drag.DragListener;
import com.norvaza.common.widget.recyclerview.drag.DragSortCallback;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.market.adapter.StockEditorAdapter;
import com.norvaza.tlby.market.bean.event.EditorEvent;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.ui.activity.EditorStockActivity;
import com.norvaza.tlby.market.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditorStockFragment extends BaseFragment {

    @BindView(R.id.rv_stock)
    RecyclerView rvStock;
    @BindView(R.id.tv_choice_all)
    TextView tvChoiceAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.line_bottom)
    LinearLayout lineBottom;
    @BindView(R.id.con_NoData)
    ConstraintLayout conNoData;
    /**
     * Key into the shared group-to-stocks map. It stays null when no arguments were set, and
     * showStocks then does nothing.
     */
    private String groupName;
    private StockEditorAdapter stockAdapter;
    /**
     * True only when every row is checked and the list is non-empty. choiceAll flips it.
     */
    private boolean allChecked;
    /**
     * Number of rows whose checked flag is 1. Row clicks, choiceAll and delete keep it in step.
     */
    private int checkedCount;
    /**
     * Host activity whose hashMap receives the edited list for this group.
     */
    public EditorStockActivity editorActivity;

    private static final String PARAM_KEY = "param1";

    @Override
    public int getLayoutId() {
        // Casts the host, so this fragment works only inside an EditorStockActivity; any other
        // host throws ClassCastException here.
        editorActivity = (EditorStockActivity) getActivity();
        return R.layout.fragment_editor_stock;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to an empty string when the key is absent, but stays null if there are no
            // arguments at all.
            groupName = getArguments().getString(PARAM_KEY, "");
        }
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();

        rvStock.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        List<ChoiceSelfGroupStockInfo> list = new ArrayList<>();

        // The adapter starts empty; rows appear only once showStocks passes a list for this group.
        stockAdapter = new StockEditorAdapter(context, list, groupName);
        rvStock.setAdapter(stockAdapter);

        final DragSortCallback dragSortCallback = new DragSortCallback();
        // Long-press dragging is off, so a drag starts only when the adapter reports onDragStart.
        dragSortCallback.setLongPressDragEnabled(false);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragSortCallback);
        itemTouchHelper.attachToRecyclerView(rvStock);
        dragSortCallback.setDragListener(new DragListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // Moves the dragged item one slot at a time, so every item between the two
                // positions shifts by one. Dragging from 1 to 3 swaps (1,2) and then (2,3): the
                // old item 1 ends at 3, and old items 2 and 3 move up to 1 and 2.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(stockAdapter.getDatas(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(stockAdapter.getDatas(), i, i - 1);
                    }
                }

                stockAdapter.notifyItemMoved(fromPosition, toPosition);

                // Stores the reordered list in the activity map after each single move.
                editorActivity.hashMap.put(groupName, stockAdapter.getDatas());
                return true;
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {

            }

        });

        stockAdapter.setListener(new StockEditorAdapter.OnEditorActionListener() {
            @Override
            public void onStickClick(int position) {
                // 置顶
                stockAdapter.getDatas().add(0, stockAdapter.getDatas().get(position));
                // Inserting at 0 pushes the original entry from position to position + 1, so that
                // index is removed. Pinning index 4 adds it at 0, leaves the duplicate at 5, and
                // removes index 5.
                stockAdapter.getDatas().remove(position + 1);
                stockAdapter.notifyDataSetChanged();

                editorActivity.hashMap.put(groupName, stockAdapter.getDatas());
            }

            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                // Hands the row to ItemTouchHelper by hand, since long-press drag is disabled.
                itemTouchHelper.startDrag(viewHolder);
            }
        });

        stockAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // 选择股票
                if (stockAdapter.getDatas().get(position).getChecked() == 0) {
                    stockAdapter.getDatas().get(position).setChecked(1);
                    checkedCount++;
                } else {
                    stockAdapter.getDatas().get(position).setChecked(0);
                    checkedCount--;
                }

                // Restyles the buttons after the count changes. All rows count as checked only
                // when the count equals the item count and the list is non-empty, so an empty list
                // never shows select-all as active.
                updateDeleteButton();
                if (checkedCount == stockAdapter.getItemCount() && stockAdapter.getItemCount() > 0) {
                    allChecked = true;
                } else {
                    allChecked = false;
                }
                updateChoiceAllButton();
                stockAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        // Tapping the empty-state view opens the search screen.
        conNoData.setOnClickListener(view -> onSearchClick(view));

    }

    private void onSearchClick(View view) {
        SearchActivity.startSearchActivity(context);
    }

    /**
     * Runs on the main thread because showStocks changes view visibility and adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditorEvent event) {
        showStocks(event.hashMap);
    }

    public void showStocks(HashMap<String, List<ChoiceSelfGroupStockInfo>> hashMap) {

        // Events that arrive before onFirstVisible has built the adapter, or when there is no
        // group name, are ignored.
        if (stockAdapter == null || groupName == null) {
            return;
        }
        List<ChoiceSelfGroupStockInfo> list = hashMap.get(groupName);
        // A missing or empty list shows the no-data view and hides both the list and the bottom
        // bar.
        if (list == null || list.isEmpty()) {
            // 显示无内容视图
            conNoData.setVisibility(View.VISIBLE);
            rvStock.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
        } else {
            conNoData.setVisibility(View.GONE);
            rvStock.setVisibility(View.VISIBLE);

            // The group named "全部" never shows the bottom bar, even when it has stocks.
            if (groupName.equals("全部")) {
                lineBottom.setVisibility(View.GONE);
            } else {
                lineBottom.setVisibility(View.VISIBLE);
            }

            // setDatas2 hands the adapter the list taken from the map for this group.
            stockAdapter.setDatas2(list);
        }
    }

    @OnClick(R.id.tv_choice_all)
    public void choiceAll() {
        // Checks or unchecks every row in turn, and sets the count to the item count or to 0 to
        // match.
        if (!allChecked) {
            // 全选
            for (int i = 0; i < stockAdapter.getDatas().size(); i++) {
                stockAdapter.getDatas().get(i).setChecked(1);
            }
            checkedCount = stockAdapter.getItemCount();
        } else {
            // 不选
            for (int i = 0; i < stockAdapter.getDatas().size(); i++) {
                stockAdapter.getDatas().get(i).setChecked(0);
            }
            checkedCount = 0;
        }
        allChecked = !allChecked;

        updateDeleteButton();
        updateChoiceAllButton();
        stockAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        // Rows are removed through the iterator, so they can be dropped while the list is walked
        // without a ConcurrentModificationException.
        Iterator<ChoiceSelfGroupStockInfo> it = stockAdapter.getDatas().iterator();
        while (it.hasNext()) {
            if (it.next().getChecked() == 1) {
                it.remove();
            }
        }
        stockAdapter.notifyDataSetChanged();
        // With nothing left checked, the delete button goes back to its gray idle style, the same
        // as updateDeleteButton with a count of 0.
        checkedCount = 0;
        tvDelete.setText("删除" + "（" + checkedCount + "）");
        tvDelete.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gray_stroke_delete_nor));
        Drawable drawableStart = ContextCompat.getDrawable(context, R.mipmap.icon_delete_gray);
        tvDelete.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));
        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
        tvDelete.setCompoundDrawables(drawableStart, null, null, null);

        // Saves the shortened list for this group in the activity map.
        editorActivity.hashMap.put(groupName, stockAdapter.getDatas());
    }


    /**
     * 设置删除按钮的样式
     */
    private void updateDeleteButton() {
        // With a count of 0 the button gets a gray background, a gray icon and deep text. From 1
        // up it gets the pressed background, a red icon and red text, with the count in the label,
        // such as 删除(3).
        tvDelete.setText("删除" + "(" + checkedCount + ")");
        if (checkedCount == 0) {
            tvDelete.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gray_stroke_delete_nor));
            Drawable drawableStart = ContextCompat.getDrawable(context, R.mipmap.icon_delete_gray);
            tvDelete.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to the drawable's own minimum size first.
            drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
            tvDelete.setCompoundDrawables(drawableStart, null, null, null);
        } else {
            tvDelete.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gray_stroke_delete_pre));
            Drawable drawableStart = ContextCompat.getDrawable(context, R.mipmap.icon_delete_red);
            tvDelete.setTextColor(ContextCompat.getColor(context, R.color.market_red));
            drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
            tvDelete.setCompoundDrawables(drawableStart, null, null, null);
        }
    }

    /**
     * 设置全选按钮的样式
     */
    private void updateChoiceAllButton() {
        Drawable drawableStart;
        // Shows the selected icon and red text when all rows are checked, and otherwise the
        // default icon and middle-tone text.
        if (allChecked) {
            drawableStart = ContextCompat.getDrawable(context, R.mipmap.selected_icon);
            tvChoiceAll.setTextColor(ContextCompat.getColor(context, R.color.market_red));
        } else {
            drawableStart = ContextCompat.getDrawable(context, R.mipmap.ellipse_default);
            tvChoiceAll.setTextColor(ContextCompat.getColor(context, R.color.color_text_middle));
        }
        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
        tvChoiceAll.setCompoundDrawables(drawableStart, null, null, null);
    }

    /**
     * Builds the fragment for one group. The name is stored under PARAM_KEY and read back in
     * onViewCreated.
     */
    public static EditorStockFragment newInstance(String param) {
        EditorStockFragment fragment = new EditorStockFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_KEY, param);
        fragment.setArguments(args);
        return fragment;
    }
}
