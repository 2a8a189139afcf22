/*
 * Holds one class notice record as a plain data bean of 55 private fields, each with a setter and
 * getter that store and return it without checks. It implements Parcelable so a record can be
 * flattened into an Android Parcel and rebuilt. writeToParcel emits every field in one fixed
 * order, and both the Parcel constructor used by CREATOR and readFromParcel consume them in that
 * same order, so the three sequences must stay aligned. Two fields are longs, seventeen are ints
 * and thirty-six are strings, and each is written with the matching typed Parcel call.
 */
package com.norvaza.tlby.classroom.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvaza.common.base.DataSource;

/**
 * Parcel support covers every declared field, so adding a field means adding it to writeToParcel,
 * readFromParcel and the Parcel constructor at the same position.
 */
public class ClassNoticeDetailInfo implements Parcelable, DataSource {

    /**
     * Fields start at null, 0 or 0L after the no-arg constructor until a setter or a parcel read
     * fills them.
     */
    private String coverPath;
    private String teacherPhoto;
    private String liveDetailUrl;
    private String productName;
    private String directSourceId;
    /**
     * Int fields travel as 4-byte values via writeInt and readInt; an unset one arrives as 0,
     * indistinguishable from a real 0.
     */
    private int updateId;
    private int configId;
    private int limit;
    private String weixinCover;
    private String wholeTeacherPhoto;
    /**
     * beginTime and endTime are the only long fields; they use writeLong and readLong, keeping the
     * full 64-bit range.
     */
    private long beginTime;
    private String order;
    private int productId;
    /**
     * order and sort are strings, not numbers, so no numeric ordering rule is enforced on them
     * here.
     */
    private String sort;
    private int viewNum;
    private String wzkcphoto;
    private int createId;
    private int productColumnId;
    /**
     * String fields may be null; writeString and readString carry null through a parcel and it
     * comes back as null.
     */
    private String beginTimeStr;
    private String wholeCoverPath;
    private String detailUrl;
    private String position;
    /**
     * status, orderStatus and chargeStatus are bare ints; no value is interpreted or checked
     * anywhere in this class.
     */
    private int status;
    private String updateDate;
    private String countdownTime;
    private String certificate;
    private String description;
    private int orderStatus;
    private String remark;
    private int chargeStatus;
    private String title;
    private int updateBy;
    private String channelId;
    private String createDate;
    private String sqlOrderBy;
    private String teacherName;
    private String wztgjsphoto;
    private String updateTime;
    private int isPushWeChat;
    /**
     * liveId is an int here, while LiveDetailRequest takes its live id as a String, so a caller
     * bridging them must convert, e.g. 42 becomes "42" via String.valueOf.
     */
    private int liveId;
    private int isShow;
    private String token;
    private String channelDescription;
    private int createBy;
    private int pushStartStatus;
    private int teacherId;
    private String createTime;
    private String tablePrefix;
    private String appShowStartTime;
    private String endTimeStr;
    private String channelName;
    private long endTime;
    private String wztgmsphoto;
    private String idColumnName;
    private String remarks;

    /**
     * Every setter stores its argument directly with no validation or copy, and String setters
     * accept null.
     */
    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * Every getter returns the field as stored; a String getter returns null when the value was
     * never set or arrived as null.
     */
    public String getCoverPath() {
        return coverPath;
    }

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

    /**
     * configId is an int here but a String in RecordLiveRecentRequest; passing it there needs a
     * conversion such as String.valueOf(getConfigId()).
     */
    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public int getConfigId() {
        return configId;
    }

    /**
     * Any int is kept, including 0 or negative values; nothing here bounds it.
     */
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

    /**
     * Updates only the numeric value; beginTimeStr is separate and is not recomputed, so the two
     * can disagree if only one is set.
     */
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

    /**
     * Any int is kept; the count is not incremented or bounded by this class.
     */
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

    /**
     * Stored independently of beginTime; nothing in this class parses or formats between them.
     */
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

    /**
     * Accepts any int without a range check.
     */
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
     * isPushWeChat and isShow are ints rather than booleans, so any value, not just 0 or 1, is
     * stored and parceled unchanged.
     */
    public void setIsPushWeChat(int isPushWeChat) {
        this.isPushWeChat = isPushWeChat;
    }

