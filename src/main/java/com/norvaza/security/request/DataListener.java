package com.norvaza.security.request;

public interface DataListener {
    public void onStart();
    public void onData(byte[] aBuf, int length);
    public void onEnd();
}
