/*
 * Holds one string for an image verification code, with a plain getter and setter and no decoding
 * here.
 */
package com.norvaza.tlby.user.bean.response;

import com.norvaza.common.base.DataSource;

//图片验证码
public class ImageAuthInfo implements DataSource {

    private String imageStr;

    public String getImageStr() {
        return imageStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }
}
