/*
 * Static entry point that forwards to RequestHelper.wrap, so its results, errors and threading
 * match that method exactly.
 */
package com.norvaza.tlby.http;

import rx.Observable;

/**
 * HttpResult 外壳转换为数据，同 RequestHelper.wrap
 */
public class NormalResultMapper {

    public static <T> Observable<T> map(Observable<HttpResult<T>> observable) {
        return RequestHelper.wrap(observable);
    }
}
