/*
 * Hosts SearchStockFragment and posts the trimmed search text on every edit. It also listens on
 * the default EventBus for result-list scrolls and hides the keyboard when one arrives.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.FragmentUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.bean.event.SearchEvent;
import com.norvaza.tlby.market.bean.event.SearchResultScrollEvent;
import com.norvaza.tlby.market.ui.fragment.SearchStockFragment;
import com.norvaza.tlby.market.widget.TextChangeWatcher;
import com.norvaza.tlby.utils.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索股票：输入框的关键字以SearchEvent交给SearchStockFragment
 */
public class SearchActivity extends AppCompatActivity {

    public static void startSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Only on first creation; after recreation the fragment manager brings the fragment back.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), SearchStockFragment.newInstance(), R.id.fl_container);
        }
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void onCharsChanged(CharSequence s, int start, int before, int count) {
                // Posted on every change, including when the box is cleared; trimming turns input
                // of only whitespace into an empty keyword.
                EventBusHelper.post(new SearchEvent(s.toString().trim()));
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The registration lasts until onDestroy; without the unregister call, the bus would keep
        // a reference to a finished activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, since hiding the keyboard touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResultScrollEvent event) {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
