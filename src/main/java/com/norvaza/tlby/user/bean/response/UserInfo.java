/*
 * Holds a user's profile as a serializable bean: identity and contact strings, a token string,
 * account flags, timestamps and a list of bought products, each exposed through a plain getter and
 * setter. Only getUserBuyProduct adds logic, substituting a fresh empty list for a null field, and
 * toString prints a chosen subset of fields. Unlike the sibling DataSource beans, it implements
 * Serializable. Int and long fields read 0 and strings read null when never set, so callers cannot
 * tell an absent value from a zero.
 */
package com.norvaza.tlby.user.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//用户信息
public class UserInfo implements Serializable{

    /**
     * May stay null; read it through getUserBuyProduct, which masks null, or check for null when
     * touching the field directly.
     */
    private List<ProductInfo> userBuyProduct;
    /**
     * No constants for role or the other int codes are defined in this class.
     */
    private int role;

    private String operationChannel;

    /**
     * effectiveTime and expireTime are longs, while createTime and updateTime are strings, so
     * these timestamps cannot be compared without converting.
     */
    private long effectiveTime;

    private String channel;
    private int projectSource;
    private int source;
    private int dr;
    private int resourcesType;

    /**
     * JavaBeans naming turns this pair into a property called buyProduct, while the field is named
     * isBuyProduct, so accessor-based and field-based mappers see different names.
     */
    public boolean isBuyProduct() {
        return isBuyProduct;
    }

    public void setBuyProduct(boolean buyProduct) {
        isBuyProduct = buyProduct;
    }

    /**
     * Declared after its accessors; it is set only through setBuyProduct, and nothing here derives
     * it from userBuyProduct, so the flag and the list can disagree.
     */
    private boolean isBuyProduct;

    /**
     * Returns a new empty ArrayList when the field is null, without storing it, so items added to
     * that result are lost and each call hands back a different list. When the field is set, the
     * stored list itself is returned, so changes to it do change this object. Example: with no
     * list set, getUserBuyProduct().add(p) leaves the field null, and a later call still returns
     * size 0.
     */
    public List<ProductInfo> getUserBuyProduct() {
        if(userBuyProduct==null){
            return new ArrayList<>();
        }
        return userBuyProduct;
    }

    /**
     * Accepts null; getUserBuyProduct will then report an empty list again.
     */
    public void setUserBuyProduct(List<ProductInfo> userBuyProduct) {
        this.userBuyProduct = userBuyProduct;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getOperationChannel() {
        return operationChannel;
    }

    public void setOperationChannel(String operationChannel) {
        this.operationChannel = operationChannel;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getProjectSource() {
        return projectSource;
    }

    public void setProjectSource(int projectSource) {
        this.projectSource = projectSource;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getDr() {
        return dr;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public int getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(int resourcesType) {
        this.resourcesType = resourcesType;
    }

    /**
     * From here on, fields are interleaved with their accessors out of declaration order, so
     * search by name rather than by position.
     */
    private String phone;
    private long expireTime;
    private int userId;
    private String serverHost;
    private String userUuid;
    private String qqId;
    private String phone_uuid;
    private String model;
    /**
     * Only a plain holder here; nothing in this class keeps it in step with the field of the same
     * name in TokenInfo.
     */
    private String centralToken;
    private String encodePhone;
    private String idColumnName;
    private String username;
    private String weixinId;
    private String brand;
    private String ephone;
    private String nickname;
    private String sort;
    private String order;
    private String tablePrefix;
    private String sqlOrderBy;
    private String salt;
    /**
     * offset and limit, like the other int fields, read 0 when never set.
     */
    private int offset;
    private String createTime;
    private String weiboId;
    private int limit;
    private int isInside;
    private String password;
    private String updateTime;
    private String photo;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    /**
     * Declared between accessors rather than with the other fields; it is a String with a plain
     * accessor pair further down.
     */
    private String riskassessment;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCentralToken() {
        return centralToken;
    }

    public void setCentralToken(String centralToken) {
        this.centralToken = centralToken;
    }


    public int getIsInside() {
        return isInside;
    }

    public void setIsInside(int isInside) {
        this.isInside = isInside;
    }


    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getEphone() {
        return ephone;
    }

    public void setEphone(String ephone) {
        this.ephone = ephone;
    }


    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }


    public String getSqlOrderBy() {
        return sqlOrderBy;
    }

    public void setSqlOrderBy(String sqlOrderBy) {
        this.sqlOrderBy = sqlOrderBy;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getPhone_uuid() {
        return phone_uuid;
    }

    public void setPhone_uuid(String phone_uuid) {
        this.phone_uuid = phone_uuid;
    }


    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRiskassessment() {
        return riskassessment;
    }

    public void setRiskassessment(String riskassessment) {
        this.riskassessment = riskassessment;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }



    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }


    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTablePrefix() {
        return tablePrefix;
    }

    public void setTablePrefix(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }


    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getEncodePhone() {
        return encodePhone;
    }

    public void setEncodePhone(String encodePhone) {
        this.encodePhone = encodePhone;
    }

    public String getIdColumnName() {
        return idColumnName;
    }

    public void setIdColumnName(String idColumnName) {
        this.idColumnName = idColumnName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Declared next to its own accessors, apart from the other fields.
     */
    private String phone_mask;

    public String getPhone_mask() {
        return phone_mask;
    }

    public void setPhone_mask(String phone_mask) {
        this.phone_mask = phone_mask;
    }

    /**
     * Appends role, the source and type ints, several strings, offset, userId, the list size and
     * isBuyProduct; a null list prints as 0 rather than throwing. Fields that are not appended,
     * such as phone, password, centralToken, the time fields and the social ids, never show up in
     * the output. Example: with no list and userId 7, the text holds userBuyProduct.size=0 and
     * userId=7.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserInfo{");
        sb.append("role=").append(role);
        sb.append(", projectSource=").append(projectSource);
        sb.append(", source=").append(source);
        sb.append(", dr=").append(dr);
        sb.append(", resourcesType=").append(resourcesType);
        // Strings are wrapped in single quotes; a null prints as 'null', which looks the same as
        // the literal text null.
        sb.append(", nickname='").append(nickname).append('\'');
        sb.append(", brand='").append(brand).append('\'');
        sb.append(", ephone='").append(ephone).append('\'');
        sb.append(", order='").append(order).append('\'');
        sb.append(", sqlOrderBy='").append(sqlOrderBy).append('\'');
        sb.append(", salt='").append(salt).append('\'');
        sb.append(", offset=").append(offset);
        sb.append(", phone_uuid='").append(phone_uuid).append('\'');
        sb.append(", userId=").append(userId);
        sb.append(", userUuid='").append(userUuid).append('\'');
        sb.append(", idColumnName='").append(idColumnName).append('\'');
        sb.append(", username='").append(username).append('\'');
        // Guards the size call, since userBuyProduct may be null here and toString does not go
        // through the getter.
        sb.append(", userBuyProduct.size=").append(userBuyProduct == null ? 0 : userBuyProduct.size());
        sb.append(", isBuyProduct=").append(isBuyProduct);
        sb.append('}');
        return sb.toString();
    }
}
