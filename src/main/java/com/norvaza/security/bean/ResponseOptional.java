/*
 * Describes a reply holding OptionalEntity items with the same layout as the sorting replies: an
 * int header numbered 0 to 6 by StructField order, then the OptionalEntity array at order 7. nNum
 * carries an ArrayLengthMarker naming optionalEntities.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.ArrayLengthMarker;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

@StructClass
public class ResponseOptional {
    @StructField(order = 0)
    public int nBlockId;    //所属股票池
    @StructField(order = 1)
    public int nAttributeId; //属性枚举值
    @StructField(order = 2)
    public int nOrder;
    @StructField(order = 3)
    public int nTotalNum;
    @StructField(order = 4)
    public int nStart;
    @ArrayLengthMarker(fieldName = "optionalEntities")
    @StructField(order = 5)
    public int nNum;
    @StructField(order = 6)
    public int nItemLen;
    @StructField(order = 7)
    public OptionalEntity[] optionalEntities;

    @Override
    public String toString() {
        // The entries appear under the label sortUpDownLimitInfos, and Arrays.toString prints null
        // when the array is unset.
        return "ResponseSort{" +
                ", nBlockId=" + nBlockId +
                ", nAttributeId=" + nAttributeId +
                ", nOrder=" + nOrder +
                ", nTotalNum=" + nTotalNum +
                ", nStart=" + nStart +
                ", nNum=" + nNum +
                ", nItemLen=" + nItemLen +
                ", sortUpDownLimitInfos=" + Arrays.toString(optionalEntities) +
                '}';
    }
}
