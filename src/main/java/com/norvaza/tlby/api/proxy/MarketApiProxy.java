/*
 * Routes the market and self-group stock calls through one shared object. Each interface method
 * passes its params map straight to the MarketApi delegate and returns that Observable, or null
 * when the delegate is absent. The single static instance is fixed by whichever of create or
 * getInstance runs first. Alternate delegates must therefore be supplied through create before any
 * getInstance call. Reads such as stock lists, groups and search results return typed lists, beans
 * or strings. Writes such as submitChoice, addSelfGroupStock, removeSelfGroupStock and
 * updateSelfGroup return a NormalResponse.
 */
package com.norvaza.tlby.api.proxy;

import androidx.annotation.NonNull;

import rx.Observable;

import com.norvaza.tlby.service.impl.MarketApiImpl;
import com.norvaza.tlby.service.local.LocalMarketService;
import com.norvaza.tlby.service.api.MarketApi;
import com.norvaza.tlby.service.api.MarketService;
import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.market.bean.response.AppNormInfo;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceAllGroupStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.bean.response.DecisionAmbushInfo;
import com.norvaza.tlby.market.bean.response.SearchResultInfo;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;

import java.util.List;
import java.util.Map;

public class MarketApiProxy implements MarketService, MarketApi {

    /**
     * Lazily filled and not reset anywhere in this class, so the delegates chosen at first
     * creation last for the life of the process.
     */
    private static MarketApiProxy instance;

    private MarketService marketApi;
    /**
     * Delegate for every call in this class; while it is null, each method returns null instead of
     * an Observable.
     */
    private MarketApi stockApi;

    private MarketApiProxy(@NonNull MarketService marketApi, @NonNull MarketApi stockApi) {
        this.marketApi = marketApi;
        this.stockApi = stockApi;
    }

    /**
     * Returns the existing proxy when one exists and discards both arguments. For example,
     * create(a, b) after getInstance() still yields the proxy built from LocalMarketService and
     * MarketApiImpl.
     */
    public static MarketApiProxy create(@NonNull MarketService marketApi, @NonNull MarketApi stockApi) {
        if (instance == null) {
            instance = new MarketApiProxy(marketApi, stockApi);
        }

        return instance;
    }

    /**
     * Default wiring: LocalMarketService for the service side and the MarketApiImpl singleton for
     * the API side.
     */
    public static MarketApiProxy getInstance() {
        if (instance == null) {
            instance = new MarketApiProxy(
                    LocalMarketService.getInstance(),
                    MarketApiImpl.getInstance()
            );
        }

        return instance;
    }

    /**
     * Callers subscribe to the returned Observable. A null result means no stockApi was set, and
     * calling subscribe on it would throw a NullPointerException.
     */
    @Override
    public Observable<List<AppStockInfo>> getAppStocks(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getAppStocks(params);
        }

        return null;
    }

    @Override
    public Observable<List<ChoiceAllGroupStockInfo>> getChoiceAllGroupStocks(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getChoiceAllGroupStocks(params);
        }
        return null;
    }

    @Override
    public Observable<List<ChoiceSelfGroupStockInfo>> getChoiceSelfGroupStocks(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getChoiceSelfGroupStocks(params);
        }

        return null;
    }

    @Override
    public Observable<List<ChoiceSelfGroupBean>> getChoiceSelfGroups(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getChoiceSelfGroups(params);
        }

        return null;
    }

    @Override
    public Observable<String> getSelfGroupStatus(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getSelfGroupStatus(params);
        }

        return null;
    }

    @Override
    public Observable<String> getSelfGroupSummary(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getSelfGroupSummary(params);
        }

        return null;
    }

    /**
     * Not declared by either interface. It forwards to getSelfGroupSummary with the same params,
     * so it yields exactly that call's Observable, or null when stockApi is absent.
     */
    public Observable<String> editGroupName(Map<String, String> params) {
        return getSelfGroupSummary(params);
    }

    @Override
    public Observable<Object> getMarketObject(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getMarketObject(params);
        }

        return null;
    }

    /**
     * The only method here taking a Map<String, Object>, so values other than strings pass through
     * to the delegate unchanged.
     */
    @Override
    public Observable<NormalResponse> submitParams(Map<String, Object> params) {
        if (stockApi != null) {
            return stockApi.submitParams(params);
        }

        return null;
    }

    /**
     * Write calls like this one report their outcome through NormalResponse rather than a data
     * bean.
     */
    @Override
    public Observable<NormalResponse> submitChoice(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.submitChoice(params);
        }

        return null;
    }

    @Override
    public Observable<NormalResponse> addSelfGroupStock(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.addSelfGroupStock(params);
        }

        return null;
    }

    @Override
    public Observable<String> getStockNames(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockNames(params);
        }

        return null;
    }

    @Override
    public Observable<List<AppNormInfo>> getNormInfos(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getNormInfos(params);
        }

        return null;
    }

    @Override
    public Observable<NormalResponse> removeSelfGroupStock(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.removeSelfGroupStock(params);
        }

        return null;
    }

    /**
     * Yields a single SearchResultInfo object for the whole query rather than a list.
     */
    @Override
    public Observable<SearchResultInfo> searchStocks(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.searchStocks(params);
        }

        return null;
    }

    @Override
    public Observable<NormalResponse> updateSelfGroup(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.updateSelfGroup(params);
        }

        return null;
    }

    @Override
    public Observable<List<SimpleStockInfo>> getSimpleStocks(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getSimpleStocks(params);
        }

        return null;
    }

    @Override
    public Observable<List<DecisionAmbushInfo>> getDecisionAmbush(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getDecisionAmbush(params);
        }

        return null;
    }

    @Override
    public Observable<String> getStockLabel(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockLabel(params);
        }

        return null;
    }

    /**
     * getChoiceSelfGroups, getSelfGroupsByType and getSelfGroupBeans all yield
     * List<ChoiceSelfGroupBean>; they differ only in which delegate method they call.
     */
    @Override
    public Observable<List<ChoiceSelfGroupBean>> getSelfGroupsByType(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getSelfGroupsByType(params);
        }

        return null;
    }

    @Override
    public Observable<List<ChoiceSelfGroupBean>> getSelfGroupBeans(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getSelfGroupBeans(params);
        }

        return null;
    }

    /**
     * The getStock string lookups hand back the delegate's raw String Observable; any parsing is
     * left to the caller.
     */
    @Override
    public Observable<String> getStockCode(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockCode(params);
        }

        return null;
    }

    @Override
    public Observable<String> getStockMark(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockMark(params);
        }

        return null;
    }

    @Override
    public Observable<String> getStockTag(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockTag(params);
        }

        return null;
    }

    @Override
    public Observable<String> getStockExtra(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockExtra(params);
        }

        return null;
    }
}
