/*
 * Implements the market remote calls by forwarding each parameter map to one of two HTTP service
 * factories and adapting the reply. Nine calls go to ApiServiceFactory and the other fifteen to
 * AltApiServiceFactory, and every method reads its factory's service anew. Most results pass
 * through RequestHelper.wrap, but four calls on the alternate factory go through
 * NormalResultMapper.map instead. The only state is the lazily built singleton.
 */
package com.norvaza.tlby.service.impl;

import rx.Observable;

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

    /**
     * Built on the first call; later calls return the same object.
     */
    public static MarketApiImpl getInstance() {
        if (instance == null) {
            instance = new MarketApiImpl();
        }
        return instance;
    }

    @Override
    public Observable<List<AppStockInfo>> getAppStocks(Map<String, String> params) {
        // Quote lists come from the primary factory, while the choice-group reads below come from
        // the alternate one.
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchAppStocks(params));
    }

    @Override
    public Observable<List<ChoiceAllGroupStockInfo>> getChoiceAllGroupStocks(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchChoiceAllGroupStocks(params));
    }

    @Override
    public Observable<List<ChoiceSelfGroupStockInfo>> getChoiceSelfGroupStocks(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchChoiceSelfGroupStocks(params));
    }

    @Override
    public Observable<List<ChoiceSelfGroupBean>> getChoiceSelfGroups(Map<String, String> params) {
        // Group list, group status and group summary use NormalResultMapper.map instead of wrap.
        // Their replies are therefore adapted differently from the group stock reads just above,
        // even though both come from the alternate factory.
        return NormalResultMapper.map(AltApiServiceFactory.getService().fetchChoiceSelfGroups(params));
    }

    @Override
    public Observable<String> getSelfGroupStatus(Map<String, String> params) {
        return NormalResultMapper.map(AltApiServiceFactory.getService().fetchSelfGroupStatus(params));
    }

    @Override
    public Observable<String> getSelfGroupSummary(Map<String, String> params) {
        return NormalResultMapper.map(AltApiServiceFactory.getService().fetchSelfGroupSummary(params));
    }

    @Override
    public Observable<Object> getMarketObject(Map<String, String> params) {
        // The Object-typed result is passed through as the service declares it, with no conversion
        // here.
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchMarketObject(params));
    }

    @Override
    public Observable<NormalResponse> submitParams(Map<String, Object> params) {
        // This is the only call taking object-valued parameters, and the map reaches the service
        // as given.
        return RequestHelper.wrap(AltApiServiceFactory.getService().requestSubmitParams(params));
    }

    @Override
    public Observable<NormalResponse> submitChoice(Map<String, String> params) {
        // Choice submission is mapped like the group reads, whereas submitParams above is wrapped,
        // though both emit NormalResponse.
        return NormalResultMapper.map(AltApiServiceFactory.getService().requestSubmitChoice(params));
    }

    @Override
    public Observable<NormalResponse> addSelfGroupStock(Map<String, String> params) {
        // Adding, removing and updating group stocks switch back to the primary factory, while
        // group reads stay on the alternate one. A change and the next read of the same group can
        // therefore reach different services.
        return RequestHelper.wrap(ApiServiceFactory.getService().requestAddSelfGroupStock(params));
    }

    @Override
    public Observable<String> getStockNames(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchStockNames(params));
    }

    @Override
    public Observable<List<AppNormInfo>> getNormInfos(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchNormInfos(params));
    }

    @Override
    public Observable<NormalResponse> removeSelfGroupStock(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().requestRemoveSelfGroupStock(params));
    }

    @Override
    public Observable<SearchResultInfo> searchStocks(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().requestSearchStocks(params));
    }

    @Override
    public Observable<NormalResponse> updateSelfGroup(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().requestUpdateSelfGroup(params));
    }

    @Override
    public Observable<List<SimpleStockInfo>> getSimpleStocks(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchSimpleStocks(params));
    }

    @Override
    public Observable<List<DecisionAmbushInfo>> getDecisionAmbush(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchDecisionAmbush(params));
    }

    @Override
    public Observable<String> getStockLabel(Map<String, String> params) {
        // From here on, every call uses the alternate factory and wrap.
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchStockLabel(params));
    }

    @Override
    public Observable<List<ChoiceSelfGroupBean>> getSelfGroupsByType(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchSelfGroupsByType(params));
    }

    @Override
    public Observable<List<ChoiceSelfGroupBean>> getSelfGroupBeans(Map<String, String> params) {
        // UserApiImpl.getUserSelfGroups also calls fetchSelfGroupBeans, so both methods reach the
        // same endpoint.
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchSelfGroupBeans(params));
    }

    @Override
    public Observable<String> getStockCode(Map<String, String> params) {
        // Code, mark, tag and extra each use a separate endpoint, and all of them emit raw
        // strings.
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchStockCode(params));
    }

    @Override
    public Observable<String> getStockMark(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchStockMark(params));
    }

    @Override
    public Observable<String> getStockTag(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchStockTag(params));
    }

    @Override
    public Observable<String> getStockExtra(Map<String, String> params) {
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchStockExtra(params));
    }
}
