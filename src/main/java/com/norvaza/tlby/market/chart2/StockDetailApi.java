/*
 * Sends stock requests through MarketApiProxy. One looks up a name for a stock code and hands it
 * to a callback. The other submits a code and name with addSelfGroupStock and discards the
 * outcome.
 */
package com.norvaza.tlby.market.chart2;

import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.request.StockDetailRequest;

public class StockDetailApi {

    interface ResultCallback {
        void onResult(String nameStock);
    }

    /**
     * callback may be null. On failure it is never called, so a caller waiting for a name gets no
     * signal at all.
     */
    public static void loadStockDetail(String stockCode, final ResultCallback callback) {
        StockDetailRequest request = new StockDetailRequest(stockCode);
        MarketApiProxy.getInstance().getStockNames(
            RequestBuilder.build(request)
        ).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String nameStock) {
                if (callback != null) callback.onResult(nameStock);
            }
            @Override
            public void onFailure(String msg, int code) {
                // 失败时不做处理
            }
        });
    }

    /**
     * Both handlers are empty, so the caller learns nothing about whether the save succeeded.
     */
    public static void saveStockDetail(String stockCode, String nameStock) {
        StockDetailRequest request = new StockDetailRequest(stockCode, nameStock);
        MarketApiProxy.getInstance().addSelfGroupStock(
            RequestBuilder.build(request)
        ).subscribe(new BaseObserver<NormalResponse>() {
            @Override
            public void onSuccess(NormalResponse normalResponse) {
            }
            @Override
            public void onFailure(String msg, int code) {
            }
        });
    }
}
