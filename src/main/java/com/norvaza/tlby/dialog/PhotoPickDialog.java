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

import cn.finalteam.rxgalleryfinal.d_2;

import com.d.a.b.f;
import com.yanzhenjie.permission.b_2;
import com.yanzhenjie.permission.e_2;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.dialog.BaseDialog;

public class PhotoPickDialog extends BaseDialog {

    private Button btnPhoto;
    private Button btnAlbum;
    private Button btnCancel;

    private PickListener pickListener;

    private Activity activity;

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

        initWindow();
    }

    private void initWindow() {
        f.d(btnCancel).g((Void) -> onCancelClick(Void));

        f.d(btnPhoto).g((Void) -> onCameraClick(Void));

        f.d(btnAlbum).g((Void) -> onAlbumClick(Void));
    }

    private void onCancelClick(Void aVoid) {
        hide();
    }

    private void onCameraClick(Void aVoid) {
        openCamera();
    }

    private void onAlbumClick(Void aVoid) {
        openAlbum();
    }

    private void openCamera() {

        if (b_2.b(activity, e_2.a_2.b)) {
            uk.co.senab.photoview.e.a().a(new uk.co.senab.photoview.e.a_2() {
                @Override
                @NonNull
                public Activity a() {
                    return PhotoPickDialog.this.activity;
                }

                @Override
                public void b() {
                    Toast.makeText(a(), "拍照被取消", Toast.LENGTH_SHORT).show();
                    PhotoPickDialog.this.hide();
                }

                @Override
                public void a(@Nullable Uri uri) {
                    if (pickListener != null){
                        pickListener.select(uri.getPath());
                    }
                    PhotoPickDialog.this.hide();
                }

                @Override
                public void a(@NonNull String errorMsg) {
                    Toast.makeText(a(), errorMsg, Toast.LENGTH_SHORT).show();
                    PhotoPickDialog.this.hide();
                }
            }).b();
        } else {
            ToastUtils.showToast(activity, "您已经禁止相机权限，请去设置页面设置！");
            hide();
        }

    }

    private void openAlbum() {
        if (!b_2.b(activity, e_2.a_2.i)) {
            ToastUtils.showToast(activity, "您禁止了手机存储权限，请设置后才能打开相册！");
            hide();
            return;
        }

        // Without camera permission only a notice is shown; the album still opens.
        if (!b_2.b(activity, e_2.a_2.b)) {
            ToastUtils.showToast(activity, "您已经禁止相机权限，请去设置页面设置！");
            hide();
        }

        d_2.a(activity)
                .a(new cn.finalteam.rxgalleryfinal.e.c_2<cn.finalteam.rxgalleryfinal.e.a.e>() {
                    @Override
                    protected void a(cn.finalteam.rxgalleryfinal.e.a.e img) throws Exception {
                        cn.finalteam.rxgalleryfinal.g.h.c("只要选择图片就会触发");
                    }
                })
                .a(new cn.finalteam.rxgalleryfinal.ui.b.b_2() {
                    @Override
                    public void a(Object o) {
                        if (pickListener != null){
                            pickListener.select(o.toString());
                        }
                        cn.finalteam.rxgalleryfinal.g.h.c("裁剪完成");
                        PhotoPickDialog.this.hide();
                    }

                    @Override
                    public boolean a() {
                        cn.finalteam.rxgalleryfinal.g.h.c("返回false不关闭，返回true则为关闭");
                        return true;
                    }
                });
    }

    public void setPickListener(PickListener pickListener){
        this.pickListener = pickListener;
    }


    public interface PickListener {
        void select(String filePath);
    }

}
