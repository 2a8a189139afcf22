/*
 * Token-bearing request with one int field; the constructor calls TokenRequest's no-arg
 * constructor implicitly.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

//获取更多栏目信息
public class ColumnRequest extends TokenRequest {
    public int checkCode;

    public ColumnRequest(int checkCode) {
        this.checkCode = checkCode;
    }
}
