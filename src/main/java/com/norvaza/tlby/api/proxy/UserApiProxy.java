/*
 * Hands each user-data call to a UserApi delegate and returns its Observable unchanged. These
 * calls cover stock-number queries and saving, the upgrade unlock and the user's self groups. Only
 * getInstance creates the single shared instance, and it always wraps the UserApiImpl singleton.
 * No create method exists, so the delegate cannot be swapped from outside.
 */
package com.norvaza.tlby.api.proxy;

import androidx.annotation.NonNull;

import rx.Observable;

import com.norvaza.tlby.service.impl.UserApiImpl;
import com.norvaza.tlby.service.api.UserApi;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.user.bean.response.DataStockNumInfo;
import com.norvaza.tlby.user.bean.response.UserStockNumInfo;

import java.util.List;
import java.util.Map;

public class UserApiProxy implements UserApi {

    private static UserApiProxy instance;

    private UserApi userApi;

    /**
     * Private, so getInstance is the only way to obtain a proxy.
     */
    private UserApiProxy(@NonNull UserApi userApi) {
        this.userApi = userApi;
    }

    public static UserApiProxy getInstance() {
        if (instance == null) {
            instance = new UserApiProxy(UserApiImpl.getInstance());
        }

        return instance;
    }

    /**
     * Like every method here, it returns null rather than an Observable when userApi is null, so
     * callers must check before subscribing.
     */
    @Override
    public Observable<List<UserStockNumInfo>> getUserStockNums(Map<String, Object> params) {
        if (userApi != null) {
            return userApi.getUserStockNums(params);
        }
        return null;
    }

    @Override
    public Observable<DataStockNumInfo> getDataStockNum(Map<String, Object> params) {
        if (userApi != null) {
            return userApi.getDataStockNum(params);
        }

        return null;
    }

    @Override
    public Observable<List<Object>> saveStockNums(Map<String, Object> params) {
        if (userApi != null) {
            return userApi.saveStockNums(params);
        }

        return null;
    }

    @Override
    public Observable<List<Object>> unlockUpgrade(Map<String, Object> params) {
        if (userApi != null) {
            return userApi.unlockUpgrade(params);
        }

        return null;
    }

    /**
     * Unlike the other calls here, it takes a Map<String, String>; the map is passed on as is.
     */
    @Override
    public Observable<List<ChoiceSelfGroupBean>> getUserSelfGroups(Map<String, String> params) {
        if (userApi != null) {
            return userApi.getUserSelfGroups(params);
        }

        return null;
    }
}
