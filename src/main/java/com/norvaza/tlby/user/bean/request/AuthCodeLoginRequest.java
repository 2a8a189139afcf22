/*
 * Holds a phone number and the code sent to it for login; both are stored as given, with no
 * checks.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.BaseRequest;

//验证码登录
public class AuthCodeLoginRequest extends BaseRequest {


    public String phoneNumber;//手机号
    public String phoneAuthCode;//手机验证码


    public AuthCodeLoginRequest(String phoneNumber, String phoneAuthCode){
        super();
        this.phoneNumber = phoneNumber;
        this.phoneAuthCode = phoneAuthCode;
    }
}
