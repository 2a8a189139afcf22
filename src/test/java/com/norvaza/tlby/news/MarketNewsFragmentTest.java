/*
 * Runs MarketNewsFragment in a bare FragmentActivity against the backend server and checks its
 * paging and empty states. One stock's news fill a page of 20 plus one more row, and a click opens
 * the news in WebViewActivity; a stock without reports shows the footer's nothing-more text.
 * show() commits the fragment at once, so its views can be looked up on the host as soon as it
 * returns.
 */
package com.norvaza.tlby.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.tlby.R;
import com.norvaza.tlby.classroom.Ui;
import com.norvaza.tlby.http.TestBackend;
import com.norvaza.tlby.news.ui.fragment.MarketNewsFragment;
import com.norvaza.tlby.webview.WebViewActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.CustomRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** A stock's news list in a bare host activity, as the stock-detail screen places it, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketNewsFragmentTest {

    private BackendServer server;

    @Before
    public void startStandIns() {
        server = TestBackend.start();
    }

    private FragmentActivity show(int type, String code) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MarketNewsFragment.newInstance(type, code)).commitNow();
        return host;
    }

    @Test
    public void newsOfAStockLoadPageByPageAndOpenTheirDetail() {
        FragmentActivity host = show(MarketNewsFragment.TYPE_NEWS, "600519");
        RecyclerView list = host.findViewById(R.id.rv_content);
        CustomRefreshLayout refresh = host.findViewById(R.id.custom_refresh_layout);
        // The first page holds 20 rows; the second load adds one, and the third finds nothing
        // more, leaving 21.
        Ui.until(() -> list.getAdapter().getItemCount() == 20);

        refresh.autoLoadMore();
        // RefreshState.None means this load has finished, so the next autoLoadMore() does not
        // overlap it.
        Ui.until(() -> list.getAdapter().getItemCount() == 21 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        Ui.until(() -> "没有更多了".equals(Ui.latestToast()));
        assertEquals(21, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        // After scrolling, the row has to be laid out again before its holder can be clicked.
        Ui.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Ui.nextStarted();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The address is the host URL, the path for the first item's id 5003, and a dark theme
        // flag.
        assertEquals(server.hostUrl() + "news/5003.html?id=5003&theme=dark", detail.getStringExtra("url"));
        assertEquals("新闻", detail.getStringExtra("title"));
    }

    @Test
    public void aStockWithoutReportsShowsAnEmptyListThatLoadsNoMore() {
        FragmentActivity host = show(MarketNewsFragment.TYPE_REPORTS, "000001");
        CustomRefreshLayout refresh = host.findViewById(R.id.custom_refresh_layout);
        String nothing = host.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing);
        Ui.until(() -> nothing.equals(footerText(refresh)));
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        // autoLoadMore() returns false once the list is marked as having no more data.
        assertFalse(refresh.autoLoadMore());
    }

    /**
     * Returns the text of the footer's first TextView, or null when it has none, so a wait on it
     * keeps going.
     */
    private static String footerText(CustomRefreshLayout refresh) {
        ViewGroup footer = (ViewGroup) refresh.getRefreshFooter().getView();
        for (int i = 0; i < footer.getChildCount(); i++) {
            if (footer.getChildAt(i) instanceof TextView) return ((TextView) footer.getChildAt(i)).getText().toString();
        }
        return null;
    }
}
