/*
 * Declares the market remote calls for quotes, stock search, indicators and the user's self-chosen
 * stock groups, each returning an RxJava Observable of the parsed reply. MarketApiImpl serves them
 * from two HTTP service factories. Reads emit beans, lists or raw strings, while calls that change
 * server state emit a NormalResponse.
 */
package com.norvaza.tlby.service.api;

import rx.Observable;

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

/**
 * 行情远程接口
 */
public interface MarketApi extends MarketBase {

    Observable<List<AppStockInfo>> getAppStocks(Map<String, String> params);

    Observable<List<ChoiceAllGroupStockInfo>> getChoiceAllGroupStocks(Map<String, String> params);

    Observable<List<ChoiceSelfGroupStockInfo>> getChoiceSelfGroupStocks(Map<String, String> params);

    Observable<List<ChoiceSelfGroupBean>> getChoiceSelfGroups(Map<String, String> params);

    Observable<String> getSelfGroupStatus(Map<String, String> params);

    Observable<String> getSelfGroupSummary(Map<String, String> params);

    /**
     * This is the only call with an untyped Object result, so callers must cast it to use it as a
     * specific type.
     */
    Observable<Object> getMarketObject(Map<String, String> params);

    /**
     * This is the only call here whose parameter values may be objects other than strings.
     */
    Observable<NormalResponse> submitParams(Map<String, Object> params);

    Observable<NormalResponse> submitChoice(Map<String, String> params);

    /**
     * Adding, removing and updating group stocks all reply with a NormalResponse rather than a
     * group bean.
     */
    Observable<NormalResponse> addSelfGroupStock(Map<String, String> params);

    Observable<String> getStockNames(Map<String, String> params);

    Observable<List<AppNormInfo>> getNormInfos(Map<String, String> params);

    Observable<NormalResponse> removeSelfGroupStock(Map<String, String> params);

    Observable<SearchResultInfo> searchStocks(Map<String, String> params);

    Observable<NormalResponse> updateSelfGroup(Map<String, String> params);

    Observable<List<SimpleStockInfo>> getSimpleStocks(Map<String, String> params);

    Observable<List<DecisionAmbushInfo>> getDecisionAmbush(Map<String, String> params);

    Observable<String> getStockLabel(Map<String, String> params);

    /**
     * Three calls emit lists of ChoiceSelfGroupBean, and MarketApiImpl maps each one to its own
     * remote endpoint.
     */
    Observable<List<ChoiceSelfGroupBean>> getSelfGroupsByType(Map<String, String> params);

    Observable<List<ChoiceSelfGroupBean>> getSelfGroupBeans(Map<String, String> params);

    Observable<String> getStockCode(Map<String, String> params);

    Observable<String> getStockMark(Map<String, String> params);

    Observable<String> getStockTag(Map<String, String> params);

    Observable<String> getStockExtra(Map<String, String> params);
}
