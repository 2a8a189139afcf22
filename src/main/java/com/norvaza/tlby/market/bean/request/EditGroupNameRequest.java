/*
 * Token request with a group id, a name and an int defaultGroup; the three constructors fill
 * nothing, the name only, or the id and name, so defaultGroup is 0 unless assigned.
 */
package com.norvaza.tlby.market.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class EditGroupNameRequest extends TokenRequest {
    public String groupId;
    public String groupName;
    public int defaultGroup;

    public EditGroupNameRequest() {
    }

    public EditGroupNameRequest(String groupName) {
        this.groupName = groupName;
    }

    public EditGroupNameRequest(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
