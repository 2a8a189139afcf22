/*
 * Pairs an avatar-update and user-info presenter with its view. UserMessageActivity implements the
 * view, sending avatar updates and redrawing from the session when loading succeeds.
 */
package com.norvaza.tlby.user.ui.user.contract;

import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.user.bean.request.UpdateUserInfoRequest;

/**
 * 个人信息（头像）契约
 */
public interface UserInfoContract {

    interface Presenter {
        void updateUserInfo(UpdateUserInfoRequest request);

        void loadUserInfo(TokenRequest request);

        void start();
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void onUpdateUserPhotoSuccess();

        void onUpdateUserPhotoFail(String msg);

        void onGetUserInfoSuccess();

        void onGetUserInfoFail(String msg);
    }
}
