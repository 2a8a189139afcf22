/*
 * Sort reply: seven int fields (block, attribute, order, total, start, count, item length)
 * followed by an array of T; SortHeader repeats the same seven ints after its ResponseHeader.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * 响应排序的实体类
 */
@StructClass
public class ResponseSort<T> {
  @StructField(order = 0)
  public int nBlockId;

  @StructField(order = 1)
  public int nAttributeId;

  @StructField(order = 2)
  public int nOrder;

  @StructField(order = 3)
  public int nTotalNum;

  @StructField(order = 4)
  public int nStart;

  @StructField(order = 5)
  public int nNum;

  @StructField(order = 6)
  public int nItemLen;

  /**
   * Carries no length marker, so the array size comes from the constructor's len argument and not
   * from nNum.
   */
  @StructField(order = 7)
  public T [] mData;

  @SuppressWarnings("unchecked")
  public ResponseSort(Class<T> t, int len){
    try {
      mData = (T [])Array.newInstance(t, len);
      for (int i = 0; i < len; i++) {
        Array.set(mData, i, t.newInstance());
      }
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  @Override
  public String toString() {
    // mData is printed under the label sortingFieldInfos.
    return "ResponseSort{" +
        ", nBlockId=" + nBlockId +
        ", nAttributeId=" + nAttributeId +
        ", nOrder=" + nOrder +
        ", nTotalNum=" + nTotalNum +
        ", nStart=" + nStart +
        ", nNum=" + nNum +
        ", nItemLen=" + nItemLen +
        ", sortingFieldInfos=" + Arrays.toString(mData) +
        '}';
  }
}
