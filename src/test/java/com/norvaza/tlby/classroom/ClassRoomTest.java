/*
 * Robolectric tests of the 课堂 tab against TestBackend. Each test launches the manifest's launcher
 * activity and switches the main ViewPager to the tab titled class_tab. It then waits through
 * Ui.until until both lists show two items. The tests check list contents, a pull-to-refresh that
 * posts banner and notice events, notices opening by status, paging a channel's videos with
 * load-more until the data runs out, placeholders for unknown ids, and the banner link.
 * Robolectric only records started activities, so each one is taken with Ui.nextStarted and built
 * by hand.
 */
package com.norvaza.tlby.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.classroom.bean.event.HomeBannerEvent;
import com.norvaza.tlby.classroom.bean.event.HomeNoticeEvent;
import com.norvaza.tlby.classroom.ui.activity.ClassRoomMoreActivity;
import com.norvaza.tlby.classroom.ui.activity.MarketNoticeActivity;
import com.norvaza.tlby.http.TestBackend;
import com.norvaza.tlby.webview.WebViewActivity;
import com.norvaza.banner.Banner;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.CustomRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** The 课堂 tab from the app's start, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {

    /**
     * Set in startApp: the launcher activity, the notice list (classRv) and the channel list
     * (wqRv).
     */
    private Activity main;
    private RecyclerView notices;
    private RecyclerView channels;

    @Before
    public void startApp() throws Exception {
        TestBackend.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        main = Robolectric.buildActivity(launcher, launch).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        // The tab is found by its title rather than its index, and the pager jumps to it without
        // animation.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getText().toString().equals(main.getString(R.string.class_tab))) {
                ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(i, false);
            }
        }
        notices = main.findViewById(R.id.classRv);
        channels = main.findViewById(R.id.wqRv);
        // Both lists must hold their backend data before any test runs.
        Ui.until(() -> notices.getAdapter().getItemCount() == 2 && channels.getAdapter().getItemCount() == 2);
    }

    /**
     * Collects the events posted while this test is registered on the bus.
     */
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onPosted(HomeBannerEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onPosted(HomeNoticeEvent event) {
        posted.add(event);
    }

    /** The 课堂 page (other tabs have a refresh_layout too). */
    private View classRoomPage() {
        // Fails if no ClassRoomFragment is among the fragments the activity holds.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.norvaza.tlby.classroom.ui.fragment.ClassRoomFragment) return f.getView();
        }
        throw new AssertionError("no 课堂 page");
    }

    @Test
    public void bothPagesFillRefreshAndANoticeOpensAsItsStatusSays() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.jz_banner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.line_noData).getVisibility());
        assertEquals("早盘策略", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("盘前解读", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Each channel row holds its own nested list, which here has two items.
        assertEquals(2, ((RecyclerView) channels.getChildAt(0).findViewById(R.id.wq_childRv)).getAdapter().getItemCount());

        // pull down on 教室: HomePresenter posts the banners and notices to the pages, then the header closes
        EventBus.getDefault().register(this);
        CustomRefreshLayout refresh = classRoomPage().findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        // One banner event and one notice event must arrive, and then the header must return to
        // None.
        Ui.until(() -> posted.size() == 2);
        Ui.until(() -> refresh.getState() == RefreshState.None);
        EventBus.getDefault().unregister(this);
        // The refresh reloads the same two notices instead of appending to them.
        assertEquals(2, notices.getAdapter().getItemCount());

        // status "0": the notice's detail page
        notices.getChildAt(0).performClick();
        // The click only records the start, so the detail activity is built from that intent to
        // check the loaded article.
        Intent detail = Ui.nextStarted();
        assertEquals(MarketNoticeActivity.class.getName(), detail.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MarketNoticeActivity.class, detail).setup().get();
        TextView title = page.findViewById(R.id.tv_article_title);
        Ui.until(() -> "早盘策略".equals(title.getText().toString()));
        assertEquals("关注消费与新能源板块的轮动。", ((TextView) page.findViewById(R.id.tv_article_content)).getText().toString());
        assertEquals("2024-12-10 09:10", ((TextView) page.findViewById(R.id.tv_article_time)).getText().toString());

        // status "1": the lesson's video page
        notices.getChildAt(1).performClick();
        Intent video = Ui.nextStarted();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());
        // The video URL is the second prefix followed by the record id of the second notice.
        assertTrue(video.getStringExtra("url").startsWith(Constants.DECISION_VIDEO_URL_2 + "recordId=c2"));
    }

    @Test
    public void moreOfAChannelPagesItsVideosAndOpensOne() {
        main.findViewById(R.id.tv_wangqi).performClick();
        channels.getChildAt(0).findViewById(R.id.tv_more).performClick();
        Intent intent = Ui.nextStarted();
        assertEquals(ClassRoomMoreActivity.class.getName(), intent.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(ClassRoomMoreActivity.class, intent).setup().get();
        RecyclerView videos = more.findViewById(R.id.rvMore);
        TextView about = more.findViewById(R.id.tv_contentBar);
        // The first page holds 10 videos plus the channel's description.
        Ui.until(() -> videos.getAdapter().getItemCount() == 10 && "每个交易日盘前".equals(about.getText().toString()));
        assertEquals("盘前解读", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());

        CustomRefreshLayout refresh = more.findViewById(R.id.moreRefresh);
        // The first load-more adds an 11th item. The second finds nothing more and shows the
        // no-more-data toast, and the count stays at 11.
        refresh.autoLoadMore();
        Ui.until(() -> videos.getAdapter().getItemCount() == 11);
        Ui.until(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        Ui.until(() -> "暂无更多数据".equals(Ui.latestToast()));
        assertEquals(11, videos.getAdapter().getItemCount());

        // Item 0 may be off screen after loading more, so the list scrolls back and waits until
        // its holder exists.
        videos.scrollToPosition(0);
        Ui.until(() -> videos.findViewHolderForAdapterPosition(0) != null);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = Ui.nextStarted();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());
        // The first video carries record id r11 and uses the first video URL prefix, with its
        // title passed as an extra.
        assertTrue(video.getStringExtra("url").startsWith(Constants.DECISION_VIDEO_URL_1 + "recordId=r11"));
        assertEquals("12月10日盘前解读", video.getStringExtra("title"));
    }

    @Test
    public void unknownNoticeAndChannelShowPlaceholders() {
        // The backend does not know id 999, so the article's title and time fall back to "--".
        MarketNoticeActivity.startActivity(main, "999");
        Activity notice = Robolectric.buildActivity(MarketNoticeActivity.class, Ui.nextStarted()).setup().get();
        TextView title = notice.findViewById(R.id.tv_article_title);
        Ui.until(() -> "--".equals(title.getText().toString()));
        assertEquals("--", ((TextView) notice.findViewById(R.id.tv_article_time)).getText().toString());

        // Channel 9 is unknown: the description falls back to "--", a toast reports it, and the
        // video list stays empty.
        ClassRoomMoreActivity.startActivity(main, "停播", "9");
        Activity more = Robolectric.buildActivity(ClassRoomMoreActivity.class, Ui.nextStarted()).setup().get();
        TextView about = more.findViewById(R.id.tv_contentBar);
        Ui.until(() -> "--".equals(about.getText().toString()));
        assertEquals("当前直播室不存在", Ui.latestToast());
        assertEquals(0, ((RecyclerView) more.findViewById(R.id.rvMore)).getAdapter().getItemCount());
    }

    @Test
    public void eachBannerOpensItsOwnLink() {
        // The Banner's first child is its ViewPager, which needs two pages before paging is
        // checked.
        ViewPager banner = (ViewPager) ((Banner) main.findViewById(R.id.jz_banner)).getChildAt(0);
        Ui.until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // One DELAY_TIME moves to page 1, so clicking child 1 must open that banner's own link in
        // WebViewActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Banner.DELAY_TIME));
        assertEquals(1, banner.getCurrentItem());
        banner.getChildAt(1).performClick();
        Intent link = Ui.nextStarted();
        assertEquals("http://www.portal.example/activity.html", link.getStringExtra("url"));
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
    }
}
