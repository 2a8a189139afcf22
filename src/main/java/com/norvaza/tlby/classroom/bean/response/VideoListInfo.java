/*
 * Holds one video record as plain mutable state. Each private field has a public setter and getter
 * that store and return it unchanged, with no validation, copying or derived values.
 * ClassRoomMoreActivity receives lists of these from its presenter and shows them through an
 * adapter. When the user opens an item or asks for more, it reads the record id, whole image,
 * subject and record start time. Primitive fields read as 0 until set, so an absent value and a
 * real zero look the same; String fields read as null until set.
 */
package com.norvaza.tlby.classroom.bean.response;

/**
 * There is no explicit constructor, so the implicit no-argument one is the only way to create an
 * instance; every field starts at its default and is filled through setters.
 */
public class VideoListInfo {

    private String wztgjsphoto;
    /**
     * Text form of the start time, kept apart from recordStartTime; nothing here converts one to
     * the other, so each holds whatever its own setter last received.
     */
    private String recordStartTimeStr;
    private int teacherId;
    private int needPassword;
    /**
     * order, sort and sqlOrderBy are three separate strings; setting one leaves the other two as
     * they were.
     */
    private String order;
    /**
     * Set independently of needPassword; this class keeps no link between the two fields.
     */
    private String password;
    private int productId;
    /**
     * Read when an item is tapped in ClassRoomMoreActivity and placed after "recordId=" in the web
     * view address, so its text goes into the query string exactly as stored.
     */
    private String recordId;
    private String channelName;
    private String remarks;
    /**
     * Becomes the title of the web view that ClassRoomMoreActivity opens for this item.
     */
    private String subject;
    private String url;
    private int isShowWeChat;
    private int viewNum;
    /**
     * createdTime is a long, while createDate, updateDate and updateTime are Strings; each is
     * stored as received, with no parsing between them.
     */
    private long createdTime;
    private int configId;
    /**
     * limit and offset here are not the values used for paging. ClassRoomMoreActivity passes its
     * own page size of 10 and a string offset taken from recordStartTime to the presenter.
     */
    private int limit;
    private String recordEndTimeStr;
    private int offset;
    private String channelDescription;
    private String recordUrl;
    private String wztgmsphoto;

    private String image;
    /**
     * Appended after "&bgImg=" in the web view address when the item is opened; if never set, Java
     * string concatenation inserts the text "null".
     */
    private String wholeImage;
    private String wholeTeacherPhoto;
    /**
     * Serves as the paging cursor. ClassRoomMoreActivity takes this value from the last item in
     * its adapter and sends it as the offset string for the next page, so 12345 is sent as
     * "12345". If the field was never set, it is 0 and "0" is sent.
     */
    private long recordStartTime;
    /**
     * videoId is an int while recordId is a String; the web view link built in
     * ClassRoomMoreActivity uses recordId, not videoId.
     */
    private int videoId;
    private int dr;
    private int updateId;
    private int productColumnId;
    /**
     * Paired with recordStartTime but not used for paging; nothing here requires it to be at or
     * after the start time.
     */
    private long recordEndTime;
    private String sort;
    private int size;
    private String standpoint;
    private String position;
    private String certificate;
    private String description;
    private int chargeStatus;
    private int updateBy;
    private String createDate;
    private int recordedVideoWeight;
    private String sqlOrderBy;
    /**
     * teacherName, teacherPhoto and wholeTeacherPhoto are independent values; setting one leaves
     * the others unchanged.
     */
    private String teacherName;
    private String updateDate;
    private int createBy;
    private String tablePrefix;
    private String idColumnName;
    private int pubStatus;
    private String updateTime;
    private String weixinCover;
    private int isHighlight;
    private String wzkcphoto;
    private String teacherPhoto;

    public void setTeacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setIsHighlight(int isHighlight) {
        this.isHighlight = isHighlight;
    }

    public int getIsHighlight() {
        return isHighlight;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    /**
     * Returns the raw long; the activity turns it into the next-page offset by appending an empty
     * string to it.
     */
    public long getRecordStartTime() {
        return recordStartTime;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public int getDr() {
        return dr;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }


    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public int getUpdateId() {
        return updateId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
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


    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getCreatedTime() {
        return createdTime;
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


    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setWholeImage(String wholeImage) {
        this.wholeImage = wholeImage;
    }

    public String getWholeImage() {
        return wholeImage;
    }


    public void setRecordStartTimeStr(String recordStartTimeStr) {
        this.recordStartTimeStr = recordStartTimeStr;
    }

    public String getRecordStartTimeStr() {
        return recordStartTimeStr;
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

    public void setRecordEndTime(long recordEndTime) {
        this.recordEndTime = recordEndTime;
    }

    public long getRecordEndTime() {
        return recordEndTime;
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

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setProductColumnId(int productColumnId) {
        this.productColumnId = productColumnId;
    }

    public int getProductColumnId() {
        return productColumnId;
    }

    public void setStandpoint(String standpoint) {
        this.standpoint = standpoint;
    }

    public String getStandpoint() {
        return standpoint;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }


    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setRecordedVideoWeight(int recordedVideoWeight) {
        this.recordedVideoWeight = recordedVideoWeight;
    }

    public int getRecordedVideoWeight() {
        return recordedVideoWeight;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setPubStatus(int pubStatus) {
        this.pubStatus = pubStatus;
    }

    public int getPubStatus() {
        return pubStatus;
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

    public void setRecordEndTimeStr(String recordEndTimeStr) {
        this.recordEndTimeStr = recordEndTimeStr;
    }

    public String getRecordEndTimeStr() {
        return recordEndTimeStr;
    }


    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }


    public void setIsShowWeChat(int isShowWeChat) {
        this.isShowWeChat = isShowWeChat;
    }

    public int getIsShowWeChat() {
        return isShowWeChat;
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


    public void setNeedPassword(int needPassword) {
        this.needPassword = needPassword;
    }

    public int getNeedPassword() {
        return needPassword;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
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

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }
}
