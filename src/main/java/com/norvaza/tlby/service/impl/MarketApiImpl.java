package com.norvaza.tlby.service.impl;

import reactive.AsyncResult;

import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.http.AltApiServiceFactory;
import com.norvaza.tlby.http.ApiServiceFactory;
import com.norvaza.tlby.http.NormalResultMapper;
import com.norvaza.tlby.http.RequestHelper;
import com.norvaza.tlby.market.bean.response.AppNormInfo;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceAllGroupStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.bean.response.DecisionAmbushInfo;
import com.norvaza.tlby.market.bean.response.SearchResultInfo;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.service.api.MarketApi;

import java.util.List;
import java.util.Map;

public class MarketApiImpl implements MarketApi {

    private static MarketApiImpl instance;

    public static MarketApiImpl getInstance() {
        if (instance == null) {
            instance = new MarketApiImpl();
        }
        return instance;
    }

    @Override
    public AsyncResult<List<AppStockInfo>> getAppStocks(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchAppStocks(params));
    }

    @Override
    public AsyncResult<List<ChoiceAllGroupStockInfo>> getChoiceAllGroupStocks(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchChoiceAllGroupStocks(params));
    }

    @Override
    public AsyncResult<List<ChoiceSelfGroupStockInfo>> getChoiceSelfGroupStocks(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchChoiceSelfGroupStocks(params));
    }

    @Override
    public AsyncResult<List<ChoiceSelfGroupBean>> getChoiceSelfGroups(Map<String, String> params) {
        return NormalResultMapper.map(AltApiServiceFactory.getService().fetchChoiceSelfGroups(params));
    }

    @Override
    public AsyncResult<String> getSelfGroupStatus(Map<String, String> params) {
        return NormalResultMapper.map(AltApiServiceFactory.getService().fetchSelfGroupStatus(params));
    }

    @Override
    public AsyncResult<String> getSelfGroupSummary(Map<String, String> params) {
        return NormalResultMapper.map(AltApiServiceFactory.getService().fetchSelfGroupSummary(params));
    }

    @Override
    public AsyncResult<Object> getMarketObject(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchMarketObject(params));
    }

    @Override
    public AsyncResult<NormalResponse> submitParams(Map<String, Object> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().requestSubmitParams(params));
    }

    @Override
    public AsyncResult<NormalResponse> submitChoice(Map<String, String> params) {
        return NormalResultMapper.map(AltApiServiceFactory.getService().requestSubmitChoice(params));
    }

    @Override
    public AsyncResult<NormalResponse> addSelfGroupStock(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().requestAddSelfGroupStock(params));
    }

    @Override
    public AsyncResult<String> getStockNames(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchStockNames(params));
    }

    @Override
    public AsyncResult<List<AppNormInfo>> getNormInfos(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchNormInfos(params));
    }

    @Override
    public AsyncResult<NormalResponse> removeSelfGroupStock(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().requestRemoveSelfGroupStock(params));
    }

    @Override
    public AsyncResult<SearchResultInfo> searchStocks(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().requestSearchStocks(params));
    }

    @Override
    public AsyncResult<NormalResponse> updateSelfGroup(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().requestUpdateSelfGroup(params));
    }

    @Override
    public AsyncResult<List<SimpleStockInfo>> getSimpleStocks(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchSimpleStocks(params));
    }

    @Override
    public AsyncResult<List<DecisionAmbushInfo>> getDecisionAmbush(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchDecisionAmbush(params));
    }

    @Override
    public AsyncResult<String> getStockLabel(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchStockLabel(params));
    }

    @Override
    public AsyncResult<List<ChoiceSelfGroupBean>> getSelfGroupsByType(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchSelfGroupsByType(params));
    }

    @Override
    public AsyncResult<List<ChoiceSelfGroupBean>> getSelfGroupBeans(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchSelfGroupBeans(params));
    }

    @Override
    public AsyncResult<String> getStockCode(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchStockCode(params));
    }

    @Override
    public AsyncResult<String> getStockMark(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchStockMark(params));
    }

    @Override
    public AsyncResult<String> getStockTag(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchStockTag(params));
    }

    @Override
    public AsyncResult<String> getStockExtra(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchStockExtra(params));
    }
}
