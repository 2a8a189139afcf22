/*
 * Defines int codes for sorting blocks as public constants, in two runs: 1 through 13, and 131
 * through 134.
 */
package com.norvaza.security.bean;

public class SortingBlockID {
    public static final int INDEX = 1;
    public static final int ASHARE = 2;
    public static final int BSHARE = 3;
    public static final int FUND = 4;
    public static final int SH_A = 5;
    public static final int SZ_A = 6;
    public static final int ZXB = 7;
    public static final int CYB = 8;
    public static final int SH_B = 9;
    public static final int SZ_B = 10;
    public static final int BOND = 11;
    public static final int SORTING_BLOCK_COUNT = 12;
    public static final int SORTING_BLOCK = 13;

    /**
     * 概念
     */
    public static final int SORTING_BUS_CONCEPT = 131;
    /**
     * Codes 131 to 134 continue the run begun by SORTING_BUS_CONCEPT and stay apart from 1 to 13,
     * so all seventeen values are distinct.
     */
    public static final int SORTING_BLOCK_CONCEPT = 132;
    public static final int SORTING_BLOCK_STYLE = 133;
    public static final int SORTING_BLOCK_ZONE = 134;
}
