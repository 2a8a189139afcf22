/*
 * Robolectric tests that open the decision-ambush screen from its link and check its list. The
 * @Before method routes the link, checks that it resolves to DecisionAmbushActivity, builds that
 * activity from the same intent and waits until the list holds three items with rows laid out.
 * Both tests then read the shared ambush and list fields. One test checks the first row's texts
 * and that tapping it opens StockV2Activity. The other drives load-more until there is no more
 * data, then sends the presenter a failing request and checks that the list keeps its three rows.
 */
package com.norvaza.tlby.market.ambush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.tlby.R;
import com.norvaza.tlby.StandIns;
import com.norvaza.tlby.classroom.Ui;
import com.norvaza.tlby.market.bean.request.DecisionAmbushListRequest;
import com.norvaza.tlby.market.ui.activity.DecisionAmbushActivity;
import com.norvaza.tlby.market.ui.activity.StockV2Activity;
import com.norvaza.tlby.market.ui.presenter.DecisionAmbushPresenter;
import com.norvaza.tlby.utils.UrlRouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** 决策伏击 opened through its link (the 我的 column's jumpUrl), on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DecisionAmbushTest {

    /**
     * Set in openTheLink before each test; list is assigned inside the wait condition, so it is
     * the view found when that condition first held.
     */
    private DecisionAmbushActivity ambush;
    private RecyclerView list;

    @Before
    public void openTheLink() {
        // Started before the link is opened, so the screen's first list request has a backend to
        // answer it.
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        // the column's jumpUrl as the stand-in serves it; the 我的 tab opens it from its activity
        UrlRouter.openLink(Robolectric.buildActivity(Activity.class).setup().get(), "yntlby://decisionAmbush");
        // The intent that openLink started is taken, not run, and resolved through the package
        // manager, which checks the manifest maps this link to the screen.
        Intent link = Ui.nextStarted();
        assertEquals(DecisionAmbushActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Built from that same intent, so whatever the router put on it reaches the activity.
        ambush = Robolectric.buildActivity(DecisionAmbushActivity.class, link).setup().get();
        // the list is back in the layout (in place of the loading view) once the stand-in has answered
        Ui.until(() -> (list = ambush.findViewById(R.id.rv_content)) != null
                && list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, or a NullPointerException if
     * the parent lacks it.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePicksAndOneOpensItsStockPage() {
        assertEquals("600519", text(list.getChildAt(0), R.id.tv_stock_code));
        assertEquals("1650.00", text(list.getChildAt(0), R.id.tv_chosen_price));
        assertEquals("推荐理由:消费龙头，回踩支撑", text(list.getChildAt(0), R.id.tv_remarks));

        // As in setup, the started intent is captured and the stock page is built from it by hand.
        list.getChildAt(0).performClick();
        Intent pick = Ui.nextStarted();
        assertEquals(StockV2Activity.class.getName(), pick.getComponent().getClassName());
        StockV2Activity page = Robolectric.buildActivity(StockV2Activity.class, pick).setup().get();
        // These are read from the decor view; target 1850.00 and defend 1580.00 differ from the
        // row's chosen 1650.00, so the page shows its own figures.
        assertEquals("贵州茅台", text(page.getWindow().getDecorView(), R.id.tv_stock_name));
        assertEquals("1850.00", text(page.getWindow().getDecorView(), R.id.tv_target_price));
        assertEquals("1580.00", text(page.getWindow().getDecorView(), R.id.tv_defend_price));
    }

    @Test
    public void anEmptyPageEndsLoadingMoreAndAServerErrorKeepsTheList() throws Exception {
        SmartRefreshLayout refresh = ambush.findViewById(R.id.refresh_layout);
        // A private library field, read by reflection because no getter is used here; renaming it
        // in the library makes this throw NoSuchFieldException.
        Field noMore = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        noMore.setAccessible(true);
        refresh.autoLoadMore();
        // Both conditions are required, so the wait does not pass while a load is still running;
        // the checked IllegalAccessException is rethrown unchecked to fit the lambda.
        Ui.until(() -> {
            try {
                return noMore.getBoolean(refresh) && refresh.getState() == RefreshState.None;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // The empty page added nothing to the list.
        assertEquals(3, list.getAdapter().getItemCount());

        // the stand-in answers a page before the first with its system error
        new DecisionAmbushPresenter(ambush).loadDecisionAmbushList(new DecisionAmbushListRequest(-1, 20), "down");
        // This presenter is bound to the same activity, so its error reaches that activity's
        // toast.
        Ui.until(() -> "系统错误".equals(Ui.latestToast()));
        assertEquals(3, list.getAdapter().getItemCount());
        // After the error the layout returns to idle, not stuck refreshing.
        assertTrue(refresh.getState() == RefreshState.None);
    }
}
