/*
 * Shows the full constituent-stock list for one code. When the isWindHot extra is set, it hands
 * the whole page to WindHotStockFragment instead. In list mode it queries sorted stocks once and
 * fills the adapter on the UI thread. Tapping a row opens the stock detail page.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.utils.FragmentUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.security.bean.vo.ElementStockInfo;
import com.norvaza.security.bean.vo.SortInfo;
import com.norvaza.security.quote.SortQuery;
import com.norvaza.security.request.Callback;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.ElementStockAdapter;
import com.norvaza.tlby.market.ui.fragment.WindHotStockFragment;

import java.util.ArrayList;

/**
 * 成分股全部（风口热股时为文章的全部热股）
 */
public class ElementStockListActivity extends AppCompatActivity {

    /**
     * Created only in list mode; it stays null in the isWindHot branch.
     */
    private ElementStockAdapter adapter;

    /**
     * onCreate reads these extras back under the same keys; sortType and sortStyle are used only
     * in list mode.
     */
    public static void startActivity(Context context, int code, int sortType, int sortStyle, boolean isWindHot) {
        Intent intent = new Intent(context, ElementStockListActivity.class);
        intent.putExtra("stockCode", code);
        intent.putExtra("sortType", sortType);
        intent.putExtra("sortStyle", sortStyle);
        intent.putExtra("isWindHot", isWindHot);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_element_stock_list);
        final Intent intent = getIntent();
        if (intent.getBooleanExtra("isWindHot", false)) {
            // On recreation the fragment manager restores the fragment, so adding it again would
            // stack a second copy.
            if (savedInstanceState == null) {
                FragmentUtils.addFragment(getSupportFragmentManager(),
                        WindHotStockFragment.newInstance(intent.getIntExtra("stockCode", 0)), R.id.fl_container);
            }
            // Returns before the list setup, so nothing below runs in this mode.
            return;
        }
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ElementStockAdapter(this, new ArrayList<ElementStockInfo>());
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the adapter's current data, which is the list last set by
                // the query callback.
                ElementStockInfo info = (ElementStockInfo) adapter.getDatas().get(position);
                MarketStockDetailActivity.startActivity(ElementStockListActivity.this, info.mSzSecurityName, info.mSecurityID);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // A missing sortType extra falls back to 2007 and a missing sortStyle to 0; the result is
        // loaded once, with no refresh.
        SortQuery.queryElementStocks(this, 0, 200, intent.getIntExtra("sortStyle", 0), intent.getIntExtra("sortType", 2007),
                intent.getIntExtra("stockCode", 0), new Callback<SortInfo<ElementStockInfo>>() {
                    @Override
                    public void onSuccess(final SortInfo<ElementStockInfo> info) {
                        // The adapter is updated on the main thread, whatever thread delivers the
                        // callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setDatas(info.mStockInfo);
                            }
                        });
                    }
                });
    }
}
