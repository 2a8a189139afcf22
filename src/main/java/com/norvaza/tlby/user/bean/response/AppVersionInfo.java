/*
 * Carries the download link, the description text and the version code of a newer app build, all
 * filled in through plain setters.
 */
package com.norvaza.tlby.user.bean.response;

import com.norvaza.common.base.DataSource;

public class AppVersionInfo implements DataSource {

    private String downloadUrlApp;//下载链接
    private String descriptions;//新版本描述
    private int versionCode;//新版本码

    public String getDownloadUrlApp() {
        return downloadUrlApp;
    }

    public void setDownloadUrlApp(String downloadUrlApp) {
        this.downloadUrlApp = downloadUrlApp;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * Returns 0 if setVersionCode was never called, since an int field defaults to 0.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
