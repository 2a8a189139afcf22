package com.norvaza.tlby.service.api;

import reactive.AsyncResult;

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

    AsyncResult<List<AppStockInfo>> getAppStocks(Map<String, String> params);

    AsyncResult<List<ChoiceAllGroupStockInfo>> getChoiceAllGroupStocks(Map<String, String> params);

    AsyncResult<List<ChoiceSelfGroupStockInfo>> getChoiceSelfGroupStocks(Map<String, String> params);

    AsyncResult<List<ChoiceSelfGroupBean>> getChoiceSelfGroups(Map<String, String> params);

    AsyncResult<String> getSelfGroupStatus(Map<String, String> params);

    AsyncResult<String> getSelfGroupSummary(Map<String, String> params);

    AsyncResult<Object> getMarketObject(Map<String, String> params);

    AsyncResult<NormalResponse> submitParams(Map<String, Object> params);

    AsyncResult<NormalResponse> submitChoice(Map<String, String> params);

    AsyncResult<NormalResponse> addSelfGroupStock(Map<String, String> params);

    AsyncResult<String> getStockNames(Map<String, String> params);

    AsyncResult<List<AppNormInfo>> getNormInfos(Map<String, String> params);

    AsyncResult<NormalResponse> removeSelfGroupStock(Map<String, String> params);

    AsyncResult<SearchResultInfo> searchStocks(Map<String, String> params);

    AsyncResult<NormalResponse> updateSelfGroup(Map<String, String> params);

    AsyncResult<List<SimpleStockInfo>> getSimpleStocks(Map<String, String> params);

    AsyncResult<List<DecisionAmbushInfo>> getDecisionAmbush(Map<String, String> params);

    AsyncResult<String> getStockLabel(Map<String, String> params);

    AsyncResult<List<ChoiceSelfGroupBean>> getSelfGroupsByType(Map<String, String> params);

    AsyncResult<List<ChoiceSelfGroupBean>> getSelfGroupBeans(Map<String, String> params);

    AsyncResult<String> getStockCode(Map<String, String> params);

    AsyncResult<String> getStockMark(Map<String, String> params);

    AsyncResult<String> getStockTag(Map<String, String> params);

    AsyncResult<String> getStockExtra(Map<String, String> params);
}
