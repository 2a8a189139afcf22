/*
 * Although it sits among the responses, it extends TokenRequest and pairs caller-given keywords
 * with two fixed code strings; super() runs implicitly.
 */
package com.norvaza.tlby.user.bean.response;

import com.norvaza.tlby.bean.TokenRequest;

//解锁某次
public class UnlockUpgradeInfo extends TokenRequest {

    public String keywords;
    public String moduleCode;
    public String eventCode;

    public UnlockUpgradeInfo(String keywords){
        this.keywords = keywords;
        this.moduleCode = "0002";
        this.eventCode = "00036";
    }
}
