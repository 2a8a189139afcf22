/*
 * Adds a live id string to a TokenRequest; the constructor stores it unchanged.
 */
package com.norvaza.tlby.classroom.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class LiveDetailRequest extends TokenRequest {
    public String liveId;

    public LiveDetailRequest(String liveId) {
        this.liveId = liveId;
    }
}
