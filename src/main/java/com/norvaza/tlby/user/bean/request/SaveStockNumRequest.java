/*
 * Carries three strings, keywords, stockCode and code, on a TokenRequest base; the constructor
 * assigns them in order and calls super() only implicitly.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

//保存选中的基金
public class SaveStockNumRequest extends TokenRequest {

    public String keywords;
    public String stockCode;
    public String code;

    public SaveStockNumRequest(String keywords, String stockCode, String code){
        this.keywords = keywords;
        this.stockCode = stockCode;
        this.code = code;
    }
}
