/*
 * Contract for looking up a Callback by integer id and for adding or removing TimeoutRequest
 * items, with addItem reporting success as a boolean.
 */
package com.norvaza.security.store;

import com.norvaza.security.request.Callback;
import com.norvaza.security.request.TimeoutRequest;

/**
 * 分时请求的callback存储
 */
public interface PageStore {
    Callback getPage(int id);
    boolean addItem(TimeoutRequest item);
    void removeItem(TimeoutRequest item);
}
