/*
 * Passes user-account requests (fetching or updating the profile, changing the password, getting
 * image auth info, uploading an avatar) straight through to one UserApi delegate and returns its
 * Observable unchanged. The shared instance is built on the first getInstance call and always
 * wraps UserApiImpl.getInstance(). Each method returns null instead of an Observable if the
 * delegate is null.
 */
package com.norvaza.tlby.user.cache;

import androidx.annotation.NonNull;

import rx.Observable;

import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.user.api.UserApi;
import com.norvaza.tlby.user.api.impl.UserApiImpl;
import com.norvaza.tlby.user.bean.response.ImageAuthInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;

import java.util.Map;

public class UserApiProxy implements UserApi {
    private static UserApiProxy instance;
    private UserApi api;

    private UserApiProxy(@NonNull UserApi api) {
        this.api = api;
    }

    /**
     * Creates the single proxy lazily on the first call; later calls return the same object, so
     * the delegate stays fixed for the life of the process.
     */
    public static UserApiProxy getInstance() {
        if (instance == null) {
            instance = new UserApiProxy(UserApiImpl.getInstance());
        }
        return instance;
    }

    @Override
    public Observable<UserInfo> fetchUserInfo(Map<String, Object> params) {
        if (api != null) {
            return api.fetchUserInfo(params);
        }
        // No empty Observable is put in its place, so callers must check the result for null.
        return null;
    }

    @Override
    public Observable<UserInfo> updateUserInfo(Map<String, Object> params) {
        if (api != null) {
            return api.updateUserInfo(params);
        }
        return null;
    }

    @Override
    public Observable<NormalResponse> changePassword(Map<String, Object> params) {
        if (api != null) {
            return api.changePassword(params);
        }
        return null;
    }

    @Override
    public Observable<ImageAuthInfo> getImageAuthInfo(Map<String, Object> params) {
        if (api != null) {
            return api.getImageAuthInfo(params);
        }
        return null;
    }

    @Override
    public Observable<String> uploadAvatar(Map<String, Object> params) {
        if (api != null) {
            return api.uploadAvatar(params);
        }
        return null;
    }
}
