/*
 * Pairs a search view with its presenter. The presenter runs a tagged market search, submits stock
 * details, loads and creates self groups, and adds a stock to a group. Results return through
 * showSearchResult, which also gets a code string, and through showGroups, onGroupCreated,
 * onAddedToSelfGroup or showMessage.
 */
package com.norvaza.tlby.market.ui.contract;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.market.bean.request.SearchMarketRequest;
import com.norvaza.tlby.market.bean.request.StockDetailRequest;
import com.norvaza.tlby.market.bean.request.StockGroupRequest;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;

import java.util.List;

/**
 * 搜索股票、加入自选分组
 */
public interface StockSearchContract {

    /**
     * Typed as BaseView<Object>. addStockSuccess and addStockFailure default to doing nothing, so
     * implementers may leave them out.
     */
    interface ChoiceSearchView extends BaseView<Object> {

        void showSearchResult(List<AppStockInfo> data, String code);

        void showMessage(String message);

        void onGroupCreated(String message);

        void onAddedToSelfGroup();

        void showGroups(List<ChoiceSelfGroupBean> result);

        void onRefresh();

        void onLoadMore();

        default void addStockSuccess() {
        }

        default void addStockFailure() {
        }
    }

    interface ChoiceSearchPresenterContract {

        void search(SearchMarketRequest searchRequest, String tag);

        void submitStockDetail(StockDetailRequest request);

        void loadSelfGroups(TokenRequest request);

        void createGroup(StockGroupRequest groupRequest);

        void addStockToGroup(StockGroupRequest groupRequest);

        void unsubscribe();
    }
}
