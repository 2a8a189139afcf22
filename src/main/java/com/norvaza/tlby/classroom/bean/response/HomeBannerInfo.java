/*
 * Holds one home-banner record as a mutable bean implementing DataSource. Each private field is
 * set and read through its own public setter and getter, which store and return values unchanged.
 * A new instance has isSkip, isStart and createTime at 0 and every String field at null until set.
 */
package com.norvaza.tlby.classroom.bean.response;

import com.norvaza.common.base.DataSource;

public class HomeBannerInfo implements DataSource {
    private int isSkip;
    private int isStart;
    /**
     * createTime is a long while updateTime is a String, so the two cannot be compared directly
     * without converting one of them.
     */
    private long createTime;
    private String link;
    private String handlers;
    /**
     * imgUrl and imgUrlClient are separate fields; setting one never fills in the other.
     */
    private String imgUrl;
    private String updateTime;
    private String idColumnName;
    private String imgUrlClient;
    /**
     * Held as one String; this class does not split or parse it into individual ids.
     */
    private String productIds;
    private String remarks;
    private String tablePrefix;

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    /**
     * Accepts any int; setIsSkip(2) stores 2, since the field is not a boolean.
     */
    public void setIsSkip(int isSkip) {
        this.isSkip = isSkip;
    }

    public int getIsSkip() {
        return isSkip;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public int getIsStart() {
        return isStart;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setTablePrefix(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }

    public String getTablePrefix() {
        return tablePrefix;
    }

    public void setHandlers(String handlers) {
        this.handlers = handlers;
    }

    public String getHandlers() {
        return handlers;
    }

    public void setImgUrlClient(String imgUrlClient) {
        this.imgUrlClient = imgUrlClient;
    }

    public String getImgUrlClient() {
        return imgUrlClient;
    }

    public void setIdColumnName(String idColumnName) {
        this.idColumnName = idColumnName;
    }

    public String getIdColumnName() {
        return idColumnName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }
}
