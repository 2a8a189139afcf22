/* Stand-in for UMeng share (not served): a share thumbnail from a URL or a drawable resource. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resource) {
    }
}
