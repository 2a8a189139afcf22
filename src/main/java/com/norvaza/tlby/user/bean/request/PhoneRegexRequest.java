/*
 * Pairs a phone number with an image verification code on a TokenRequest base; both are stored as
 * given, and no pattern check happens in this class.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

//手机号与图片验证码校验
public class PhoneRegexRequest extends TokenRequest{

    public String phoneNumber;//手机号
    public String imageAuthcode;//图片验证码


    public PhoneRegexRequest(String phoneNumber, String imageAuthcode){
        super();
        this.phoneNumber = phoneNumber;
        this.imageAuthcode = imageAuthcode;

    }
}
