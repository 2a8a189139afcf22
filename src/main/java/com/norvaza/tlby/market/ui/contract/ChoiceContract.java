/*
 * Defines how the watchlist page and its presenter cooperate. The presenter loads stocks, self
 * groups, the stocks of all groups, indicator lists and bought products, and it adds or deletes
 * groups by name. The view receives results through its show and save methods, with finishRefresh
 * and showError available to end a load, and unsubscribe is the presenter's teardown call.
 */
package com.norvaza.tlby.market.ui.contract;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.market.bean.response.AppNormInfo;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceAllGroupStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;

import java.util.List;

/**
 * 自选页：分组、全部自选股、新建分组
 */
public interface ChoiceContract {

    interface ChoiceContractView extends BaseView<ChoiceContractPresenter> {

        void showGroups(List<ChoiceSelfGroupBean> groupBeans);

        void showAllStocks(List<AppStockInfo> stockInfos);

        void showAllGroupStocks(List<ChoiceAllGroupStockInfo> wrapAllGroupStockInfos);

        void onGroupSelected(String title);

        void finishRefresh();

        void showError(String message);

        void saveNorms(List<AppNormInfo> normList);

        /**
         * The groupId tags which group the stock list belongs to.
         */
        void showGroupStocks(String groupId, List<ChoiceSelfGroupStockInfo> stockInfos);

        /**
         * The default is empty, so views that ignore a login requirement need not implement it.
         */
        default void showLoginRequired() {
        }
    }

    interface ChoiceContractPresenter {

        void loadAppStocks(TokenRequest tokenRequest);

        void loadChoiceSelfGroups();

        void addGroupName(String groupName);

        void loadAllGroupStocks();

        void deleteGroupName(String groupName);

        void loadAppNorms(TokenRequest request);

        void loadUserBuyProduct(TokenRequest request);

        void unsubscribe();
    }
}
