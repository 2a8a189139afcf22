/*
 * Gives callers one object for both kinds of user data access: the local-store methods (profile,
 * token, product and purchase state) go to a UserLocalStore, and the network methods go to a
 * UserRemoteService. On first use, getInstance wires it to SharedPrefsUserStore and
 * UserHttpService, which are shared singletons themselves. No method combines the two sources.
 * Each call goes to one delegate, and if that delegate is null it returns a neutral value: null
 * for objects and Observables, 0 for numbers, false for the flag and an empty string for the JSON.
 */
package com.norvaza.tlby.user.cache;

import androidx.annotation.NonNull;

import rx.Observable;

import com.norvaza.tlby.user.bean.response.AppVersionInfo;
import com.norvaza.tlby.user.bean.response.ColumnInfo;
import com.norvaza.tlby.user.bean.response.ProductInfo;
import com.norvaza.tlby.user.bean.response.UserBuyProductInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.source.UserLocalStore;
import com.norvaza.tlby.user.source.UserRemoteService;
import com.norvaza.tlby.user.source.impl.SharedPrefsUserStore;
import com.norvaza.tlby.user.source.impl.UserHttpService;

import java.util.List;
import java.util.Map;

public class UserRepository implements UserLocalStore, UserRemoteService {
    private static UserRepository instance;

    /**
     * Receives every UserLocalStore call below; set once by the constructor.
     */
    private UserLocalStore localStore;

    /**
     * Receives every UserRemoteService call below; set once by the constructor.
     */
    private UserRemoteService remoteService;

    private UserRepository(@NonNull UserLocalStore localStore, @NonNull UserRemoteService remoteService) {
        this.localStore = localStore;
        this.remoteService = remoteService;
    }

    /**
     * The first call creates and caches the repository; because the constructor is private, this
     * is the only way to get one.
     */
    public static UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository(SharedPrefsUserStore.getInstance(), UserHttpService.getInstance());
        }
        return instance;
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        if (localStore != null) {
            localStore.saveUserInfo(userInfo);
        }
    }

    @Override
    public void saveToken(String token) {
        if (localStore != null) {
            localStore.saveToken(token);
        }
    }

    @Override
    public UserInfo getUserInfo() {
        if (localStore != null) {
            return localStore.getUserInfo();
        }
        return null;
    }

    @Override
    public String getToken() {
        if (localStore != null) {
            return localStore.getToken();
        }
        return null;
    }

    /**
     * What gets reset is up to the store: the SharedPrefsUserStore version removes the token and
     * profile and zeroes the product code and end time, but leaves the purchase flag and the raw
     * profile JSON.
     */
    @Override
    public void clearUserData() {
        if (localStore != null) {
            localStore.clearUserData();
        }
    }

    @Override
    public void saveProducts(List<ProductInfo> products) {
        if (localStore != null) {
            localStore.saveProducts(products);
        }
    }

    @Override
    public long getProductEndTime() {
        if (localStore != null) {
            return localStore.getProductEndTime();
        }
        // This 0 matches the default the preferences store returns for an unset end time, so
        // callers see the same value for missing data either way.
        return 0;
    }

    @Override
    public int getProductCheckCode() {
        if (localStore != null) {
            return localStore.getProductCheckCode();
        }
        return 0;
    }

    @Override
    public void setBuyProduct(boolean isBuyProduct) {
        if (localStore != null) {
            localStore.setBuyProduct(isBuyProduct);
        }
    }

    @Override
    public boolean isBuyProduct() {
        if (localStore != null) {
            return localStore.isBuyProduct();
        }
        return false;
    }

    @Override
    public void setUserInfoJson(String userInfoJson) {
        if (localStore != null) {
            localStore.setUserInfoJson(userInfoJson);
        }
    }

    @Override
    public String getUserInfoJson() {
        if (localStore != null) {
            return localStore.getUserInfoJson();
        }
        return "";
    }

    @Override
    public Observable<UserInfo> fetchUserInfo(Map<String, String> paramsMap) {
        if (remoteService != null) {
            return remoteService.fetchUserInfo(paramsMap);
        }
        // A null result means no remote service was set; this class never subscribes, so
        // subscribing to the result is left to the caller.
        return null;
    }

    @Override
    public Observable<String> requestVerifyCode(Map<String, Object> params) {
        if (remoteService != null) {
            return remoteService.requestVerifyCode(params);
        }
        return null;
    }

    @Override
    public Observable<String> refreshToken(Map<String, String> paramsMap) {
        if (remoteService != null) {
            return remoteService.refreshToken(paramsMap);
        }
        return null;
    }

    @Override
    public Observable<String> fetchNotice(Map<String, Object> paramsMap) {
        if (remoteService != null) {
            return remoteService.fetchNotice(paramsMap);
        }
        return null;
    }

    @Override
    public Observable<AppVersionInfo> fetchAppVersion(Map<String, Object> paramsMap) {
        if (remoteService != null) {
            return remoteService.fetchAppVersion(paramsMap);
        }
        return null;
    }

    @Override
    public Observable<UserBuyProductInfo> fetchUserBuyProducts(Map<String, String> paramsMap) {
        if (remoteService != null) {
            return remoteService.fetchUserBuyProducts(paramsMap);
        }
        return null;
    }

    @Override
    public Observable<List<ColumnInfo>> fetchColumns(Map<String, String> paramsMap) {
        if (remoteService != null) {
            return remoteService.fetchColumns(paramsMap);
        }
        return null;
    }
}
