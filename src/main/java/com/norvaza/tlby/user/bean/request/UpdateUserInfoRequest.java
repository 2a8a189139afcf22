/*
 * Sends a single dataImg string on a TokenRequest base, stored exactly as passed.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

//变更头像
public class UpdateUserInfoRequest extends TokenRequest {

    public String dataImg;

    public UpdateUserInfoRequest(String dataImg) {
        super();
        this.dataImg = dataImg;
    }
}
