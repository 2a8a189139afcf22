/*
 * Token request whose payload is a single string of group ids, given to the constructor.
 */
package com.norvaza.tlby.market.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class SortGroupNameRequest extends TokenRequest {
    public String groupIdStr;

    public SortGroupNameRequest(String groupIdStr) {
        this.groupIdStr = groupIdStr;
    }
}
