/*
 * Token request carrying a group id; defaultGroup stays null unless assigned after construction.
 */
package com.norvaza.tlby.market.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class DeleteGroupNameRequest extends TokenRequest {
    public String groupId;
    public String defaultGroup;

    public DeleteGroupNameRequest(String groupId) {
        this.groupId = groupId;
    }
}
