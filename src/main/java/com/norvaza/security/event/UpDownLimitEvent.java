/*
 * Event object carrying a list of UpDownLimitInfo values, stored by reference in a public field.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.vo.UpDownLimitInfo;

import java.util.List;

public class UpDownLimitEvent {
    public List<UpDownLimitInfo> upDownLimitInfos;

    public UpDownLimitEvent(List<UpDownLimitInfo> upDownLimitInfos) {
        this.upDownLimitInfos = upDownLimitInfos;
    }
}