    public int getIsPushWeChat() {
        return isPushWeChat;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getLiveId() {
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

    /**
     * endTimeStr, like beginTimeStr, is not tied to its long counterpart; setEndTime does not
     * touch it.
     */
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
     * Stored as a long and parceled with writeLong, right before wztgmsphoto in the sequence.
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

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Returns 0, which tells the platform the flattened form holds no file descriptors or other
     * special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 55 fields in declaration order and ignores flags; a Parcel carries no field
     * names, so the readers must consume exactly this sequence of types, and a mismatched type or
     * position shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverPath);
        dest.writeString(this.teacherPhoto);
        dest.writeString(this.liveDetailUrl);
        dest.writeString(this.productName);
        dest.writeString(this.directSourceId);
        // First int of the sequence, after five strings; the readers take it sixth, so reordering
        // either side would hand each later field the bytes of its neighbor.
        dest.writeInt(this.updateId);
        dest.writeInt(this.configId);
        dest.writeInt(this.limit);
        dest.writeString(this.weixinCover);
        dest.writeString(this.wholeTeacherPhoto);
        // writeLong must pair with readLong at the same position; writing it as an int would
        // misalign all 44 fields that follow.
        dest.writeLong(this.beginTime);
        dest.writeString(this.order);
        // Strings and ints interleave freely here; only the matching order in the readers matters,
        // not any grouping by type.
        dest.writeInt(this.productId);
        dest.writeString(this.sort);
        dest.writeInt(this.viewNum);
        dest.writeString(this.wzkcphoto);
        dest.writeInt(this.createId);
        dest.writeInt(this.productColumnId);
        dest.writeString(this.beginTimeStr);
        dest.writeString(this.wholeCoverPath);
        dest.writeString(this.detailUrl);
        dest.writeString(this.position);
        dest.writeInt(this.status);
        dest.writeString(this.updateDate);
        dest.writeString(this.countdownTime);
        dest.writeString(this.certificate);
        dest.writeString(this.description);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.remark);
        dest.writeInt(this.chargeStatus);
        dest.writeString(this.title);
        dest.writeInt(this.updateBy);
        dest.writeString(this.channelId);
        dest.writeString(this.createDate);
        // sqlOrderBy, tablePrefix and idColumnName are carried like any other string; this class
        // does nothing else with them.
        dest.writeString(this.sqlOrderBy);
        dest.writeString(this.teacherName);
        dest.writeString(this.wztgjsphoto);
        dest.writeString(this.updateTime);
        dest.writeInt(this.isPushWeChat);
        dest.writeInt(this.liveId);
        dest.writeInt(this.isShow);
        dest.writeString(this.token);
        dest.writeString(this.channelDescription);
        dest.writeInt(this.createBy);
        dest.writeInt(this.pushStartStatus);
        dest.writeInt(this.teacherId);
        dest.writeString(this.createTime);
        dest.writeString(this.tablePrefix);
        dest.writeString(this.appShowStartTime);
        dest.writeString(this.endTimeStr);
        dest.writeString(this.channelName);
        // Second long of the sequence, at position 52, matched by readLong in both readers.
        dest.writeLong(this.endTime);
        dest.writeString(this.wztgmsphoto);
        dest.writeString(this.idColumnName);
        // Last field written; any new field added after it must also be read last in both readers.
        dest.writeString(this.remarks);
    }

    /**
     * Overwrites every field of this existing instance by reading from the parcel's current
     * position in the order writeToParcel used; after writing into a Parcel the caller must rewind
     * it, for example with setDataPosition(0), or the reads start past the data.
     */
    public void readFromParcel(Parcel source) {
        this.coverPath = source.readString();
        this.teacherPhoto = source.readString();
        this.liveDetailUrl = source.readString();
        this.productName = source.readString();
        this.directSourceId = source.readString();
        this.updateId = source.readInt();
        this.configId = source.readInt();
        this.limit = source.readInt();
        this.weixinCover = source.readString();
        this.wholeTeacherPhoto = source.readString();
        this.beginTime = source.readLong();
        this.order = source.readString();
        this.productId = source.readInt();
        this.sort = source.readString();
        this.viewNum = source.readInt();
        this.wzkcphoto = source.readString();
        this.createId = source.readInt();
        this.productColumnId = source.readInt();
        this.beginTimeStr = source.readString();
        this.wholeCoverPath = source.readString();
        this.detailUrl = source.readString();
        this.position = source.readString();
        // status is the 23rd item both here and in writeToParcel; the two positions must match.
        this.status = source.readInt();
        this.updateDate = source.readString();
        this.countdownTime = source.readString();
        this.certificate = source.readString();
        this.description = source.readString();
        this.orderStatus = source.readInt();
        this.remark = source.readString();
        this.chargeStatus = source.readInt();
        this.title = source.readString();
        this.updateBy = source.readInt();
        this.channelId = source.readString();
        this.createDate = source.readString();
        this.sqlOrderBy = source.readString();
        this.teacherName = source.readString();
        this.wztgjsphoto = source.readString();
        this.updateTime = source.readString();
        this.isPushWeChat = source.readInt();
        this.liveId = source.readInt();
        this.isShow = source.readInt();
        this.token = source.readString();
        this.channelDescription = source.readString();
        this.createBy = source.readInt();
        this.pushStartStatus = source.readInt();
        this.teacherId = source.readInt();
        this.createTime = source.readString();
        this.tablePrefix = source.readString();
        this.appShowStartTime = source.readString();
        this.endTimeStr = source.readString();
        this.channelName = source.readString();
        this.endTime = source.readLong();
        this.wztgmsphoto = source.readString();
        this.idColumnName = source.readString();
        this.remarks = source.readString();
    }

    /**
     * Leaves every field at its default, for building a record through setters.
     */
    public ClassNoticeDetailInfo() {
    }

    /**
     * Protected, so code outside the package and subclasses reaches it through CREATOR; it repeats
     * the read order of readFromParcel field for field, and the two must change together.
     */
    protected ClassNoticeDetailInfo(Parcel in) {
        this.coverPath = in.readString();
        this.teacherPhoto = in.readString();
        this.liveDetailUrl = in.readString();
        this.productName = in.readString();
        this.directSourceId = in.readString();
        this.updateId = in.readInt();
        this.configId = in.readInt();
        this.limit = in.readInt();
        this.weixinCover = in.readString();
        this.wholeTeacherPhoto = in.readString();
        // beginTime is the 11th item, read as a long to match its writeLong.
        this.beginTime = in.readLong();
        this.order = in.readString();
        this.productId = in.readInt();
        this.sort = in.readString();
        this.viewNum = in.readInt();
        this.wzkcphoto = in.readString();
        this.createId = in.readInt();
        this.productColumnId = in.readInt();
        this.beginTimeStr = in.readString();
        this.wholeCoverPath = in.readString();
        this.detailUrl = in.readString();
        this.position = in.readString();
        this.status = in.readInt();
        this.updateDate = in.readString();
        this.countdownTime = in.readString();
        this.certificate = in.readString();
        this.description = in.readString();
        this.orderStatus = in.readInt();
        this.remark = in.readString();
        this.chargeStatus = in.readInt();
        this.title = in.readString();
        this.updateBy = in.readInt();
        this.channelId = in.readString();
        this.createDate = in.readString();
        this.sqlOrderBy = in.readString();
        this.teacherName = in.readString();
        this.wztgjsphoto = in.readString();
        this.updateTime = in.readString();
        this.isPushWeChat = in.readInt();
        this.liveId = in.readInt();
        this.isShow = in.readInt();
        this.token = in.readString();
        this.channelDescription = in.readString();
        this.createBy = in.readInt();
        this.pushStartStatus = in.readInt();
        this.teacherId = in.readInt();
        this.createTime = in.readString();
        this.tablePrefix = in.readString();
        this.appShowStartTime = in.readString();
        this.endTimeStr = in.readString();
        this.channelName = in.readString();
        // endTime is the 52nd item, read with readLong to match its writeLong.
        this.endTime = in.readLong();
        this.wztgmsphoto = in.readString();
        this.idColumnName = in.readString();
        this.remarks = in.readString();
    }

    /**
     * Android unmarshalling looks up this public static field named CREATOR, so its name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ClassNoticeDetailInfo> CREATOR = new Parcelable.Creator<ClassNoticeDetailInfo>() {
        @Override
        public ClassNoticeDetailInfo createFromParcel(Parcel source) {
            // Builds a fresh instance through the Parcel constructor; the parcel must be
            // positioned at the start of this object's data.
            return new ClassNoticeDetailInfo(source);
        }

        @Override
        public ClassNoticeDetailInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null, e.g. size 3 gives three
            // null entries.
            return new ClassNoticeDetailInfo[size];
        }
    };
}
