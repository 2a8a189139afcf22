/*
 * Shows a scrolling list of trade records inside a pull-to-refresh container, where pulling down
 * asks the listener for records older than the first one shown. The records live in the adapter's
 * list: setData replaces them, setDatas appends and follows the end only if the last row was fully
 * visible, and prependDatas inserts older records at the front and ends the refresh. Scrolling
 * goes through scrollToItem, which also makes the layout stack from the end. Touches reaching this
 * view always tell the parent not to intercept.
 */
package com.zalvoro.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvoro.chart.R;
import com.zalvoro.chart.adapter.TradeDetailAdapter;
import com.zalvoro.chart.bean.TradeSignal;
import com.scwang.smartrefresh.layout.PrioritySmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailsView extends FrameLayout {

    List<TradeSignal> datas =  new ArrayList<>();
    TradeDetailAdapter adapter;
    OnTradeDetailRefreshListener refreshListener;
    PrioritySmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private boolean pendingFlag;
    private int scrollPosition;

    public interface OnTradeDetailRefreshListener {
        void onTradeDetailRefresh(long timestamp);
    }

    public TradeDetailsView(@NonNull Context context) {
        this(context, null);
    }

    public TradeDetailsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeDetailsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.trade_details, this, false), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The IDs come from the layout inflated just above, so the inflate must run first.
        refreshLayout = (PrioritySmartRefreshLayout) findViewById(R.id.customrefresnlayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_trade);

        refreshLayout.setPriorityScroller(true);
        // Refresh is only by pull-down; loading more at the bottom is off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 以当前第一条数据的时间加载更早的数据
                if (refreshListener != null && !adapter.getDatas().isEmpty()) {
                    // The refresh indicator stays open until prependDatas calls finishRefresh.
                    refreshListener.onTradeDetailRefresh(((TradeSignal) adapter.getDatas().get(0)).time);
                } else {
                    // With no listener or no records there is nothing older to ask for, so the
                    // refresh ends at once.
                    refreshLayout.finishRefresh();
                }
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        adapter = new TradeDetailAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs once, on the first focus change in the tree, then removes itself.
        recyclerView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                recyclerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
                scrollToPosition(layoutManager, recyclerView, datas.size()-1);
            }
        });
    }

    /**
     * Above the visible range the list jumps to row n; inside the range it scrolls by the row's
     * top, found at child index n - firstItem, so with rows 5 to 12 visible and n = 8 the fourth
     * child's top is the distance; below it the list jumps there.
     */
    public static void scrollToPosition(LinearLayoutManager layoutManager, RecyclerView recyclerView, int n) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem){
            recyclerView.scrollToPosition(n);
        }else if ( n <= lastItem ){
            int top =recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        }else{
            recyclerView.scrollToPosition(n);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch tells the parent not to intercept, so an enclosing scrolling container does
        // not take drags from the list.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    public void prependDatas(List<TradeSignal> prefixList ) {
        if (prefixList == null) prefixList = new ArrayList<>();
        // Older records go in front; scrolling to prefixList.size() keeps the row that was first
        // before the insert at the top. A null list inserts nothing but still ends the refresh.
        adapter.getDatas().addAll(0, prefixList);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        scrollToItem(prefixList.size());
    }

    /**
     * 追加成交数据，之前已显示到最后一条时滚动到底部
     * @param suffixList
     */
    public void setDatas(List<TradeSignal> suffixList){
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Read before the insert. With no rows both this and lastIndex are -1, so the first batch
        // also scrolls to the end.
        int lastVisibleIndex = layoutManager.findLastCompletelyVisibleItemPosition();
        int lastIndex = adapter.getItemCount() - 1;
        if(suffixList == null) {
            suffixList = new ArrayList<>();
        }
        adapter.getDatas().addAll(suffixList);
        adapter.notifyDataSetChanged();
        if(lastVisibleIndex == lastIndex) {
            scrollToItem(adapter.getItemCount() - 1);
        }
    }

    public void setData(List<TradeSignal> datas){
        if(datas == null) {
            datas = new ArrayList<>();
        }
        // Replaces the records in place in the adapter's list and jumps to the newest; a null list
        // clears it.
        adapter.getDatas().clear();
        adapter.getDatas().addAll(datas);
        adapter.notifyDataSetChanged();
        scrollToItem(adapter.getItemCount() - 1);
    }

    public List<TradeSignal> getDatas(){
        return adapter.getDatas();
    }

    public void setPreClosePrice(float preClosePrice){
        adapter.setBasePrice(preClosePrice);
    }

    public void  setOnTradeDetailRefreshListener(OnTradeDetailRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void scrollToLast() {
        scrollToItem(adapter.getItemCount() - 1);
    }

    private void scrollToItem(int targetPosition) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Puts the target row at the top with no offset, then stack-from-end makes short lists sit
        // at the bottom of the view.
        layoutManager.scrollToPositionWithOffset(targetPosition,0);
        layoutManager.setStackFromEnd(true);
    }

}
