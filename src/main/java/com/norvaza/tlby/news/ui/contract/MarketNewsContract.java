/*
 * MVP contract for the market news list page. The Presenter offers one fetch per list type (news,
 * announcements, research reports), and View2 has a success callback and an error callback for
 * each of those fetches. The two sides reach each other through setPresenter.
 */
package com.norvaza.tlby.news.ui.contract;

import com.norvaza.common.mvp.BasePresenter;
import com.norvaza.common.mvp.BaseView;
import com.norvaza.tlby.news.bean.request.MarketNewsListRequest;
import com.norvaza.tlby.news.bean.response.NewsInfo;

import java.util.List;

/**
 * 市场相关新闻列表页的MVP契约
 */
public class MarketNewsContract {
    public interface Presenter extends BasePresenter {

        void fetchNews(MarketNewsListRequest request);

        void fetchAnnouncements(MarketNewsListRequest request);

        void fetchReports(MarketNewsListRequest request);
    }

    /**
     * A presenter fetch ends in exactly one of two callbacks: its show method with the list, or
     * its error method with a message.
     */
    public interface View2 extends BaseView<Presenter> {
        
        void showNewsError(String message);

        void showNews(List<NewsInfo> newsList);

        void showAnnouncements(List<NewsInfo> announcements);

        void showReportsError(String message);

        void showReports(List<NewsInfo> reports);

        void showAnnouncementsError(String message);
    }
}
