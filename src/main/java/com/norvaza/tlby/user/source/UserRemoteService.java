package com.norvaza.tlby.user.source;

import c.g_2;

import com.norvaza.tlby.user.bean.response.AppVersionInfo;
import com.norvaza.tlby.user.bean.response.ColumnInfo;
import com.norvaza.tlby.user.bean.response.UserBuyProductInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;

import java.util.List;
import java.util.Map;

public interface UserRemoteService {

    g_2<UserInfo> fetchUserInfo(Map<String, String> paramsMap);

    g_2<String> requestVerifyCode(Map<String, Object> params);

    g_2<String> refreshToken(Map<String, String> paramsMap);

    g_2<String> fetchNotice(Map<String, Object> paramsMap);

    g_2<AppVersionInfo> fetchAppVersion(Map<String, Object> paramsMap);

    g_2<UserBuyProductInfo> fetchUserBuyProducts(Map<String, String> paramsMap);

    g_2<List<ColumnInfo>> fetchColumns(Map<String, String> paramsMap);
}
