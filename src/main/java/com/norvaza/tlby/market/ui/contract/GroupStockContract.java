/*
 * Pairs a group stock list view with its presenter. The presenter loads a group's stocks, assigns
 * a stock to groups and reads which groups hold a stock. Results come back through showSelfStocks,
 * showGroups, onDeleteSuccess or showMessage.
 */
package com.norvaza.tlby.market.ui.contract;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;

import java.util.List;

/**
 * 自选分组的股票列表：加载、设分组、删除
 */
public interface GroupStockContract {

    /**
     * Typed as BaseView<Object>, so this view is not bound to this file's Presenter interface.
     */
    interface View extends BaseView<Object> {

        void showMessage(String message);

        void showSelfStocks(List<ChoiceSelfGroupStockInfo> groupStocks);

        void onDeleteSuccess();

        void showGroups(List<ChoiceSelfGroupBean> groups);

        /**
         * The default is empty, so implementers may skip it.
         */
        default void showLoginRequired() {
        }
    }

    interface Presenter {

        void loadGroupStocks(String group);

        void addStockToGroup(String stockCode, String groupIdStr);

        void loadStockGroupStatus(String stockCode);

        void unsubscribe();
    }
}
