/*
 * Holds the values for one share action: title, text, an image given as a URL or a resource id, a
 * path and a ShareHelper callback, all read through getters.
 */
package com.norvaza.tlby.bean;

import com.norvaza.tlby.utils.ShareHelper;

/**
 * 分享参数
 */
public class ShareParamsInfo {
    private String title;
    private String withText;
    /**
     * Has a getter but no setter here, so through the accessors shown it stays null.
     */
    private String imageUrl;
    /**
     * A primitive int, so it is 0 until setImageResource is called.
     */
    private int imageResource;
    private String sharePath;
    private ShareHelper.ShareCallback mCallBack;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWithText() {
        return withText;
    }

    public void setWithText(String withText) {
        this.withText = withText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public ShareHelper.ShareCallback getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(ShareHelper.ShareCallback mCallBack) {
        this.mCallBack = mCallBack;
    }
}
