/*
 * Adds no fields to BaseRequest; only its type sets it apart.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.BaseRequest;

//获取用户信息
public class GetUserInfoRequest extends BaseRequest {

    public GetUserInfoRequest(){
        super();
    }
}
