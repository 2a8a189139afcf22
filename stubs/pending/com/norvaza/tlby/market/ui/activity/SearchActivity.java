/*
 * Compile placeholder for the market search screen (market.ui.activity.SearchActivity, a market issue), so that
 * webview/bridge/JsBridge (goSearch) builds on the 课堂/web branch. It only names the entry JsBridge calls and opens
 * nothing. Delete this file (and stubs/pending from pom.xml once empty) when the real SearchActivity is merged.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Context;

public class SearchActivity {

    public static void startSearchActivity(Context context) {
    }
}
