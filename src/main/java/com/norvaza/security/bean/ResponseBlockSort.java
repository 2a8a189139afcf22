/*
 * Describes one block-sorting reply as public fields numbered 0 to 7 by StructField order: seven
 * int header values from nBlockId through nItemLen, then the SortingBlockEntity array last. nNum
 * carries an ArrayLengthMarker naming sortingBlockEntities, which ties that array to the count
 * stored just before nItemLen.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.ArrayLengthMarker;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

/**
 * 板块排序信息
 */
@StructClass
public class ResponseBlockSort {
    @StructField(order = 0)
    public int nBlockId;     //所属股票池
    @StructField(order = 1)
    public int nAttributeId; //属性枚举值
    @StructField(order = 2)
    public int nOrder; //1-升序,0-降序
    @StructField(order = 3)
    public int nTotalNum; //排序股票总个数
    @StructField(order = 4)
    public int nStart;
    @ArrayLengthMarker(fieldName = "sortingBlockEntities")
    @StructField(order = 5)
    public int nNum;
    @StructField(order = 6)
    public int nItemLen;
    @StructField(order = 7)
    public SortingBlockEntity[] sortingBlockEntities;

    @Override
    public String toString() {
        // Arrays.toString prints null when the entries array was never set, so this works on a
        // half-filled instance too.
        return "ResponseSort{" +
                ", nBlockId=" + nBlockId +
                ", nAttributeId=" + nAttributeId +
                ", nOrder=" + nOrder +
                ", nTotalNum=" + nTotalNum +
                ", nStart=" + nStart +
                ", nNum=" + nNum +
                ", nItemLen=" + nItemLen +
                ", sortingBlockEntities=" + Arrays.toString(sortingBlockEntities) +
                '}';
    }
}
