/*
 * Request callback with no-op default hooks, so a subclass overrides only onSuccess or onError.
 */
package com.norvaza.security.request;

/**
 * 请求回调
 */
public abstract class Callback<T> {

    public void onSuccess(T data){}

    public void onError(int code, String msg){}


}
