/*
 * Captures the session token when constructed, so a request built before a login or logout keeps
 * the old token.
 */
package com.norvaza.tlby.bean;

import com.norvaza.tlby.UserSession;

/**
 * 带登录 token 的请求
 */
public class TokenRequest extends BaseRequest {

    public String token;

    public TokenRequest() {
        super();
        this.token = UserSession.getInstance().getToken();
    }
}
