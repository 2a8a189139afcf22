/*
 * Plain holder of up/down breadth statistics: int counters named by price-change band, series and
 * open-limit counts, totals, and one float rate. It has no logic beyond a toString that prints
 * every field in declaration order.
 */
package com.norvaza.security.bean.vo;

//涨跌概括
public class UpDownInfo {
    /**
     * All fields are public and default to 0; whatever builds this object sets them directly.
     */
    public int upLimit;
    public int up7ToLimit;
    public int up5To7;
    public int up2To5;
    public int up0To2;
    public int equal0;
    public int down0To2;
    public int down2To5;
    public int down5To7;
    public int down7ToLimit;
    public int downLimit;
    public int upLimitSeries;
    public int downLimitSeries;
    public int upLimitOpen;
    public int downLimitOpen;
    /**
     * The totals are stored, not computed from the band counters, so nothing here keeps the two
     * consistent.
     */
    public int upCount;
    public int downCount;
    public int equalCount;
    public float openLimitRate;

    @Override
    public String toString() {
        return "UpDownInfo{" +
                "upLimit=" + upLimit +
                ", up7ToLimit=" + up7ToLimit +
                ", up5To7=" + up5To7 +
                ", up2To5=" + up2To5 +
                ", up0To2=" + up0To2 +
                ", equal0=" + equal0 +
                ", down0To2=" + down0To2 +
                ", down2To5=" + down2To5 +
                ", down5To7=" + down5To7 +
                ", down7ToLimit=" + down7ToLimit +
                ", downLimit=" + downLimit +
                ", upLimitSeries=" + upLimitSeries +
                ", downLimitSeries=" + downLimitSeries +
                ", upLimitOpen=" + upLimitOpen +
                ", downLimitOpen=" + downLimitOpen +
                ", upCount=" + upCount +
                ", downCount=" + downCount +
                ", equalCount=" + equalCount +
                ", openLimitRate=" + openLimitRate +
                '}';
    }
}
