/*
 * Holds one stock-count record: ids, a product name, type and day ints, stock numbers, audit
 * fields, paging and sort strings, and untyped date and record values, each with a plain getter
 * and setter and no checks. It implements neither DataSource nor Serializable, unlike UserInfo and
 * the DataSource beans beside it. The Object-typed fields accept any value, so readers must cast
 * or inspect them.
 */
package com.norvaza.tlby.user.bean.response;

import java.util.List;

//用户股票数量信息
public class UserStockNumInfo {

    private int id;
    private String productName;
    /**
     * Uses an underscore name, so its accessors are getProduct_id and setProduct_id, unlike the
     * camel-case fields around it.
     */
    private int product_id;
    private int type;
    /**
     * useStockNum and stockNum are separate ints; nothing here computes one from the other or
     * bounds either.
     */
    private int useStockNum;

    /**
     * The targetName accessors come before the field they use; Java allows this because fields are
     * class members, not local variables.
     */
    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    private String targetName;
    private int stockNum;
    private int createBy;
    private int updateBy;
    private String remarks;
    private int day;
    private String sort;
    private int targetModel;
    /**
     * offset and limit default to 0 when never set.
     */
    private int offset;
    private int limit;
    /**
     * createTime is a long, while createDate, updateDate and targetEndTime are typed Object, so
     * time values arrive in different forms and need a type check before use.
     */
    private long createTime;
    private Object createDate;
    /**
     * Returns the value exactly as set, possibly null; callers must cast it.
     */
    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    private Object updateDate;
    private Object targetEndTime;
    private String sqlOrderBy;
    /**
     * dr is an int that reads 0 when never set; no constants for it are defined here.
     */
    private int dr;
    private String keywords;
    private String order;
    private String tablePrefix;
    private String idColumnName;
    /**
     * Wildcard list: elements come back typed as Object, and setTargetRecords accepts a list of
     * any element type; getTargetRecords returns null if never set.
     */
    private List<?> targetRecords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDr() {
        return dr;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getUseStockNum() {
        return useStockNum;
    }

    public void setUseStockNum(int useStockNum) {
        this.useStockNum = useStockNum;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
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

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTargetModel() {
        return targetModel;
    }

    public void setTargetModel(int targetModel) {
        this.targetModel = targetModel;
    }

    public Object getTargetEndTime() {
        return targetEndTime;
    }

    public void setTargetEndTime(Object targetEndTime) {
        this.targetEndTime = targetEndTime;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<?> getTargetRecords() {
        return targetRecords;
    }

    public void setTargetRecords(List<?> targetRecords) {
        this.targetRecords = targetRecords;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTablePrefix() {
        return tablePrefix;
    }

    public void setTablePrefix(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }

    public String getIdColumnName() {
        return idColumnName;
    }

    public void setIdColumnName(String idColumnName) {
        this.idColumnName = idColumnName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
