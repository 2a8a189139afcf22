/*
 * Plain holder for one productId string; unlike its neighbours, it has no request base class.
 */
package com.norvaza.tlby.user.bean.request;

//获取环买基金的股票
public class StockNumRequest {

    public String productId;

    public StockNumRequest(String productId){
        this.productId = productId;
    }
}
