/*
 * Lazily builds one ApiService bound to VERSION_HOST_URL, using the HTTP client from
 * HttpClientManager, and returns that service from every getService call.
 */
package com.norvaza.tlby.http;

import com.norvaza.tlby.Constants;
import com.norvaza.tlby.utils.json.JsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class VersionApiServiceFactory {
    private static ApiService service;
    private static VersionApiServiceFactory instance;

    public static ApiService getService() {

        if (instance == null) {
            // Creation happens inside a lock on HttpClientManager.class; the constructor stores
            // the built service in the static field that getService returns.
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new VersionApiServiceFactory();
                }
            }
        }
        return service;
    }

    private VersionApiServiceFactory() {
        service = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .baseUrl(Constants.VERSION_HOST_URL)
                .client(HttpClientManager.getInstance().client)
                .build()
                .create(ApiService.class);
    }
}
