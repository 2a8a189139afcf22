/*
 * Read-only product record that holds a check code and a long endTime.
 */
package com.norvaza.tlby.user.bean.response;

/**
 * 用户购买的产品
 */
public class ProductInfo {

    private String checkCode;
    private long endTime;

    public String getCheckCode() {
        return checkCode;
    }

    public long getEndTime() {
        return endTime;
    }
}
