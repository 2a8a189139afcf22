/*
 * Event model carrying an int code, which stays 0 when the no-argument constructor is used.
 */
package com.norvaza.tlby.event;

import com.norvaza.common.base.BaseModel;

public class IntEvent extends BaseModel {

    public int code;

    public IntEvent(int code) {
        this.code = code;
    }

    public IntEvent() {
    }
}
