/*
 * Builds each user network call by asking a service factory for the API interface, calling the
 * matching endpoint with the given map, and passing the resulting Observable through
 * RequestHelper.transform before returning it.
 */
package com.norvaza.tlby.user.source.impl;

import rx.Observable;

import com.norvaza.tlby.http.ApiServiceFactory;
import com.norvaza.tlby.http.RequestHelper;
import com.norvaza.tlby.http.VersionApiServiceFactory;
import com.norvaza.tlby.user.bean.response.AppVersionInfo;
import com.norvaza.tlby.user.bean.response.ColumnInfo;
import com.norvaza.tlby.user.bean.response.UserBuyProductInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.source.UserRemoteService;

import java.util.List;
import java.util.Map;

public class UserHttpService implements UserRemoteService {

    private static UserHttpService instance;

    /**
     * Creates the single instance lazily. It holds no state, because the service is looked up from
     * the factory on every call.
     */
    public static UserHttpService getInstance() {
        if (instance == null) {
            instance = new UserHttpService();
        }
        return instance;
    }

    @Override
    public Observable<UserInfo> fetchUserInfo(Map<String, String> paramsMap) {
        // Every method here has this same shape, so a change to how responses are wrapped belongs
        // in RequestHelper.transform.
        return RequestHelper.transform(ApiServiceFactory.getService().fetchUserInfo(paramsMap));
    }

    @Override
    public Observable<String> requestVerifyCode(Map<String, Object> params) {
        return RequestHelper.transform(ApiServiceFactory.getService().requestVerifyCode(params));
    }

    @Override
    public Observable<String> refreshToken(Map<String, String> paramsMap) {
        return RequestHelper.transform(ApiServiceFactory.getService().refreshToken(paramsMap));
    }

    @Override
    public Observable<String> fetchNotice(Map<String, Object> paramsMap) {
        return RequestHelper.transform(ApiServiceFactory.getService().fetchNotice(paramsMap));
    }

    @Override
    public Observable<AppVersionInfo> fetchAppVersion(Map<String, Object> paramsMap) {
        // This is the only call that uses VersionApiServiceFactory; all the others use
        // ApiServiceFactory, so the version check goes to whatever service that factory builds.
        return RequestHelper.transform(VersionApiServiceFactory.getService().fetchAppVersion(paramsMap));
    }

    @Override
    public Observable<UserBuyProductInfo> fetchUserBuyProducts(Map<String, String> paramsMap) {
        return RequestHelper.transform(ApiServiceFactory.getService().fetchUserBuyProducts(paramsMap));
    }

    @Override
    public Observable<List<ColumnInfo>> fetchColumns(Map<String, String> paramsMap) {
        return RequestHelper.transform(ApiServiceFactory.getService().fetchColumns(paramsMap));
    }
}
