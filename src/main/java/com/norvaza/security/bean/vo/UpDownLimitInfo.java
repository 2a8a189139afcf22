/*
 * Holds a time-stamped count of up-limit, down-limit, up, down and unchanged items. toString ends
 * with a newline, so printed lists show one entry per line.
 */
package com.norvaza.security.bean.vo;

public class UpDownLimitInfo {
    public int time;
    public int upLimit;
    public int downLimit;
    public int upCount;
    public int downCount;
    public int equalCount;

    @Override
    public String toString() {
        return "UpDownLimitInfo{" +
                "time=" + time +
                ", upLimit=" + upLimit +
                ", downLimit=" + downLimit +
                ", upCount=" + upCount +
                ", downCount=" + downCount +
                ", equalCount=" + equalCount +
                '}' + "\n";
    }
}
