/*
 * Sort reply header: a ResponseHeader followed by the same seven ints that open ResponseSort, in
 * orders 0 to 7, with no array after them.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

/**
 * 排序信息的头信息
 */
@StructClass
public class SortHeader {
  /**
   * Starts null until it is assigned.
   */
  @StructField(order = 0)
  public ResponseHeader responseHeader;

  @StructField(order = 1)
  public int nBlockId;

  @StructField(order = 2)
  public int nAttributeId;

  @StructField(order = 3)
  public int nOrder;

  @StructField(order = 4)
  public int nTotalNum;

  @StructField(order = 5)
  public int nStart;

  @StructField(order = 6)
  public int nNum;

  @StructField(order = 7)
  public int nItemLen;
}
