/*
 * Lazily builds one Retrofit ApiService bound to Constants.MARKET_URL and hands it out through
 * getService. It uses the shared HttpClientManager client and the same RxJava call adapter and
 * JSON converter as ApiServiceFactory, differing only in base URL.
 */
package com.norvaza.tlby.http;

import com.norvaza.tlby.Constants;
import com.norvaza.tlby.utils.json.JsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class AltApiServiceFactory {
    private static ApiService service;
    private static AltApiServiceFactory instance;

    public static ApiService getService() {

        if (instance == null) {
            // Locks on HttpClientManager.class, the same monitor that ApiServiceFactory uses.
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new AltApiServiceFactory();
                }
            }
        }
        return service;
    }

    private AltApiServiceFactory() {
        service = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .baseUrl(Constants.MARKET_URL)
                .client(HttpClientManager.getInstance().client)
                .build()
                .create(ApiService.class);
    }
}
