/*
 * Describes one static file entry. It holds a 64-byte name buffer, the length and last-write value
 * as ints, and a URL buffer whose size is set by the constructor argument. toString decodes both
 * buffers as GBK.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.io.UnsupportedEncodingException;

@StructClass
public class StaticFileInfo {
    @StructField(order = 0)
    public byte[] szFileName = new byte[64];
    @StructField(order = 1)
    public int nFileLen;
    @StructField(order = 2)
    public int nLastWrite;
    @StructField(order = 3)
    public byte[] szUrl = new byte[0];

    public StaticFileInfo(int urlLength) {
        // Replaces the empty default array, so a length of 0 keeps it empty and a negative length
        // throws NegativeArraySizeException.
        szUrl = new byte[urlLength];
    }

    @Override
    public String toString() {
        try {
            return "StaticFileInfo{" +
                    ", szFileName=" + (new String(szFileName, "GBK").trim()) +
                    ", nFileLen=" + nFileLen +
                    ", nLastWrite=" + nLastWrite +
                    ", szUrl=" + (new String(szUrl, "GBK").trim()) +
                    '}';
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
