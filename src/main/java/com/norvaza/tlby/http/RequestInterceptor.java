/*
 * OkHttp interceptor that copies each outgoing request and always sets the platform header. It
 * adds the token and puid headers only when their values are non-empty, then passes the request
 * down the chain.
 */
package com.norvaza.tlby.http;

import android.text.TextUtils;

import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.tlby.NorvazaApplication;
import com.norvaza.tlby.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为每个请求加上公共参数：登录 token、平台和设备号（oaid 保存的 puid）
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("platform", "android");
        // Read on every request, so a login or logout takes effect on the next call without
        // rebuilding the client.
        String token = UserSession.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        String puid = PreferenceUtils.getString(NorvazaApplication.getAppContext(), "puid");
        if (!TextUtils.isEmpty(puid)) {
            builder.header("puid", puid);
        }
        return chain.proceed(builder.build());
    }
}
