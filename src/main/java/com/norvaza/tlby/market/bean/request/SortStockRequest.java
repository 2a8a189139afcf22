/*
 * Token request whose only payload is the string groupStockStr; the nested SortStockInfo pairs a
 * stock id with a group id.
 */
package com.norvaza.tlby.market.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class SortStockRequest extends TokenRequest {
    public String groupStockStr;

    public static class SortStockInfo {
        public String optinalStockId;
        public String groupId;

        /**
         * Leaves groupId null, unlike the two-argument form.
         */
        public SortStockInfo(String optinalStockId) {
            this.optinalStockId = optinalStockId;
        }

        public SortStockInfo(String optinalStockId, String groupId) {
            this.optinalStockId = optinalStockId;
            this.groupId = groupId;
        }
    }

    public SortStockRequest(String groupStockStr) {
        this.groupStockStr = groupStockStr;
    }
}
