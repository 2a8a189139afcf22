/*
 * Asks the identifier SDK for the device OAID and hands it to a callback. requestOaid starts the
 * SDK through MdidSdkHelper with this object as the listener and only logs the returned code. The
 * value arrives later in OnSupport, which reads it from the supplier and forwards it when a
 * callback is set.
 */
package com.norvaza.oaid;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class OaidFetcher implements IIdentifierListener {
    private OaidCallback callback;

    public interface OaidCallback {
        public void onOaidReceived(String oaid);
    }

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    public void requestOaid(Context context) {
        long st = System.currentTimeMillis();
        int code = initMdidSdkHelper(context);
        Log.d(this.getClass().getSimpleName(), "------------------------------111: " + String.valueOf(code));
    }

    private int initMdidSdkHelper(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private int initMdidSdk(Context context) {

        MdidSdk mdidSdk = new MdidSdk();
        return mdidSdk.InitSdk(context, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Without a supplier there is no identifier to read, so the callback is not called at all.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();

        if (callback != null) {
            callback.onOaidReceived(oaid);
        }

    }
}
