/*
 * One price level of an order book: an int price at order 0 and a long volume at order 1, printed
 * with Chinese labels.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class QuoteRecord {
    @StructField(order = 0)
    public int          mPx;         // 委托价格
    @StructField(order = 1)
    public long         mLlVolume;   // 委托数量

    @Override
    public String toString() {
        return "QuoteRecord{" +
                "委托价格" +
                ":nPx=" + mPx +
                ",  委托数量" +
                ":llVolume=" + mLlVolume +
                '}';
    }
}
