/*
 * Pairs the watchlist editor view with its presenter. The presenter loads all stocks, the stocks
 * of every group and the group list, and the loaded data arrives in the view's get callbacks. It
 * then commits the edited order and deletions, and commitChoiceSelfSort tells the view the commit
 * happened.
 */
package com.norvaza.tlby.market.ui.contract;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceAllGroupStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 编辑自选股：各分组的股票排序与删除
 */
public interface EditorStockContract {

    interface View extends BaseView<Presenter> {

        void getStockList(List<AppStockInfo> stocks);

        void getStockForGroup(List<ChoiceAllGroupStockInfo> groupStocks);

        void getChoiceSelfStockGroup(List<ChoiceSelfGroupBean> groups);

        void commitChoiceSelfSort();

        void toast(String message);
    }

    interface Presenter {

        void loadAllStocks();

        void loadAllGroupStocks();

        void loadChoiceSelfGroups();

        /**
         * Each map entry pairs a string key with the full stock list to store for that group.
         */
        void commitSort(HashMap<String, List<ChoiceSelfGroupStockInfo>> groupStock);

        void unsubscribe();
    }
}
