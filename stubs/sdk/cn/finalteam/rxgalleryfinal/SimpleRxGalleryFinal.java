/*
 * Stand-in for the camera helper of RxGalleryFinal's sample (SimpleRxGalleryFinal, not served by any registry):
 * openCamera() hands back one taken photo at once (a small PNG in the cache dir) as the crop result.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.net.Uri;

public class SimpleRxGalleryFinal {
    private static final SimpleRxGalleryFinal INSTANCE = new SimpleRxGalleryFinal();
    private RxGalleryFinalCropListener listener;

    public static SimpleRxGalleryFinal get() {
        return INSTANCE;
    }

    public SimpleRxGalleryFinal init(RxGalleryFinalCropListener listener) {
        this.listener = listener;
        return this;
    }

    public void openCamera() {
        listener.onCropSuccess(Uri.fromFile(RxGalleryFinalApi.pickedImage(listener.getSimpleActivity())));
    }

    public interface RxGalleryFinalCropListener {
        Activity getSimpleActivity();

        void onCropCancel();

        void onCropSuccess(Uri uri);

        void onCropError(String errorMessage);
    }
}
