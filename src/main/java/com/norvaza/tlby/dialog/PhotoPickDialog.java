/*
 * Offers three buttons: take a photo, choose one from the album, or cancel. The chosen image's
 * path is reported to a PickListener. The camera path checks camera permission and then uses
 * SimpleRxGalleryFinal, whose crop callbacks deliver the result. The album path checks storage
 * permission and opens RxGalleryFinal's single-image picker, whose crop result is handed on.
 * Cancel, permission refusals and the crop callbacks end in hide() rather than dismiss(), so the
 * dialog and its views stay built for the next show.
 */
package com.norvaza.tlby.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;

import com.jakewharton.rxbinding.view.RxView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.dialog.BaseDialog;

public class PhotoPickDialog extends BaseDialog {

    private Button btnPhoto;
    private Button btnAlbum;
    private Button btnCancel;

    private PickListener pickListener;

    private Activity activity;

    /**
     * Root of the inflated layout; the three buttons are looked up from it.
     */
    private View contentView2;

    public PhotoPickDialog(@NonNull Activity activity) {
        super(activity, R.style.MineDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView2 = LayoutInflater.from(activity).inflate(R.layout.dialog_photo_up, null);

        setContentView(contentView2);

        btnPhoto = (Button) contentView2.findViewById(R.id.btn_photo);
        btnAlbum = (Button) contentView2.findViewById(R.id.btn_album);
        btnCancel = (Button) contentView2.findViewById(R.id.btn_cancel);

        // Must run after the buttons are found, because it subscribes to their clicks.
        initWindow();
    }

    private void initWindow() {
        RxView.clicks(btnCancel).subscribe((Void) -> onCancelClick(Void));

        RxView.clicks(btnPhoto).subscribe((Void) -> onCameraClick(Void));

        RxView.clicks(btnAlbum).subscribe((Void) -> onAlbumClick(Void));
    }

    private void onCancelClick(Void aVoid) {
        // hide keeps the dialog object alive, so onCreate does not run again the next time it is
        // shown.
        hide();
    }

    private void onCameraClick(Void aVoid) {
        openCamera();
    }

    private void onAlbumClick(Void aVoid) {
        openAlbum();
    }

    private void openCamera() {

        // Only checks the permission; no request is made here, and a refusal is met with a toast
        // pointing to the settings page.
        if (AndPermission.hasPermissions(activity, Permission.Group.CAMERA)) {
            cn.finalteam.rxgalleryfinal.SimpleRxGalleryFinal.get().init(new cn.finalteam.rxgalleryfinal.SimpleRxGalleryFinal.RxGalleryFinalCropListener() {
                @Override
                @NonNull
                public Activity getSimpleActivity() {
                    // The camera and crop flow runs on the dialog's owning activity.
                    return PhotoPickDialog.this.activity;
                }

                @Override
                public void onCropCancel() {
                    Toast.makeText(getSimpleActivity(), "拍照被取消", Toast.LENGTH_SHORT).show();
                    PhotoPickDialog.this.hide();
                }

                @Override
                public void onCropSuccess(@Nullable Uri uri) {
                    if (pickListener != null){
                        pickListener.select(uri.getPath());
                    }
                    PhotoPickDialog.this.hide();
                }

                @Override
                public void onCropError(@NonNull String errorMsg) {
                    Toast.makeText(getSimpleActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    PhotoPickDialog.this.hide();
                }
            }).openCamera();
        } else {
            ToastUtils.showToast(activity, "您已经禁止相机权限，请去设置页面设置！");
            hide();
        }

    }

    private void openAlbum() {
        // Storage permission is required: without it the dialog hides and returns before the
        // gallery is opened.
        if (!AndPermission.hasPermissions(activity, Permission.Group.STORAGE)) {
            ToastUtils.showToast(activity, "您禁止了手机存储权限，请设置后才能打开相册！");
            hide();
            return;
        }

        // Without camera permission only a notice is shown; the album still opens.
        if (!AndPermission.hasPermissions(activity, Permission.Group.CAMERA)) {
            ToastUtils.showToast(activity, "您已经禁止相机权限，请去设置页面设置！");
            hide();
        }

        RxGalleryFinalApi.getInstance(activity)
                .openGalleryRadioImgDefault(new cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable<cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent img) throws Exception {
                        // Only logs; the path reaches the listener through the crop result below.
                        cn.finalteam.rxgalleryfinal.utils.Logger.i("只要选择图片就会触发");
                    }
                })
                .onCropImageResult(new cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object o) {
                        // The cropped result is passed on as its toString() value.
                        if (pickListener != null){
                            pickListener.select(o.toString());
                        }
                        cn.finalteam.rxgalleryfinal.utils.Logger.i("裁剪完成");
                        PhotoPickDialog.this.hide();
                    }

                    @Override
                    public boolean isActivityFinish() {
                        cn.finalteam.rxgalleryfinal.utils.Logger.i("返回false不关闭，返回true则为关闭");
                        return true;
                    }
                });
    }

    public void setPickListener(PickListener pickListener){
        this.pickListener = pickListener;
    }


    /**
     * select receives the path of the captured photo or the cropped image.
     */
    public interface PickListener {
        void select(String filePath);
    }

}
