/*
 * Record that pairs a security ID and a time with six UpDownItem entries.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class HistoryLimitEntity {

    @StructField(order = 0)   public int mSecurityID;
    @StructField(order = 1)   public int mTime;
    /**
     * Pre-filled with six instances, so the array has a fixed length and no null slots.
     */
    @StructField(order = 2)   public UpDownItem[] upDownItems = new UpDownItem[]
            {new UpDownItem(), new UpDownItem(), new UpDownItem(), new UpDownItem(), new UpDownItem(), new UpDownItem()};
}
