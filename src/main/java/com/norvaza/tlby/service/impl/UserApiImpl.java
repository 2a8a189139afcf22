/*
 * Implements the user-data remote calls: each forwards the caller's parameter map to a service
 * fetch method and passes the reply through RequestHelper.wrap. Four calls use ApiServiceFactory
 * and the self-group call uses AltApiServiceFactory. The only state is the lazily built singleton.
 */
package com.norvaza.tlby.service.impl;

import rx.Observable;

import com.norvaza.tlby.http.AltApiServiceFactory;
import com.norvaza.tlby.http.ApiServiceFactory;
import com.norvaza.tlby.http.RequestHelper;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.service.api.UserApi;
import com.norvaza.tlby.user.bean.response.DataStockNumInfo;
import com.norvaza.tlby.user.bean.response.UserStockNumInfo;

import java.util.List;
import java.util.Map;

public class UserApiImpl implements UserApi {

    private static UserApiImpl instance;

    public static UserApiImpl getInstance() {
        if (instance == null) {
            instance = new UserApiImpl();
        }
        return instance;
    }

    @Override
    public Observable<List<UserStockNumInfo>> getUserStockNums(Map<String, Object> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchUserStockNums(params));
    }

    @Override
    public Observable<DataStockNumInfo> getDataStockNum(Map<String, Object> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchDataStockNum(params));
    }

    @Override
    public Observable<List<Object>> saveStockNums(Map<String, Object> params) {
        // Saving is routed to fetchUserDataList, and unlocking below is routed to
        // fetchUserSummaries; both emit untyped lists.
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchUserDataList(params));
    }

    @Override
    public Observable<List<Object>> unlockUpgrade(Map<String, Object> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchUserSummaries(params));
    }

    @Override
    public Observable<List<ChoiceSelfGroupBean>> getUserSelfGroups(Map<String, String> params) {
        // Uses the same endpoint as MarketApiImpl.getSelfGroupBeans, so the two methods share one
        // remote source.
        return RequestHelper.wrap(AltApiServiceFactory.getService().fetchSelfGroupBeans(params));
    }
}
