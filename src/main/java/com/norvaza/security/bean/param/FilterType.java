/*
 * Holds integer IDs that tag a sort or filter request by kind; the values run 1 through 9 without
 * gaps, and 10 is set apart for ordering by block ID.
 */
package com.norvaza.security.bean.param;

public class FilterType {

    //类型SiftID
    public static final int REQUEST_HIGH_LIMIT_SORT = 1;
    public static final int REQUEST_LOW_LIMIT_SORT = 2;
    public static final int REQUEST_SERIES_HIGH_LIMIT_SORT = 3;
    public static final int REQUEST_SERIES_LOW_LIMIT_SORT = 4;
    public static final int REQUEST_HIGH_LIMIT_OPEN_SORT = 5;
    public static final int REQUEST_LOW_LIMIT_OPEN_SORT = 6;
    public static final int REQUEST_BOMB_LIMIT_RATE_SORT = 7;
    public static final int REQUEST_BLOCK_SORT = 8;
    public static final int REQUEST_STOCK_SORT = 9;
    //排序 依据板块ID 排序
    public static final int REQUEST_BOLCK_NORM = 10;

}
