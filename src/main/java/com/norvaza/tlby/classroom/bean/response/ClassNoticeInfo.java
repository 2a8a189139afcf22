/*
 * Holds one class-notice record as a mutable bean. No constructor is declared, so the implicit
 * no-argument constructor gives an instance whose int and long fields read 0 and whose String
 * fields read null. Each private field is then filled and read through its own public setter and
 * getter. The accessors store and return values exactly as passed, with no validation, conversion
 * or cross-field checks. Because equals and hashCode are not overridden, two instances with
 * identical values still compare as different objects.
 */
package com.norvaza.tlby.classroom.bean.response;

import com.norvaza.common.base.DataSource;

/**
 * Carries no logic beyond field access, so the meaning and allowed range of each value is left to
 * the code that fills and reads an instance.
 */
public class ClassNoticeInfo implements DataSource {
    /**
     * Like the other String fields, certificate starts as null, so callers that read it before any
     * set must handle null.
     */
    private String certificate;
    /**
     * As with each int field here, 0 is both the default and a value a caller may set, so an unset
     * chargeStatus cannot be told apart from an explicit 0.
     */
    private int chargeStatus;
    private int isPushWeChat;
    private int orderStatus;
    private int pushStartStatus;
    /**
     * Stored by reference as given; getToken returns the same String, or null if setToken was
     * never called.
     */
    private String token;
    /**
     * Kept apart from the long beginTime field; setting either leaves the other unchanged, so a
     * caller that needs both must fill both.
     */
    private String beginTimeStr;
    private String channelDescription;
    private String channelId;
    private String channelName;
    /**
     * A long beside the String endTimeStr: setEndTime(5L) makes getEndTime return 5, while
     * getEndTimeStr still returns whatever it held, null if never set.
     */
    private long endTime;
    private String title;
    private String endTimeStr;
    private String appShowStartTime;
    private String coverPath;
    private String weixinCover;
    /**
     * Held as a String, so nothing here parses it or counts it down; whatever text is set is
     * returned unchanged.
     */
    private String countdownTime;
    private String description;
    private String detailUrl;
    /**
     * Defaults to 0L; comparing it with endTime is left to callers, as no setter checks that one
     * precedes the other.
     */
    private long beginTime;
    private String wholeCoverPath;
    private String wholeTeacherPhoto;
    private String liveDetailUrl;
    private String teacherPhoto;
    private String teacherName;
    private String productName;
    /**
     * An int rather than a boolean, so any int is accepted: setIsShow(7) stores 7 and getIsShow
     * returns 7.
     */
    private int isShow;

    /**
     * createTime and createDate are two independent Strings, as are updateTime and updateDate; no
     * setter copies one into its partner.
     */
    private String createTime;
    private String updateTime;

    /**
     * createId and createBy are separate ints, as are updateId and updateBy further down; each has
     * its own accessor pair and none updates another.
     */
    private int createId;
    private String createDate;
    private String updateDate;
    private String liveId;

    /**
     * Distinct from the remarks field declared below; setRemark leaves remarks untouched and
     * setRemarks leaves remark untouched.
     */
    private String remark;

    /**
     * Stored verbatim; this class performs no check or transformation of the text before
     * getSqlOrderBy returns it.
     */
    private String sqlOrderBy;
    private int productId;
    private int productColumnId;
    private int createBy;
    private int updateBy;
    private String remarks;
    private int viewNum;
    private int teacherId;
    private int productSource;
    private int dr;
    private int status;
    /**
     * idColumnName and tablePrefix also appear in the other two classes in this package, but each
     * instance holds its own values and nothing links them.
     */
    private String idColumnName;
    private String tablePrefix;
    private String sort;
    private String order;
    /**
     * No range check is made: setOffset(-5) stores -5 and getOffset returns -5.
     */
    private int offset;
    /**
     * setLimit(0) leaves the same state as never calling it, since limit already defaults to 0.
     */
    private int limit;
    private int configId;
    private int updateId;
    /**
     * A String, unlike productId or teacherId, which are ints, so text such as leading zeros is
     * kept exactly as given.
     */
    private String directSourceId;
    private String position;
    private String wzkcphoto;
    private String wztgjsphoto;
    private String wztgmsphoto;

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

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    /**
     * Declared after the accessors that use it, which Java allows because a field's position in
     * the class does not affect access from methods; it reads 0 until setOrderNumber runs.
     */
    private int orderNumber;

    public void setTeacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public void setLiveDetailUrl(String liveDetailUrl) {
        this.liveDetailUrl = liveDetailUrl;
    }

    public String getLiveDetailUrl() {
        return liveDetailUrl;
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

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public int getUpdateId() {
        return updateId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public int getConfigId() {
        return configId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setWeixinCover(String weixinCover) {
        this.weixinCover = weixinCover;
    }

    public String getWeixinCover() {
        return weixinCover;
    }

    public void setWholeTeacherPhoto(String wholeTeacherPhoto) {
        this.wholeTeacherPhoto = wholeTeacherPhoto;
    }

    public String getWholeTeacherPhoto() {
        return wholeTeacherPhoto;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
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

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setWzkcphoto(String wzkcphoto) {
        this.wzkcphoto = wzkcphoto;
    }

    public String getWzkcphoto() {
        return wzkcphoto;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public int getCreateId() {
        return createId;
    }

    public void setProductColumnId(int productColumnId) {
        this.productColumnId = productColumnId;
    }

    public int getProductColumnId() {
        return productColumnId;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public void setWholeCoverPath(String wholeCoverPath) {
        this.wholeCoverPath = wholeCoverPath;
    }

    public String getWholeCoverPath() {
        return wholeCoverPath;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setCountdownTime(String countdownTime) {
        this.countdownTime = countdownTime;
    }

    public String getCountdownTime() {
        return countdownTime;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCertificate() {
        return certificate;
    }

    /**
     * description is unrelated to channelDescription; each is set only through its own setter.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public int getUpdateBy() {
        return updateBy;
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

    public void setSqlOrderBy(String sqlOrderBy) {
        this.sqlOrderBy = sqlOrderBy;
    }

    public String getSqlOrderBy() {
        return sqlOrderBy;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setWztgjsphoto(String wztgjsphoto) {
        this.wztgjsphoto = wztgjsphoto;
    }

    public String getWztgjsphoto() {
        return wztgjsphoto;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Takes any int, not just 0 or 1, because the field is a plain int.
     */
    public void setIsPushWeChat(int isPushWeChat) {
        this.isPushWeChat = isPushWeChat;
    }

    public int getIsPushWeChat() {
        return isPushWeChat;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsShow() {
        return isShow;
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

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setPushStartStatus(int pushStartStatus) {
        this.pushStartStatus = pushStartStatus;
    }

    public int getPushStartStatus() {
        return pushStartStatus;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setTablePrefix(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }

    public String getTablePrefix() {
        return tablePrefix;
    }

    public void setAppShowStartTime(String appShowStartTime) {
        this.appShowStartTime = appShowStartTime;
    }

    public String getAppShowStartTime() {
        return appShowStartTime;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Any long is accepted, including negative values, and it is stored without conversion.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setWztgmsphoto(String wztgmsphoto) {
        this.wztgmsphoto = wztgmsphoto;
    }

    public String getWztgmsphoto() {
        return wztgmsphoto;
    }

    public void setIdColumnName(String idColumnName) {
        this.idColumnName = idColumnName;
    }

    public String getIdColumnName() {
        return idColumnName;
    }

    /**
     * Replaces any earlier remarks value; passing null stores null, and getRemarks then returns
     * null.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }
}
