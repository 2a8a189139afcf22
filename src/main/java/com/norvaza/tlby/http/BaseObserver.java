/*
 * Adapts an RxJava Observer into two callbacks: each onNext value goes to onSuccess, and an error
 * is turned into a user-facing message and a numeric code before onFailure. Subclasses supply only
 * those two methods; onCompleted does nothing.
 */
package com.norvaza.tlby.http;

import android.util.Log;

import rx.Observer;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Observer基类
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg, int code);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        String message = getErrorMessage(e);
        int code = getErrorCode(e);

        onFailure(message, code);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * Checks ApiError first so server-side errors keep their own text; the listed network
     * exception types get fixed messages, and anything else shares the unknown-host text.
     */
    public static String getErrorMessage(Throwable e) {
        String message;
        if (e instanceof ApiError) {
            message = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时";
        } else if (e instanceof HttpException) {
            message = "网络异常";
        } else if (e instanceof UnknownHostException) {
            message = "网站连接异常";
        } else if (e instanceof ConnectException) {
            message = "网络连接异常";
        } else if (e instanceof EOFException) {
            message = "请求无返回值";
        } else {
            message = "网站连接异常";
        }
        return message;
    }

    /**
     * ApiException carries its code in its field; the listed network exception types map to
     * client-side codes from 40401 to 40405, and any other throwable is logged and reported as
     * 404.
     */
    public int getErrorCode(Throwable e) {
        int errorCode;
        if (e instanceof ApiException) {
            ApiException be = (ApiException) e;
            errorCode = be.code;
        } else if (e instanceof SocketTimeoutException) {
            errorCode = ErrorCodes.SOCKET_TIMEOUT;
        } else if (e instanceof HttpException) {
            errorCode = ErrorCodes.HTTP_ERROR;
        } else if (e instanceof UnknownHostException) {
            errorCode = ErrorCodes.UNKNOWN_HOST;
        } else if (e instanceof ConnectException) {
            errorCode = ErrorCodes.CONNECT_ERROR;
        } else if (e instanceof EOFException) {
            errorCode = ErrorCodes.EOF_ERROR;
        } else {
            Log.e("Error", e.toString());
            // Only this fallback branch logs the throwable, since every other branch is a
            // recognised type.
            errorCode = 404;
        }
        return errorCode;
    }
}
