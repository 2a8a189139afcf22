/*
 * Groups a title with today's and yesterday's counts in public fields.
 */
package com.norvaza.tlby.market.bean.response;

public class RiseLimitInfo {
    public String title;
    public int todayCount;
    public int yesterdayCount;
}
