/*
 * Holds a phone number and a password as passed in; it extends BaseRequest rather than
 * TokenRequest, unlike the password-change request.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.BaseRequest;

//密码登录
public class PasswordLoginRequest extends BaseRequest {

    public String phoneNumber;
    public String password;

    public PasswordLoginRequest(String phoneNumber, String password) {
        super();
        this.phoneNumber = phoneNumber;
        this.password = password;
    }
}
