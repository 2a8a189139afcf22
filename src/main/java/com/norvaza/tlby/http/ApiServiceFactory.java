/*
 * Lazily builds one Retrofit ApiService for Constants.HOST_URL on the first getService call and
 * returns that same proxy afterwards, so all callers share one OkHttp client, cache and
 * interceptor from HttpClientManager.
 */
package com.norvaza.tlby.http;

import com.norvaza.tlby.Constants;
import com.norvaza.tlby.utils.json.JsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiServiceFactory {
    private static ApiService service;
    private static ApiServiceFactory instance;

    public static ApiService getService() {

        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new ApiServiceFactory();
                }
            }
        }
        // The private constructor assigns the static service field; the instance itself is kept
        // only to mark that this has already happened.
        return service;
    }

    private ApiServiceFactory() {
        service = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .baseUrl(Constants.HOST_URL)
                .client(HttpClientManager.getInstance().client)
                .build()
                .create(ApiService.class);
    }
}
