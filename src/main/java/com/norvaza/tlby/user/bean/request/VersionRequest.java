/*
 * Adds no fields to BaseRequest; only the type tells it apart.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.BaseRequest;

//获取最新版本信息
public class VersionRequest extends BaseRequest {

    public VersionRequest(){
        super();
    }
}
