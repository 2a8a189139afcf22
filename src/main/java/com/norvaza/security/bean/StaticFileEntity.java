/*
 * Carries a 64-byte file name, two ints and a URL byte array sized by the constructor, and prints
 * both text fields decoded from GBK.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.io.UnsupportedEncodingException;

@StructClass
public class StaticFileEntity {
    @StructField(order = 0)
    public byte[] szFileName = new byte[64];

    @StructField(order = 1)
    public int nFileLen;

    @StructField(order = 2)
    public int nLastWrite;

    @StructField(order = 3)
    public byte[] szUrl = new byte[0];

    /**
     * This is the only constructor, so the URL length must be known first. A negative length
     * throws NegativeArraySizeException, and zero leaves an empty URL string.
     */
    public StaticFileEntity(int nLenght){

        szUrl = new byte[nLenght];
    }


    @Override
    public String toString() {

        String szFileName1;
        String szUrl1;
        try {
            szFileName1 = new String(szFileName, "GBK").trim();
            szUrl1 = new String(szUrl, "GBK").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        return "StaticFileInfo{" +
                ", szFileName=" + szFileName1 +
                ", nFileLen=" + nFileLen +
                ", nLastWrite=" + nLastWrite +
                ", szUrl=" + szUrl1 +
                '}';
    }
}
