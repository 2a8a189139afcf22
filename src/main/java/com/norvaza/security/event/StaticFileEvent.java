/*
 * Builds an event from a StaticFileEntity by copying its nLastWrite value, decoding its URL bytes
 * as GBK and taking the text after the last slash as the file name.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.StaticFileEntity;

import java.io.UnsupportedEncodingException;

public class StaticFileEvent {
    public String mUrl;
    public String mFileName;
    public int mLastWrite;

    public StaticFileEvent(StaticFileEntity staticFileEntity) {
        try {
            mLastWrite = staticFileEntity.nLastWrite;
            // trim() removes every char at or below U+0020, so trailing NUL bytes go too; if GBK
            // is unsupported, mUrl and mFileName stay null while mLastWrite is already set.
            mUrl = new String(staticFileEntity.szUrl, "GBK").trim();
            // With no slash lastIndexOf gives -1, so the whole URL becomes the file name; a
            // trailing slash gives an empty name.
            int i = mUrl.lastIndexOf("/");
            mFileName = mUrl.substring(i + 1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
