/*
 * Carries a phone number, a phone verification code and a new password on a TokenRequest base; the
 * values are stored exactly as passed, with no validation or trimming.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

//忘记密码
public class ForgetPasswordRequest extends TokenRequest {

    public String phoneNumber;
    public String phoneAuthCode;
    public String password;


    public ForgetPasswordRequest(String phoneNumber, String phoneAuthCode, String password){
        super();
        this.phoneNumber = phoneNumber;
        this.phoneAuthCode = phoneAuthCode;
        this.password = password;
    }
}
