/*
 * Token-bearing request that sends one keywords string; super() runs implicitly before the field
 * is set.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

//获取环买基金的股票
public class DataStockNumRequest extends TokenRequest {

    public String keywords;

    public DataStockNumRequest(String keywords){
        this.keywords = keywords;
    }
}
