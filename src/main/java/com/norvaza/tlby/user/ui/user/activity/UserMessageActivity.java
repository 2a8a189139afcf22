/*
 * Shows the signed-in user's phone number and avatar from the session, and lets the user pick a
 * new avatar that is sent to the presenter as a Base64 string. The static starter sends guests to
 * the login screen instead of opening this one. onCreate builds the presenter, wires an avatar
 * click to a photo-pick dialog, and fills the views once. Presenter callbacks answer with toasts,
 * and a successful user-info load redraws the views from the session.
 */
package com.norvaza.tlby.user.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvaza.common.utils.ImageLoaderUtils;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.dialog.PhotoPickDialog;
import com.norvaza.tlby.user.bean.request.UpdateUserInfoRequest;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.user.ui.user.contract.UserInfoContract;
import com.norvaza.tlby.user.ui.user.presenter.UserInfoPresenter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 个人信息：头像与手机号；未登录时转到登录页
 */
public class UserMessageActivity extends CustomerActivity<UserInfoContract.Presenter> implements UserInfoContract.View2 {

    private ImageView ivPhoto;
    private TextView tvName;

    public static void startUserMessageActivity(Context context) {
        // Guests are sent to login and this screen is not started at all.
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.startLoginActivity(context);
            return;
        }
        context.startActivity(new Intent(context, UserMessageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_user_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not kept here; mPresenter is assigned only in setPresenter, so uploads
        // depend on the presenter calling that method on this view.
        new UserInfoPresenter(this);
        ivPhoto = findViewById(R.id.civ_user_photo);
        tvName = findViewById(R.id.tv_user_name);
        ivPhoto.setOnClickListener(v -> {
            PhotoPickDialog dialog = new PhotoPickDialog(this);
            // The dialog hands back the chosen file path, which uploadPhoto reads and encodes.
            dialog.setPickListener(this::uploadPhoto);
            dialog.show();
        });
        showUserInfo();
    }

    private void uploadPhoto(String filePath) {
        try {
            // The whole image is read into memory; NO_WRAP keeps the Base64 on one line, e.g. 3
            // bytes become 4 characters with no trailing newline.
            byte[] bytes = Files.readAllBytes(new File(filePath).toPath());
            mPresenter.updateUserInfo(new UpdateUserInfoRequest(Base64.encodeToString(bytes, Base64.NO_WRAP)));
        } catch (IOException e) {
            // If the file cannot be read, only the toast is shown and no request is sent.
            showToast("读取图片失败");
        }
    }

    private void showUserInfo() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // Without cached user info the views keep their layout defaults.
        if (userInfo == null) {
            return;
        }
        // The name view shows the phone number, not a display name.
        tvName.setText(userInfo.getEphone());
        // An empty photo URL leaves the layout's image as is; user_head is the placeholder given
        // to the loader.
        if (!TextUtils.isEmpty(userInfo.getPhoto())) {
            ImageLoaderUtils.load(this, userInfo.getPhoto(), ivPhoto, R.mipmap.user_head);
        }
    }

    @Override
    public void setPresenter(UserInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onUpdateUserPhotoSuccess() {
        showToast("头像修改成功");
    }

    @Override
    public void onUpdateUserPhotoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onGetUserInfoSuccess() {
        // Reads the session again instead of taking data from the callback.
        showUserInfo();
    }

    @Override
    public void onGetUserInfoFail(String msg) {
        showToast(msg);
    }

    private void showToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }
}
