/*
 * Token request whose only payload is the string groupStr; the nested EditAllGroupNameInfo
 * describes one group entry by id, name and default value, but the request itself holds no such
 * object.
 */
package com.norvaza.tlby.market.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class EditAllGroupNameRequest extends TokenRequest {

    public static class EditAllGroupNameInfo {
        public String groupId;
        public String groupName;
        /**
         * No constructor sets this, so it stays 0 until assigned.
         */
        public int defaultGroup;

        public EditAllGroupNameInfo() {
        }

        public EditAllGroupNameInfo(String groupName) {
            this.groupName = groupName;
        }

        public EditAllGroupNameInfo(String groupId, String groupName) {
            this.groupId = groupId;
            this.groupName = groupName;
        }
    }

    public String groupStr;

    public EditAllGroupNameRequest(String groupStr) {
        this.groupStr = groupStr;
    }

}
