/* Stand-in for the MSA OAID SDK (vendor .aar, not served): its native-library entry, nothing to load here. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
