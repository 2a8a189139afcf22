/*
 * Downloads list files with FileDownloader and hands each caller the records read from them,
 * answering straight from local storage when the file already looks complete. loadList turns a URL
 * into a file name, then does one of three things: reads the cached file, starts one download, or
 * joins a download already running for that name. ListLoadTask gathers every callback for one
 * file; when its task ends, it clears the bookkeeping and answers them all. taskIds, taskPaths and
 * pendingTasks are shared by these two paths, and both change them only inside blocks synchronized
 * on the DownloadCache instance.
 */
package com.norvaza.security.download;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.zalvoro.download.util.StoragePaths;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.request.Callback;
import com.norvaza.security.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadCache {
    /**
     * Maps a file name to its running download id. An entry exists only while that download is in
     * flight, and its presence is what makes loadList join the download instead of starting a new
     * task.
     */
    Map<String, Integer> taskIds = new HashMap<>();
    /**
     * Reverse of taskIds, so a finished task, which knows only its numeric id, can find and remove
     * its file-name entry.
     */
    Map<Integer, String> taskPaths = new HashMap<>();
    private Map<String, ListLoadTask> pendingTasks = new HashMap<>();
    private Context context;

    public DownloadCache(Context context) {
        this.context = context;
    }

    /**
     * Notification item whose show only prints the active flag, the total and the title to
     * standard output; it draws nothing.
     */
    public static class StatusNotifier extends BaseNotificationItem {

        // 初始化构造
        private StatusNotifier(int downloadId) {
            super(downloadId, "星河财经", "股票数据");
        }

        @Override
        public void show(boolean isActive, int total, boolean isComplete) {
            System.out.println("statusChanged" + isActive + "status:" + total + "|" + getTitle());
        }
    }

    /**
     * Download listener for one file that holds every callback waiting on it; T is the record type
     * FileUtils.readStructList parses the file into.
     */
    private class ListLoadTask<T> extends FileDownloadNotificationListener {
        List<Callback<List<T>>> callbacks = new ArrayList<>();
        Class<T> type;
        String fileName;

        public ListLoadTask(FileDownloadNotificationHelper store, Class<T> type, Callback<List<T>> callback, String fileName) {
            super(store);
            this.type = type;
            callbacks.add(callback);
            this.fileName = fileName;
        }

        public void addCallback(Callback<List<T>> callback) {
            callbacks.add(callback);
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            return new StatusNotifier(task.getId());
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
            // Uses the same lock as loadList, so no callback can be added between clearing the
            // maps and answering the list, and loadList never sees the id of a finished file.
            // Callbacks run while this lock is held; Java monitors are reentrant, so a callback
            // that calls loadList on the same thread does not deadlock.
            synchronized (DownloadCache.this) {
                try {
                    String value = taskPaths.remove(task.getId());
                    if (!TextUtils.isEmpty(value)) {
                        taskIds.remove(value);
                    }
                } catch (Exception e) {
                    // If removal fails, both maps are emptied so that no name is left pointing at
                    // an id that will never finish.
                    taskPaths.clear();
                    taskIds.clear();
                }
                pendingTasks.remove(fileName);
                byte status = task.getStatus();
                // -3 is the library's completed status: the file is parsed once and the same list
                // goes to every waiting callback.
                if (status == -3) {
                    List<T> result = FileUtils.readStructList(type, StoragePaths.getFilePath(context, fileName));
                    for (int i = 0; i < callbacks.size(); i++) {
                        callbacks.get(i).onSuccess(result);
                    }
                } else if (status == -1) {
                    List<T> result = new ArrayList<T>();
                    for (int i = 0; i < callbacks.size(); i++) {
                        callbacks.get(i).onSuccess(result);
                    }
                } else {
                    for (int i = 0; i < callbacks.size(); i++) {
                        callbacks.get(i).onError(-1, "");
                    }
                }
            }
        }
    }

    /**
     * Delivers the records for url through callback by one of three routes, chosen while holding
     * the lock.
     */
    public <T> void loadList(String url, Class<T> type, Callback<List<T>> callback) {
        synchronized (this) {
            // The file name is whatever follows five characters past the first occurrence of
            // ThreadedClient.port in the URL; getLocalPath and isCached derive it the same way, so
            // all three agree on the local file.
            String fileName = url.substring(url.indexOf(ThreadedClient.port) + 5);
            String path = StoragePaths.getFilePath(context, fileName);

            int id = -1;
            // Map.get returns null for an unknown name, and unboxing that null into an int throws;
            // the catch leaves id at -1, which is how "no download running" is detected.
            try {
                id = taskIds.get(fileName);
            } catch (Exception e) {
            }

            if (id == -1) {
                // A cached file is read and answered synchronously on the caller's thread, with no
                // task created.
                if (isCached(url)) {
                    List<T> result = FileUtils.readStructList(type, StoragePaths.getFilePath(context, fileName));
                    callback.onSuccess(result);
                    return;
                }
                ListLoadTask<T> task = new ListLoadTask<T>(new FileDownloadNotificationHelper<>(), type, callback, fileName);
                // The false argument to setPath makes path a file rather than a directory. All
                // three maps are filled before the lock is released, so a task that ends quickly
                // blocks in destroyNotification until its entries exist to be removed.
                id = FileDownloader.getImpl().create(url).setPath(path, false).setListener(task).start();
                pendingTasks.put(fileName, task);
                taskIds.put(fileName, id);

                taskPaths.put(id, fileName);
            } else {
                // A download for this name is already running, so the callback joins it and gets
                // the same result when it ends.
                ListLoadTask task = pendingTasks.get(fileName);
                if (task != null) {
                    task.addCallback(callback);
                }
            }
        }
    }

    public String getLocalPath(String url) {
        String fileName = url.substring(url.indexOf(ThreadedClient.port) + 5);
        String path = StoragePaths.getFilePath(context, fileName);
        return path;
    }

    /**
     * A file counts as cached only when its length is a positive multiple of 40: 120 bytes passes,
     * while 0 or 50 fails. Anything at the path that fails the test is deleted, so the next
     * loadList downloads it again.
     */
    public boolean isCached(String url) {
        String fileName = url.substring(url.indexOf(ThreadedClient.port) + 5);
        String path = StoragePaths.getFilePath(context, fileName);
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            if (file.length() >= 40 && file.length() % 40 == 0) {
                return true;
            }
        }
        if (file.exists()) {
            file.delete();
        }
        return false;
    }

    public void release() {
    }
}
