/*
 * Describes one user-defined watch-list group as a mutable bean whose getters return each field
 * exactly as set, null included. Identifiers and markers such as id, userId, dr and defaultGroup
 * are all kept as Strings. The two selection markers are held separately as an int and a boolean.
 */
package com.norvaza.tlby.market.bean.response;

import com.norvaza.common.base.DataSource;

public class ChoiceSelfGroupBean implements DataSource {
    private String groupName;
    private String modifiedDate;
    /**
     * 组别的排序
     */
    private String sortNum;
    private String id;
    private String userId;
    private String dr;
    private String createDate;
    private String defaultGroup;

    /**
     * checked and groupChecked are independent: setting one leaves the other as it was. They
     * default to 0 and false.
     */
    private int checked;
    private boolean groupChecked;


    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getDefaultGroup() {
        return defaultGroup;
    }

    public void setDefaultGroup(String defaultGroup) {
        this.defaultGroup = defaultGroup;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * sortNum is held as text, so comparing two values as Strings orders "10" before "2"; parse it
     * before sorting numerically.
     */
    public String getSortNum() {
        return sortNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDr(String dr) {
        this.dr = dr;
    }

    public String getDr() {
        return dr;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean isGroupChecked() {
        return groupChecked;
    }

    public void setGroupChecked(boolean groupChecked) {
        this.groupChecked = groupChecked;
    }
}
