/*
 * Bundles feedback text, a phone number and an image path on top of TokenRequest; any of the three
 * may be null, since nothing checks them.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

//意见反馈
public class FeedbackRequest extends TokenRequest{

    public String content;//反馈内容
    public String phone;//手机号
    public String imgPath;//图片路径


    public FeedbackRequest(String content, String phone, String imgPath){
        super();
        this.content = content;
        this.phone = phone;
        this.imgPath = imgPath;

    }
}
