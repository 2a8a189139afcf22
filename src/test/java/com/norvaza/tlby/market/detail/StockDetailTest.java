package com.norvaza.tlby.market.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.security.QuoteTestApp;
import com.norvaza.security.bean.response.SnapShot;
import com.norvaza.tlby.R;
import com.norvaza.tlby.StandIns;
import com.norvaza.tlby.classroom.Ui;
import com.norvaza.tlby.market.ui.activity.IndexActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.DecimalFormat;
import java.util.function.Consumer;

/** The stock and index detail screens as the lists open them, on the quote and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = QuoteTestApp.class)
public class StockDetailTest {

    static final int PFYH = 100600000;
    static final int SZZS = 100000001;

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    /** Starts the screen from a host activity, as a list does, and brings up what that started. */
    static <T extends Activity> T open(Class<T> cls, Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        ChartPagesTest.screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : ChartPagesTest.screens) screen.pause().stop().destroy();
        ChartPagesTest.screens.clear();
    }

    static String price(Activity screen, int id) {
        SnapShot snap = QuoteTestApp.useStandIn(screen).snapshot(id);
        return new DecimalFormat("0.00").format(snap.mLastPx / 10000f);
    }

    @Test
    public void stockDetailShowsTheSnapshotAndTheTape() {
        MarketStockDetailActivity detail = open(MarketStockDetailActivity.class,
                host -> MarketStockDetailActivity.startActivity(host, "浦发银行", PFYH));
        TextView newPrice = detail.findViewById(R.id.tv_new_price);
        Ui.until(() -> price(detail, PFYH).equals(newPrice.getText().toString()));
        assertEquals("600000", ((TextView) detail.findViewById(R.id.tv_stock_code)).getText().toString());
        assertEquals("浦发银行", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        TextView limitUp = detail.findViewById(R.id.tv_zhang_ting);
        Ui.until(() -> limitUp.getText().length() > 0 && !"--".equals(limitUp.getText().toString()));
    }

    @Test
    public void indexDetailShowsTheSnapshotAndTheMonitorList() {
        IndexActivity index = open(IndexActivity.class, host -> IndexActivity.startActivity(host, "上证指数", SZZS));
        TextView newPrice = index.findViewById(R.id.tv_new_price);
        Ui.until(() -> price(index, SZZS).equals(newPrice.getText().toString()));
        RecyclerView monitors = index.findViewById(R.id.rv_content);
        Ui.until(() -> monitors.getAdapter().getItemCount() > 0);
    }
}
