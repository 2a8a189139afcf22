/*
 * Opens the Umeng share board for a web link and passes the SDK's share events on to a callback
 * supplied by the caller. create builds a helper bound to one activity and its UMShareAPI. share
 * turns a ShareParamsInfo into a UMWeb with a title, thumbnail and description, styles the board,
 * and opens it showing only the channels in shareChannels. The inner listener reads the callback
 * field set by the latest share call, so each share replaces the previous callback.
 */
package com.norvaza.tlby.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.norvaza.tlby.R;
import com.norvaza.tlby.bean.ShareParamsInfo;

public class ShareHelper  {

    private UMWeb webMedia;
    private Activity activity;
    private ShareCallback callback;
    private UMShareAPI shareApi;
    /**
     * The fixed set of four platforms shown on the board, in this order.
     */
    private static final SHARE_MEDIA[] shareChannels = new SHARE_MEDIA[]{ SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};


    private ShareHelper(Activity activity){
        this.activity = activity;
        shareApi = UMShareAPI.get(activity);
    }

    public static ShareHelper create(Activity activity){
        return new ShareHelper(activity);
    }

    /**
     * Returns the UMShareAPI instance created for this helper's activity, so callers can use that
     * same instance.
     */
    public UMShareAPI getShareApi(){
        return shareApi;
    }

    public void share(ShareParamsInfo paramsInfo){
        // The callback must be non-null before the board opens, because every listener method
        // calls it without a check.
        this.callback = paramsInfo.getmCallBack();
        this.webMedia = new UMWeb(paramsInfo.getSharePath());
        webMedia.setTitle(paramsInfo.getTitle());

        // A non-empty image URL is used first; otherwise the thumbnail comes from the image
        // resource in the params.
        if(!TextUtils.isEmpty(paramsInfo.getImageUrl()))
            webMedia.setThumb(new UMImage(activity, paramsInfo.getImageUrl()));
        else
            webMedia.setThumb(new UMImage(activity, paramsInfo.getImageResource()));

        webMedia.setDescription(paramsInfo.getWithText());
        ShareBoardConfig shareConfig = new ShareBoardConfig();
        configureShareBoard(shareConfig);
        new ShareAction(activity)
                .setDisplayList(shareChannels)
                .withText(paramsInfo.getWithText())
                .withMedia(webMedia)
                .setCallback(new UmShareListener())
                .open(shareConfig);
    }

    /**
     * Places the board at the bottom with circular item backgrounds, hides the cancel button and
     * the indicator, and applies the app's text and background colors.
     */
    private void configureShareBoard(ShareBoardConfig config){
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);

        config.setTitleText("选择要分享的平台");
        config.setTitleTextColor(ContextCompat.getColor(activity, R.color.color_DDDFED));
        config.setCancelButtonTextColor(ContextCompat.getColor(activity, R.color.color_DDDFED));
        config.setMenuItemTextColor(ContextCompat.getColor(activity, R.color.color_DDDFED));

        config.setShareboardBackgroundColor(ContextCompat.getColor(activity, R.color.color_222224));
        config.setCancelButtonBackground(ContextCompat.getColor(activity, R.color.color_222224));
    }


    public interface ShareCallback {

        void onShareStart();

        void onShareResult(SHARE_MEDIA share_media);

        void onShareError();

        void onShareCancel();
    }

    /**
     * A non-static inner class, so each event reaches the enclosing helper's current callback; the
     * error details are dropped, and only onResult passes the platform on.
     */
    class UmShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            callback.onShareStart();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
               callback.onShareResult(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            callback.onShareError();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            callback.onShareCancel();
        }
    }

}
