/*
 * Stand-in for UMeng share (com.umeng.socialize, not served by any registry): ShareAction opens a plain share board
 * listing the platforms of setDisplayList; choosing one reports that platform to the callback. Nothing is sent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) names[i] = platforms[i].toString();
        new AlertDialog.Builder(activity)
                .setTitle(config.getTitleText())
                .setItems(names, (dialog, which) -> {
                    listener.onStart(platforms[which]);
                    listener.onResult(platforms[which]);
                })
                .setOnCancelListener(dialog -> listener.onCancel(null))
                .show();
    }
}
