/*
 * Shows a horizontal strip of quote cards for six fixed securities. onViewCreated seeds one
 * AppSnapShotInfo per code with a name from ChartUtils.indexNameOf, binds IndexSnapShotAdapter and
 * opens IndexActivity on tap. The parent toggles setSubscribed, which subscribes or unsubscribes
 * the codes through ThreadedClient and gates onEvent, where matching SnapShotEvent quotes are
 * merged into the adapter data. The arrow button and the scroll listener share the slipped flag,
 * which picks the next scroll direction and the arrow icon.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.event.SnapShotEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.IndexSnapShotAdapter;
import com.norvaza.tlby.market.bean.AppSnapShotInfo;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.ui.activity.IndexActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexListFragment extends BaseFragment {
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    /**
     * Null until onViewCreated, so setSubscribed and onEvent depend on the view having been
     * created first.
     */
    private ArrayList<Integer> indexCodes;
    private IndexSnapShotAdapter snapShotAdapter;
    private boolean subscribed;

    /**
     * Starts false; slip() scrolls to position 0 while it is false and to the last item while it
     * is true, then flips it, and the scroll listener resets it when a scroll settles at either
     * end.
     */
    private boolean slipped;

    @BindView(R.id.iv_slip)
    ImageView ivSlip;
    @Override
    public boolean isEventEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order here is the order of the cards.
        indexCodes = new ArrayList<Integer>() {{
            add(100000001);
            add(200399001);
            add(200399006);
            add(100000300);
            add(200399005);
            add(100000016);
        }};

        rvIndex.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<AppSnapShotInfo> snapShotInfos = new ArrayList<>();
        for (int i = 0; i < indexCodes.size(); i++) {
            AppSnapShotInfo snapShotInfo = new AppSnapShotInfo();
            snapShotInfo.mSecurityID = indexCodes.get(i);
            snapShotInfo.mSzSecurityName = ChartUtils.indexNameOf(snapShotInfo.mSecurityID);
            snapShotInfos.add(snapShotInfo);
        }

        snapShotAdapter = new IndexSnapShotAdapter(context, snapShotInfos);
        rvIndex.setAdapter(snapShotAdapter);
        snapShotAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked position indexes the adapter's own data list, so the activity gets
                // the name and ID shown on that card.
                AppSnapShotInfo snapShotInfo = (AppSnapShotInfo) snapShotAdapter.getDatas().get(position);
                IndexActivity.startActivity(context, snapShotInfo.mSzSecurityName, snapShotInfo.mSecurityID);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //滑动效果
        rvIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only once scrolling stops. With six cards, a last visible position of 5
                // shows the back arrow and clears slipped; otherwise a first visible position of 0
                // shows the forward arrow and sets slipped; positions in between leave both
                // unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //已经到底部，箭头向前
                    if (((LinearLayoutManager) rvIndex.getLayoutManager()).findLastVisibleItemPosition() == snapShotAdapter.getDatas().size() - 1) {
                        ivSlip.setImageDrawable(ContextCompat.getDrawable(context, R
                                .mipmap.market_san_jiao_back));
                        slipped = false;

                    } else if (((LinearLayoutManager) rvIndex.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                        ivSlip.setImageDrawable(ContextCompat.getDrawable(context, R
                                .mipmap.market_san_jiao));
                        slipped = true;
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_list;
    }

    @OnClick(R.id.iv_slip)
    public void slip() {
        if (slipped) {
            // getItemCount() - 1 is the last card, which is 5 for the six codes.
            rvIndex.smoothScrollToPosition(snapShotAdapter.getItemCount() - 1);
            ivSlip.setImageDrawable(ContextCompat.getDrawable(context,R
                    .mipmap.market_san_jiao_back));
        } else {
            rvIndex.smoothScrollToPosition(0);
            ivSlip.setImageDrawable(ContextCompat.getDrawable(context, R
                    .mipmap.market_san_jiao));
        }
        slipped = !slipped;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SnapShotEvent snapShotEvent) {
        // Quotes are applied only for the listed codes and only while subscribed, and then the
        // whole list is redrawn.
        if (indexCodes.contains(snapShotEvent.mSnapShot.mSecurityID) && subscribed) {
            ChartUtils.updateQuote(snapShotAdapter.getDatas(), snapShotEvent.mSnapShot);
            snapShotAdapter.notifyDataSetChanged();
        }
    }

    public void setSubscribed(boolean subscribed) {
        // The flag is stored before the subscription call, and subscribe and unsubscribe use the
        // same codes and field array.
        this.subscribed = subscribed;
        if (subscribed) {
            ThreadedClient.getInstance(context).subscribeList(indexCodes, new int[]{100, 102});
        } else {
            ThreadedClient.getInstance(context).unsubscribe(indexCodes, new int[]{100, 102});
        }
    }

    public static IndexListFragment newInstance() {
        IndexListFragment fragment = new IndexListFragment();
        return fragment;
    }
}
