/*
 * Block IDs for sort requests: the small market IDs 2 and 5 to 9, and block kinds in which 13 is
 * the parent and 131 to 134 each append one digit to it.
 */
package com.norvaza.security.bean.param;

public class SortingBlockID {
    //use sortTag
    public static final int ASHARE = 2;     //A股
    public static final int SC_A = 6;       //科创版
    public static final int ZXB_A = 7;      //中小企业
    public static final int CIB_A = 8;      //创新层
    public static final int TIB_A = 9;      //三板转股
    public static final int SZ_A = 5;      //深圳三板转股

    /*********************************************/
    public static final int SORTING_BLOCK = 13;     //板块
    /**
     * Each sub-kind is 13 times 10 plus 1 to 4; for example, 132 is concept blocks.
     */
    public static final int SORTING_BUS_CONCEPT = 131;  //业务概念
    public static final int SORTING_BLOCK_CONCEPT = 132;    //概念板块
    public static final int SORTING_BLOCK_STYLE = 133;  //风格板块
    public static final int SORTING_BLOCK_ZONE = 134;   //地区板块
}
