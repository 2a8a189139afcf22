/*
 * Owns the single OkHttpClient that both ApiService factories build on, created eagerly when the
 * class is initialized. The client adds RequestInterceptor to every request, retries on connection
 * failure, and caches responses on disk.
 */
package com.norvaza.tlby.http;

import com.norvaza.tlby.NorvazaApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class HttpClientManager {
    private static HttpClientManager instance = new HttpClientManager();
    private static final int timeoutSeconds = 30;
    public OkHttpClient client;

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs during class initialization, so the application context must already exist by first
     * use.
     */
    private HttpClientManager() {
        //设置缓存
        File cacheFile = new File(NorvazaApplication.getAppContext().getExternalCacheDir(), "retrofitResponse");
        // 50 * 1024 * 1024 = 52,428,800 bytes, the size cap given to the OkHttp cache directory.
        int cacheSize = 50 * 1024 * 1024; // 50 MiB
        Cache cache = new Cache(cacheFile, cacheSize);

        // Read and write time out after 30 seconds each; the connect timeout stays at the OkHttp
        // default.
        client = new OkHttpClient.Builder()
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new RequestInterceptor())
                .cache(cache)
                .build();
    }
}
