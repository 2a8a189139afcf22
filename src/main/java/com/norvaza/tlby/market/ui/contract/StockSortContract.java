/*
 * Pairs a hot-stock view, typed as BaseView<Object>, with a presenter that loads SimpleStockInfo
 * lists from a WindHotStockRequest and shows them through showHotStocks.
 */
package com.norvaza.tlby.market.ui.contract;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.tlby.market.bean.request.WindHotStockRequest;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;

import java.util.List;

/**
 * 风口热股
 */
public interface StockSortContract {

    interface WindHotStockView extends BaseView<Object> {

        void showHotStocks(List<SimpleStockInfo> list);
    }

    interface WindHotStockPresenterContract {

        void loadHotStocks(WindHotStockRequest request);

        void unsubscribe();
    }
}
