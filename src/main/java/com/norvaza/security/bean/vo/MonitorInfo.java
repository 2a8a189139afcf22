/*
 * Plain record of one watch alert: security id, stock name, alert kind, value text, a colour code
 * and a time string. Each field is filled through its own setter, and all but time are also
 * public.
 */
package com.norvaza.security.bean.vo;

/**
 * 盯盘监控记录
 */
public class MonitorInfo {
    public long mSetSeqID;
    public int mSecurityID;
    public String stockName;
    public String monitorType;
    public String value;
    public int colorType;
    /**
     * Unlike the other fields, time can only be reached through setTime and getTime.
     */
    private String time;

    public void setmSetSeqID(long mSetSeqID) {
        this.mSetSeqID = mSetSeqID;
    }

    public void setmSecurityID(int mSecurityID) {
        this.mSecurityID = mSecurityID;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return HHmmss
     */
    public String getTime() {
        return time;
    }
}
