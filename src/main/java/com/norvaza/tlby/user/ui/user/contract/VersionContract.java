/*
 * Pairs a version-check presenter with its view; checkAppVersion takes a VersionRequest and
 * returns AppVersionInfo on success or a message on failure.
 */
package com.norvaza.tlby.user.ui.user.contract;

import com.norvaza.tlby.user.bean.request.VersionRequest;
import com.norvaza.tlby.user.bean.response.AppVersionInfo;

/**
 * 版本检查契约
 */
public interface VersionContract {

    interface Presenter {
        void checkAppVersion(VersionRequest request);

        void start();
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void onGetAppVersionInfoSuccess(AppVersionInfo info);

        void onGetAppVersionInfoFail(String msg);
    }
}
