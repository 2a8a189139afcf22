/*
 * Contract for the user-related network calls: profile, verify code, token refresh, notice, app
 * version, purchased products and columns. Each call returns an RxJava Observable of the parsed
 * result.
 */
package com.norvaza.tlby.user.source;

import rx.Observable;

import com.norvaza.tlby.user.bean.response.AppVersionInfo;
import com.norvaza.tlby.user.bean.response.ColumnInfo;
import com.norvaza.tlby.user.bean.response.UserBuyProductInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;

import java.util.List;
import java.util.Map;

public interface UserRemoteService {

    /**
     * Some calls take String-valued parameter maps and others Object-valued ones, so callers must
     * build the type each method expects.
     */
    Observable<UserInfo> fetchUserInfo(Map<String, String> paramsMap);

    Observable<String> requestVerifyCode(Map<String, Object> params);

    Observable<String> refreshToken(Map<String, String> paramsMap);

    Observable<String> fetchNotice(Map<String, Object> paramsMap);

    Observable<AppVersionInfo> fetchAppVersion(Map<String, Object> paramsMap);

    Observable<UserBuyProductInfo> fetchUserBuyProducts(Map<String, String> paramsMap);

    Observable<List<ColumnInfo>> fetchColumns(Map<String, String> paramsMap);
}
