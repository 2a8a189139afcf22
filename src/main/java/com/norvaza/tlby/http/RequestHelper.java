package com.norvaza.tlby.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 将 HttpResult 外壳转换为数据：状态不为成功时抛出 ApiException，在 io 线程请求、主线程回调
 */
public class RequestHelper {

    public static <T> Observable<T> wrap(Observable<HttpResult<T>> observable) {
        return observable
                .map(new Func1<HttpResult<T>, T>() {
                    @Override
                    public T call(HttpResult<T> result) {
                        // Any status other than ErrorCodes.SUCCESS ends the stream with an
                        // ApiException carrying that status, which the subscriber receives in
                        // onError.
                        if (result.status != ErrorCodes.SUCCESS) {
                            throw new ApiException(result.status);
                        }
                        return result.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * handleResponse and transform are aliases of wrap with identical behaviour.
     */
    public static <T> Observable<T> handleResponse(Observable<HttpResult<T>> observable) {
        return wrap(observable);
    }

    public static <T> Observable<T> transform(Observable<HttpResult<T>> observable) {
        return wrap(observable);
    }
}
