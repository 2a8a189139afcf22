/*
 * Robolectric test of the in-app web pages. It routes yntlby links through UrlRouter and resolves
 * each resulting intent against the manifest. It builds the plate detail and web activities from
 * link intents, then calls the JsBridge registered as OCObject the way the page's script would.
 * Activities are built directly with Robolectric, intents are read through Ui.nextStarted, and
 * only the test backend is started.
 */
package com.norvaza.tlby.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.norvaza.tlby.R;
import com.norvaza.tlby.market.ui.activity.IndexActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;
import com.norvaza.tlby.market.ui.activity.PlateDetailActivity;
import com.norvaza.tlby.market.ui.activity.PlateSortActivity;
import com.norvaza.tlby.classroom.Ui;
import com.norvaza.tlby.http.TestBackend;
import com.norvaza.tlby.utils.UrlRouter;
import com.norvaza.tlby.webview.bridge.JsBridge;
import com.norvaza.tlby.webview.widget.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** In-app web pages: a yntlby:// link routed to the page, the page loaded, and the "OCObject" bridge answering. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * The running test backend; the pages are addressed under its web root.
     */
    private BackendServer server;

    @Before
    public void startStandIns() {
        server = TestBackend.start();
    }

    /**
     * Opens the link, takes the intent it started and returns the class name of the manifest
     * activity that would receive it, without starting that activity.
     */
    private static String routeOf(String link) {
        UrlRouter.openLinkWithFlags(RuntimeEnvironment.getApplication(), link, true);
        Intent intent = Ui.nextStarted();
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void deepLinkOpensThePageWhoseBridgeAnswers() {
        String page = server.webUrl() + "about.html";
        // The page address is encoded so its own slashes and colon stay inside the single url
        // parameter.
        String link = "yntlby://WebUrl?url=" + Uri.encode(page);
        assertTrue(UrlRouter.isKnownLink(link));
        assertFalse(UrlRouter.isKnownLink("https://www.example.com/"));
        UrlRouter.openLinkWithFlags(RuntimeEnvironment.getApplication(), link, true);
        Intent intent = Ui.nextStarted();
        // resolveActivity only checks routing through the manifest; it launches nothing.
        ResolveInfo route = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(WebViewActivity.class.getName(), route.activityInfo.name);
        // the stock and index links reach their detail screens, which read the link's query
        assertEquals(MarketStockDetailActivity.class.getName(), routeOf("yntlby://individualShare?stockCode=100600519&androidStockName=x"));
        assertEquals(IndexActivity.class.getName(), routeOf("yntlby://compositeIndex?stockCode=100000001&stockName=x"));
        assertEquals(PlateSortActivity.class.getName(), routeOf("yntlby://platesort"));
        Intent plateLink = new Intent(Intent.ACTION_VIEW, Uri.parse("yntlby://plateDetail?stockCode=800000001&stockName=银行"));
        // Built straight from a view intent; the activity reads stockName for its title and passes
        // stockCode as an int to its first fragment.
        Activity plate = Robolectric.buildActivity(PlateDetailActivity.class, plateLink).setup().get();
        assertEquals("银行", ((TextView) plate.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(800000001, ((PlateDetailActivity) plate).getSupportFragmentManager().getFragments().get(0)
                .getArguments().getInt("stockCode"));

        // Built from the intent UrlRouter produced for the about page, so it must load that page.
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        X5WebView x5 = web.findViewById(R.id.webview);
        android.webkit.WebView engine = (android.webkit.WebView) x5.getView();
        assertEquals(page, shadowOf(engine).getLastLoadedUrl());
        assertTrue(engine.getSettings().getJavaScriptEnabled());

        // what the page's script calls on window.OCObject
        JsBridge bridge = (JsBridge) shadowOf(engine).getJavascriptInterface("OCObject");
        assertFalse(bridge.isBangScreen());
        assertTrue(bridge.statusBarHeight() >= 0);
        // A token argument the bridge does not accept gets an empty string back.
        assertEquals("", bridge.getToken("not-the-page-secret"));
        bridge.toMobilePage("公告", server.webUrl() + "notice.html");
        // toMobilePage starts another web activity whose extras carry the url and the title.
        Intent next = Ui.nextStarted();
        assertEquals(server.webUrl() + "notice.html", next.getStringExtra("url"));
        assertEquals("公告", next.getStringExtra("title"));
        bridge.goBack();
        // goBack finishes the web activity itself.
        assertTrue(web.isFinishing());
    }
}
