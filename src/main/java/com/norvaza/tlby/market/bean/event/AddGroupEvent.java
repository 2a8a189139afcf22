/*
 * Carries one group name, passed to the constructor and held in a public field.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;

public class AddGroupEvent extends BaseModel {
    public AddGroupEvent(String groupName) {
        this.groupName = groupName;
    }

    public String groupName;


}
