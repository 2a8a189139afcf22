/*
 * Struct whose annotated fields, plus those of its nested Detail field, StructUtil gathers by
 * order into the key 2007,2009,2010,2008; remark has no annotation and, being a String, is
 * skipped.
 */
package com.norvaza.security.structmap;

public class Packet {

    @StructField2(order = 0, code = 2007)
    public String stockCode;

    public static class Detail {
        @StructField2(order = 1, code = 2009)
        public String market;

        @StructField2(order = 2, code = 2010)
        public String exchange;
    }

    @StructField2(order = 3, code = 2008)
    public String stockName;

    public Detail detail;
    public String remark;
}
