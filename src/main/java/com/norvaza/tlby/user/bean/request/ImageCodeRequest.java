/*
 * Sends only a phone number, stored unchecked, on top of BaseRequest rather than TokenRequest.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.BaseRequest;

//获取图片验证码
public class ImageCodeRequest extends BaseRequest {
    public String phoneNumber;


    public ImageCodeRequest(String phoneNumber){
        super();
        this.phoneNumber = phoneNumber;
    }
}
