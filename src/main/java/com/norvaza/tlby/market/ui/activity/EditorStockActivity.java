/*
 * Editing screen for the user's own stock lists. The presenter first returns the groups, which
 * become one tab page per group after a leading "全部" page; only after that are the full stock list
 * and the per-group stock lists requested. Both replies are stored in hashMap, keyed by "全部" or by
 * group id so the keys match the strings each page was created with. The whole map is broadcast as
 * an EditorEvent after each reply. The confirm button sends that same map to commitSort, and the
 * activity closes once the presenter reports the sort committed.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.JsonUtils;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.EditorStockPagerAdapter;
import com.norvaza.tlby.market.bean.event.EditorEvent;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceAllGroupStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.ui.contract.EditorStockContract;
import com.norvaza.tlby.market.ui.fragment.EditorStockFragment;
import com.norvaza.tlby.market.ui.presenter.ChoiceSortPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑自选股：每个分组一页（全部 + 各分组），完成时提交排序
 */
public class EditorStockActivity extends AppCompatActivity implements EditorStockContract.View {

    /**
     * Stock lists per page key; it starts empty, so a confirm tapped before any reply commits an
     * empty map.
     */
    public HashMap<String, List<ChoiceSelfGroupStockInfo>> hashMap = new HashMap<>();
    private EditorStockContract.Presenter presenter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, EditorStockActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_stock);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.commitSort(hashMap);
            }
        });
        // presenter is assigned only in setPresenter and is used on the next line, so this
        // constructor must register itself through setPresenter before the load call.
        new ChoiceSortPresenter(this);
        presenter.loadChoiceSelfGroups();
    }

    @Override
    public void setPresenter(EditorStockContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getChoiceSelfStockGroup(List<ChoiceSelfGroupBean> groups) {
        List<String> titles = new ArrayList<>();
        List<EditorStockFragment> fragments = new ArrayList<>();
        // The same "全部" string is the page argument here and the map key written in getStockList.
        titles.add("全部");
        fragments.add(EditorStockFragment.newInstance("全部"));
        for (ChoiceSelfGroupBean group : groups) {
            titles.add(group.getGroupName());
            fragments.add(EditorStockFragment.newInstance(group.getId()));
        }
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new EditorStockPagerAdapter(getSupportFragmentManager(), fragments, titles, this));
        // A limit equal to the page count keeps every page retained instead of rebuilding pages as
        // they scroll away.
        viewPager.setOffscreenPageLimit(fragments.size());
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // Stock loads start only after the pages exist; either reply may arrive first, so each
        // handler posts the whole map accumulated so far.
        presenter.loadAllStocks();
        presenter.loadAllGroupStocks();
    }

    @Override
    public void getStockList(List<AppStockInfo> stocks) {
        // The AppStockInfo items are converted by writing them to JSON and parsing that back as
        // ChoiceSelfGroupStockInfo, so fields carry across by their JSON names.
        hashMap.put("全部", JsonUtils.fromJsonList(JsonUtils.toJson(stocks), ChoiceSelfGroupStockInfo.class));
        EventBusHelper.post(new EditorEvent(hashMap));
    }

    @Override
    public void getStockForGroup(List<ChoiceAllGroupStockInfo> groupStocks) {
        for (ChoiceAllGroupStockInfo group : groupStocks) {
            // A repeated group id overwrites the earlier list; an empty reply adds nothing but
            // still posts an event.
            hashMap.put(group.getGroupId(), group.getList());
        }
        EventBusHelper.post(new EditorEvent(hashMap));
    }

    @Override
    public void commitChoiceSelfSort() {
        finish();
    }

    @Override
    public void toast(String message) {
        ToastUtils.showShortToast(this, message);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down.
        presenter.unsubscribe();
        super.onDestroy();
    }
}
