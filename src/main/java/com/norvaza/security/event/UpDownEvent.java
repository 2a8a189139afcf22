/*
 * Event object wrapping a single UpDownInfo in a public mutable field.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.vo.UpDownInfo;

public class UpDownEvent {
    public UpDownInfo upDownInfo;

    public UpDownEvent(UpDownInfo upDownInfo) {
        this.upDownInfo = upDownInfo;
    }
}
