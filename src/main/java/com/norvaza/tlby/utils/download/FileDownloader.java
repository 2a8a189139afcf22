/*
 * Downloads a file over HTTP with OkHttp into a folder under external storage and reports
 * progress, the saved path or failure through DownloadCallback. download queues the request, and
 * the response handler streams the body into a file named after the URL's last segment. It calls
 * onProgress after each chunk and onSuccess once the file is flushed. These callbacks run on an
 * OkHttp background thread, not the main thread.
 */
package com.norvaza.tlby.utils.download;

import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    public interface DownloadCallback {
        void onSuccess(String filePath);
        void onFailure2();
        void onProgress(int progress);
    }

    private final OkHttpClient client = new OkHttpClient();

    private static FileDownloader instance;
    private String savePath;


    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    private FileDownloader() {

    }


    public void download(final String url, final String directoryName, final DownloadCallback callback) {
        Request request = new Request.Builder().url( url ).build();
        client.newCall(request).enqueue(new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // Network errors such as no connection or a timeout end here, and the exception is
            // dropped.
            callback.onFailure2();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            String savePath = createDirectory( directoryName );
            try {
                // A non-2xx status closes the response and fails before any file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailure2();
                    return;
                }
                is = response.body().byteStream();
                long total = response.body().contentLength();
                File file = new File(savePath, getFileName( url ));
                fos = new FileOutputStream(file);
                long sum = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Gives the percentage of bytes received so far against the Content-Length;
                    // for example, 1024 of 4096 bytes gives 25.
                    int progress = (int) (sum * 1.0f / total * 100);
                    callback.onProgress( progress );
                }
                fos.flush();
                callback.onSuccess(file.getAbsolutePath());
            } catch (Exception e) {
                callback.onFailure2();
            } finally {
                // Each stream is closed in its own try so a failure closing one still lets the
                // other close. Close errors are ignored.
                try {
                    if (is != null){
                        is.close();
                    }
                } catch (IOException e) {
                }
                try {
                    if (fos != null){
                        fos.close();
                    }
                } catch (IOException e) {
                }
            }
            }
        });
    }

    private String createDirectory(String dirName) {
        File file = new File(Environment.getExternalStorageDirectory(), dirName);
        // mkdirs returns false when the directory already exists as well as when it cannot be
        // made, and the path is returned in either case.
        boolean b = file.mkdirs();
        if (!b) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    private @NonNull String getFileName(String url) {
        // Takes the text after the last slash, so "a/b/app.apk" gives "app.apk". With no slash,
        // lastIndexOf returns -1 and the whole URL is used.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
