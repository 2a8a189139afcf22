/*
 * Adds a config id, start time and result limit to a TokenRequest; each constructor sets one
 * subset and leaves the rest null or zero.
 */
package com.norvaza.tlby.classroom.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class RecordLiveRecentRequest extends TokenRequest {
    public String configId;
    public String startTime;
    public int limit;

    public RecordLiveRecentRequest() {
    }


    public RecordLiveRecentRequest(String configId) {
        this.configId = configId;
    }

    public RecordLiveRecentRequest(String configId, int limit) {
        this.configId = configId;
        this.limit = limit;
    }

    public RecordLiveRecentRequest(String configId, int limit, String startTime) {
        this.configId = configId;
        this.limit = limit;
        this.startTime = startTime;
    }

    /**
     * Only the limit is set here; configId and startTime stay null.
     */
    public RecordLiveRecentRequest(int limit) {
        this.limit = limit;
    }
}
