/*
 * Holds one video configuration record as a mutable bean implementing DataSource. It is built
 * through the implicit no-argument constructor and filled field by field through public setters.
 * Each getter returns exactly what its setter last stored, with no validation, no defaults beyond
 * Java's 0 and null, and no links between fields. Unlike the two other response classes in this
 * package, it carries an int id with its own accessors, and three separate String fields: dirFlv,
 * dirHls and dirRtmp.
 */
package com.norvaza.tlby.classroom.bean.response;

import com.norvaza.common.base.DataSource;

/**
 * Since equals and hashCode are not overridden, two instances with the same id are still different
 * objects to collections and comparisons.
 */
public class VideoConfigByIdInfo implements DataSource {
    private String idColumnName;
    private String updateDate;
    /**
     * link is a String stored as given; this class does not check its form.
     */
    private String link;
    private String directSourceId;
    /**
     * dirFlv, dirHls and dirRtmp are set independently; filling one leaves the other two null
     * until their own setters are called.
     */
    private String dirFlv;
    private String remarks;
    private String teacherName;
    private String tablePrefix;
    private String channelId;
    /**
     * coverPath, channelName and channelDescription mirror fields of the same names in
     * ClassNoticeInfo, but values are not shared between the classes; each instance keeps its own.
     */
    private String coverPath;
    private String channelDescription;
    private String channelName;
    private String sort;
    private String sqlOrderBy;
    private String dirHls;
    private String createDate;
    /**
     * pushStatus and qaStatus are plain ints with no allowed range enforced here; setQaStatus(-1)
     * stores -1.
     */
    private int pushStatus;
    private int qaStatus;
    /**
     * limit and offset default to 0 and accept any int, including negatives, without adjustment.
     */
    private int limit;
    private int productId;
    private int chargeStatus;
    private int productColumnId;
    private int teacherId;
    /**
     * An int id, so an instance whose setId was never called reports 0, which cannot be told apart
     * from an explicit id of 0.
     */
    private int id;
    private int createBy;
    private int status;
    private int offset;
    /**
     * Stored and returned by reference as given, and null until setToken is called.
     */
    private String token;
    private String dirRtmp;
    private int updateBy;
    /**
     * appId is a String, kept verbatim, while productId and teacherId are ints.
     */
    private String appId;
    private String order;
    private int productSource;
    private String productName;
    /**
     * dr defaults to 0 like the other int fields and is changed only through setDr.
     */
    private int dr;

    public void setProductSource(int productSource) {
        this.productSource = productSource;
    }

    public int getProductSource() {
        return productSource;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setDirFlv(String dirFlv) {
        this.dirFlv = dirFlv;
    }

    public String getDirFlv() {
        return dirFlv;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setDirHls(String dirHls) {
        this.dirHls = dirHls;
    }

    public String getDirHls() {
        return dirHls;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public int getDr() {
        return dr;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setDirectSourceId(String directSourceId) {
        this.directSourceId = directSourceId;
    }

    public String getDirectSourceId() {
        return directSourceId;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setDirRtmp(String dirRtmp) {
        this.dirRtmp = dirRtmp;
    }

    public String getDirRtmp() {
        return dirRtmp;
    }

    /**
     * Overwrites any earlier id; nothing here prevents reusing the same id on several instances.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    public void setSqlOrderBy(String sqlOrderBy) {
        this.sqlOrderBy = sqlOrderBy;
    }

    public String getSqlOrderBy() {
        return sqlOrderBy;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public void setQaStatus(int qaStatus) {
        this.qaStatus = qaStatus;
    }

    public int getQaStatus() {
        return qaStatus;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTablePrefix(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }

    public String getTablePrefix() {
        return tablePrefix;
    }

    /**
     * Any int is stored as passed, with no check against productId.
     */
    public void setProductColumnId(int productColumnId) {
        this.productColumnId = productColumnId;
    }

    public int getProductColumnId() {
        return productColumnId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setIdColumnName(String idColumnName) {
        this.idColumnName = idColumnName;
    }

    public String getIdColumnName() {
        return idColumnName;
    }

    /**
     * Replaces any earlier remarks value; passing null stores null.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * status is independent of pushStatus, qaStatus and chargeStatus; each has its own setter and
     * none updates another.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
