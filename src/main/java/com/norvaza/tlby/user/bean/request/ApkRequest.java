/*
 * Carries no fields of its own, so any content comes from BaseRequest.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.BaseRequest;

//下载安装包
public class ApkRequest extends BaseRequest {

    public ApkRequest(){
        super();
    }
}
