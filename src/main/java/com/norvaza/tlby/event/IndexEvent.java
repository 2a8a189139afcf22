/*
 * Event model carrying one int value; the no-argument constructor leaves it at 0.
 */
package com.norvaza.tlby.event;

import com.norvaza.common.base.BaseModel;

public class IndexEvent extends BaseModel {

    public int value;

    public IndexEvent(int value) {
        this.value = value;
    }

    public IndexEvent() {
    }
}
