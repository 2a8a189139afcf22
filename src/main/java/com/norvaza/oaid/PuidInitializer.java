/*
 * Starts the SDK on a new thread and stores the OAID it later reports under the "puid" key in the
 * preferences file used by SpUtils.
 */
package com.norvaza.oaid;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;

public class PuidInitializer {

    public static final String PUID_KEY = "puid";

    public static void init(final Context context) {

        new Thread() {
            @Override
            public void run() {
                try {
                    // Must run before the fetcher is created; any exception here or below is
                    // printed and dropped, so nothing is stored.
                    JLibrary.InitEntry(context);
                    OaidFetcher fetcher = new OaidFetcher(new OaidFetcher.OaidCallback() {
                        @Override
                        public void onOaidReceived(String oaid) {
                            SpUtils.putString(context, PUID_KEY, oaid);
                        }
                    });
                    fetcher.requestOaid(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }


}
