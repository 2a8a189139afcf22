/*
 * Pairs a decision-ambush list view with its presenter. loadDecisionAmbushList and the view's
 * success and no-data callbacks all carry a source string, so one view can tell apart the results
 * of several requests.
 */
package com.norvaza.tlby.market.ui.contract;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.tlby.market.bean.request.DecisionAmbushListRequest;
import com.norvaza.tlby.market.bean.response.DecisionAmbushInfo;

import java.util.List;

public interface DecisionAmbushContract {

    interface DecisionAmbushView extends BaseView<DecisionAmbushPresenterContract> {

        void onGetDecisionAmbushListSuccess(List<DecisionAmbushInfo> list, String source);

        void onGetDecisionAmbushListFail(String msg);

        void setNoDataView(String source);
    }

    interface DecisionAmbushPresenterContract {

        void loadDecisionAmbushList(DecisionAmbushListRequest request, String source);

        void unsubscribe();
    }
}
