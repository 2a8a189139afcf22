/*
 * Callbacks for connection open, close and incoming raw byte data with a length.
 */
package com.norvaza.security.request;

public interface DataListener {
    public void onConnected();
    public void onData(byte[] aBuf, int length);
    public void onDisconnected();
}
