/*
 * Callback interface that receives a ConnectionQuality value from the Facebook connection class
 * library.
 */
package com.norvaza.tlby.utils.network;

import com.facebook.network.connectionclass.ConnectionQuality;

public interface NetworkQualityListener {

    /**
     * 网络质量状态回调
     *
     * @param connectionQuality enum
     */
    void onConnectionQualityChanged(ConnectionQuality connectionQuality);
}
