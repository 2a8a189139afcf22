/*
 * Pairs a plate detail view with its presenter for watchlist work from a detail page. The
 * presenter submits a stock, checks whether it is optional, creates or edits groups, loads groups
 * and a group's stocks, and deletes stocks from a group. The view has success callbacks for these
 * operations and toast for messages.
 */
package com.norvaza.tlby.market.ui.contract;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.market.bean.request.StockDetailRequest;
import com.norvaza.tlby.market.bean.request.StockGroupRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;

import java.util.List;

public interface IndexContract {

    interface PlateDetailView extends BaseView<PlateDetailPresenter> {

        void commitSuccess();

        void toast(String msg);

        /**
         * The check result arrives as a String, not a boolean.
         */
        void isOptional(String s);

        void groupAddOrEditSuccess(String groupName, String groupID);

        void getGroupListSuccess(List<ChoiceSelfGroupBean> list);

        void stockGetGroupInfoSuccess(List<ChoiceSelfGroupBean> list);

        void deleteStockByGroupSuccess();

        void addOrEditGroupSuccess();
    }

    interface PlateDetailPresenter {

        void unsubscribe();

        void submitStockDetail(StockDetailRequest request);

        void checkOptional(StockDetailRequest request);

        void createOrEditGroup(StockGroupRequest request);

        void loadGroups(TokenRequest request);

        void loadGroupStocks(StockGroupRequest request);

        void deleteGroupStocks(StockGroupRequest request);

        void addOrEditGroup(StockGroupRequest request);
    }
}
