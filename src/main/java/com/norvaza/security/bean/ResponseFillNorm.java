/*
 * Holds a Norm array as its only struct field, with every slot pre-filled by a new Norm so none
 * starts null.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ResponseFillNorm {
    @StructField(order = 0)
    public Norm[] norms;

    public ResponseFillNorm(int size) {
        norms = new Norm[size];
        for (int i = 0; i < size; i++)
            norms[i] = new Norm();
    }
}
