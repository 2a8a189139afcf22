/*
 * Token request with seven string fields and no constructor, so each stays null until a caller
 * assigns it.
 */
package com.norvaza.tlby.market.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class StockGroupRequest extends TokenRequest {
    public String groupIdStr;
    public String groupId;
    public String groupName;
    public String defaultGroup;
    public String addGroupStr;
    public String stockCode;
    public String delGroupIdStr;

}
