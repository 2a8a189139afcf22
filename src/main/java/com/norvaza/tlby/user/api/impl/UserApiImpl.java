/*
 * Implements the user API by passing each parameter map to the matching request method of the
 * service from ApiServiceFactory. The result goes through RequestHelper.handleResponse, which
 * yields the typed Observable callers subscribe to. One instance is made on the first getInstance
 * call and reused after that; it holds no state of its own.
 */
package com.norvaza.tlby.user.api.impl;

import rx.Observable;

import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.http.ApiServiceFactory;
import com.norvaza.tlby.http.RequestHelper;
import com.norvaza.tlby.user.api.UserApi;
import com.norvaza.tlby.user.bean.response.ImageAuthInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;

import java.util.Map;

public class UserApiImpl implements UserApi {

    private static UserApiImpl instance;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static UserApiImpl getInstance() {
        if (instance == null)
            instance = new UserApiImpl();

        return instance;
    }

    /**
     * The map is passed on unchanged, so building its keys is the caller's job.
     */
    @Override
    public Observable<UserInfo> fetchUserInfo(Map<String, Object> paramMap) {

        return RequestHelper.handleResponse(ApiServiceFactory.getService()
                .requestUserInfo(paramMap));
    }

    @Override
    public Observable<UserInfo> updateUserInfo(Map<String, Object> paramMap) {
        return RequestHelper.handleResponse(ApiServiceFactory.getService()
                .requestUpdateUserInfo(paramMap));
    }

    @Override
    public Observable<NormalResponse> changePassword(Map<String, Object> paramMap) {
        return RequestHelper.handleResponse(ApiServiceFactory.getService()
                .requestChangePassword(paramMap));
    }

    @Override
    public Observable<ImageAuthInfo> getImageAuthInfo(Map<String, Object> params) {
        return RequestHelper.handleResponse(ApiServiceFactory.getService()
                .requestImageAuthInfo(params));
    }

    @Override
    public Observable<String> uploadAvatar(Map<String, Object> params) {
        return RequestHelper.handleResponse(ApiServiceFactory.getService()
                .requestUploadAvatar(params));
    }
}
