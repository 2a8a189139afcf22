/*
 * Loads four static files, two gzipped security lists and two global-info files, into
 * SecurityCache and the static GlobalEntity fields, then tells ready listeners once all four are
 * in. reset asks ThreadedClient for each file. Each StaticFileEvent that reaches downLoad through
 * EventBus then either starts a fresh download, when its mLastWrite differs from the serial saved
 * in SharedPrefs, or reloads the copy already on disk. Both routes finish on a new worker thread
 * that parses the file and advances the shared completedCount. Whichever file brings the count to
 * four triggers notifyListeners(true).
 */
package com.norvaza.security.download;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.zalvoro.download.util.SharedPrefs;
import com.zalvoro.download.util.StoragePaths;
import com.norvaza.security.SecurityCache;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.GlobalEntity;
import com.norvaza.security.bean.SecurityEntity;
import com.norvaza.security.event.StaticFileEvent;
import com.norvaza.security.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StaticDataManager {
    private Context context;
    /**
     * One preference key holds a single serial for all four files, so writing 0 to it sends every
     * later event whose mLastWrite is not 0 down the download route.
     */
    private static final String lastFileSerialKey = "last_file_serial";
    public static GlobalEntity szGlobalEntity;
    public static GlobalEntity shGlobalEntity;
    private static final String szSecurityFileName = "sz_SecurityInfo.dat.gz";
    private static final String shSecurityFileName = "sh_SecurityInfo.dat.gz";
    private static final String szGlobalFileName = "sz_GlobalInfo.dat";
    private static final String shGlobalFileName = "sh_GlobalInfo.dat";
    /**
     * Static, so every instance shares one count; nothing but reset sets it back to zero.
     */
    private static AtomicInteger completedCount = new AtomicInteger();

    /**
     * Events for downloads started by downLoad, keyed by download id; an entry is dropped when its
     * download completes and its file has been read.
     */
    private Map<Integer, StaticFileEvent> pendingEvents = new HashMap<>();
    private List<ThreadedClient.ReadyListener> listeners = new ArrayList<>();

    public StaticDataManager(Context context) {
        this.context = context;
        // Registering lets EventBus deliver posted StaticFileEvent objects to downLoad.
        EventBus.getDefault().register(this);
    }

    public void reset() {
        try {
            // Pausing first makes in-flight tasks end as paused, which the listener ignores,
            // before the counter and pending events are cleared and the four files are requested
            // again. pauseAll acts on every FileDownloader task in the process, including list
            // downloads started through DownloadCache.
            FileDownloader.getImpl().pauseAll();
            completedCount.set(0);
            pendingEvents.clear();
        } catch (Exception e) {
        }

        ThreadedClient client = ThreadedClient.getInstance(context);
        client.requestStaticFile(szSecurityFileName);
        client.requestStaticFile(shSecurityFileName);
        client.requestStaticFile(szGlobalFileName);
        client.requestStaticFile(shGlobalFileName);
    }

    /**
     * Notification item that keeps the event for its download but shows nothing.
     */
    public static class StaticFileNotifier extends BaseNotificationItem {
        StaticFileEvent event;
        private StaticFileNotifier(int downloadId, StaticFileEvent event) {
            super(downloadId, "星河财经", "股票数据");
            this.event = event;
        }

        @Override
        public void show(boolean b, int i, boolean b1) {
            
        }
    }
    private class StaticFileDownloadTask extends FileDownloadNotificationListener {

        StaticFileEvent event;

        public StaticFileDownloadTask(FileDownloadNotificationHelper store, StaticFileEvent event) {
            super(store);
            this.event = event;
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task){
            return new StaticFileNotifier( task.getId(), event );
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
            // The status is read once here and captured as a final local, so the worker thread
            // acts on the status the task had when it ended; decompressing and parsing then run
            // off the calling thread.
            final byte status = task.getStatus();
            new Thread() {
                @Override
                public void run() {
                    if (status == -3) {
                        // Security files are gunzipped next to the download with ".gz" stripped
                        // from the name, so sz_SecurityInfo.dat.gz yields sz_SecurityInfo.dat, and
                        // the records are read from that copy; the reload route in downLoad reads
                        // the same uncompressed path.
                        if (event.mFileName.contains("SecurityInfo")) {
                            FileUtils.gzipDecompress(StoragePaths.getFilePath(context, event.mFileName),
                                    StoragePaths.getFilePath(context, event.mFileName).replace(".gz", ""));
                            List<SecurityEntity> results = FileUtils.readStructList(SecurityEntity.class,
                                    StoragePaths.getFilePath(context, event.mFileName).replace(".gz", ""));
                            if (results != null && szSecurityFileName.equals(event.mFileName)) {
                                SecurityCache.setSecurityInfos(results);
                            }
                            if (results != null && shSecurityFileName.equals(event.mFileName)) {
                                SecurityCache.setSecurityInfos(results);
                            }
                            // The counter advances here whether or not parsing returned records.
                            completedCount.addAndGet(1);

                        } else {
                            // Global files are not compressed and are read straight from the
                            // downloaded path; the result replaces szGlobalEntity or
                            // shGlobalEntity according to the exact file name.
                            GlobalEntity result = FileUtils.readGlobalEntity(StoragePaths.getFilePath(context, event.mFileName));
                            if (result != null && szGlobalFileName.equals(event.mFileName)) {
                                szGlobalEntity = result;
                            }
                            if (result != null && shGlobalFileName.equals(event.mFileName)) {
                                shGlobalEntity = result;
                            }

                            completedCount.addAndGet(1);
                        }
                        // The serial saved is the mLastWrite of whichever file completed fourth,
                        // and listeners are called on this worker thread, not the main thread.
                        if (completedCount.get() == 4) {
                            SharedPrefs.putInt(context, lastFileSerialKey,
                                    event.mLastWrite);
                            SharedPrefs.getInt(context,
                                    lastFileSerialKey, -1);

                            notifyListeners(true);
                        }
                        pendingEvents.remove(task.getId());
                    } else if (status != -2) { // -2: paused by reset(), which asks for the files again
                        // Any other unfinished status restarts the client, and this entry stays in
                        // pendingEvents.
                        ThreadedClient.getInstance(context).restart();
                    }
                }
            }.start();

        }
    }

    /**
     * Under EventBus's default thread mode this runs on the thread that posted the event. Any
     * mismatch between the saved serial and the event's mLastWrite, including the -1 default when
     * nothing has been saved, sends the file down the download route.
     */
    @Subscribe
    public void downLoad(StaticFileEvent event) {
        final int lastSerial = SharedPrefs
                .getInt(context, lastFileSerialKey, -1);
        if (lastSerial != event.mLastWrite) {
            String path = StoragePaths.getFilePath(context, event.mFileName);
            File file = new File(path);
            // The old file is removed before the new download writes to the same path.
            if (file.exists()) {
                file.delete();
            }
            int id = FileDownloader.getImpl().create(event.mUrl).setPath(path, false)
                    .setListener(new StaticFileDownloadTask(new FileDownloadNotificationHelper<>(), event)).start();
            pendingEvents.put(id, event);
        } else {
            // The serial matches, so the copy on disk is parsed on a worker thread instead of
            // being downloaded.
            new Thread() {
                @Override
                public void run() {
                    if (event.mFileName.contains("SecurityInfo")) {
                        List<SecurityEntity> results = FileUtils.readStructList(SecurityEntity.class,
                                StoragePaths.getFilePath(context, event.mFileName).replace(".gz", ""));

                        // A failed read resets the saved serial to 0 and asks for the file again;
                        // the next event for it then takes the download route unless its
                        // mLastWrite is 0. The counter does not advance in this case.
                        if (results == null && event.mFileName.contains(szSecurityFileName)) {
                            SharedPrefs.putInt(context, lastFileSerialKey, 0);
                            ThreadedClient.getInstance(context).requestStaticFile(szSecurityFileName);
                        }

                        if (results == null && event.mFileName.contains(shSecurityFileName)) {
                            SharedPrefs.putInt(context, lastFileSerialKey, 0);
                            ThreadedClient.getInstance(context).requestStaticFile(shSecurityFileName);
                        }

                        if (results != null && szSecurityFileName.equals(event.mFileName)) {
                            SecurityCache.setSecurityInfos(results);
                            completedCount.addAndGet(1);
                        }
                        if (results != null && shSecurityFileName.equals(event.mFileName)) {
                            SecurityCache.setSecurityInfos(results);
                            completedCount.addAndGet(1);
                        }
                    } else {
                        // Global files get the same treatment: a failed read forces a new request,
                        // and a good read fills the matching static field and counts toward four.
                        GlobalEntity result = FileUtils.readGlobalEntity(StoragePaths.getFilePath(context, event.mFileName));

                        if (result == null && event.mFileName.contains(szGlobalFileName)) {
                            SharedPrefs.putInt(context, lastFileSerialKey, 0);
                            ThreadedClient.getInstance(context).requestStaticFile(szGlobalFileName);
                        }
                        if (result == null && event.mFileName.contains(shGlobalFileName)) {
                            SharedPrefs.putInt(context, lastFileSerialKey, 0);
                            ThreadedClient.getInstance(context).requestStaticFile(shGlobalFileName);
                        }
                        if (result != null && szGlobalFileName.equals(event.mFileName)) {
                            szGlobalEntity = result;
                            completedCount.addAndGet(1);
                        }
                        if (result != null && shGlobalFileName.equals(event.mFileName)) {
                            shGlobalEntity = result;
                            completedCount.addAndGet(1);
                        }
                    }
                    // Unlike the download route, this route writes no serial, because the saved
                    // one already matches.
                    if (completedCount.get() == 4) {
                        notifyListeners(true);
                    }
                }
            }.start();

        }
    }

    /**
     * Returns the nDate of szGlobalEntity, else that of shGlobalEntity, else the device's current
     * date as a yyyymmdd number.
     */
    public static String currentDateKey() {
        if (szGlobalEntity != null) {
            return String.valueOf(szGlobalEntity.nDate);
        }
        if (shGlobalEntity != null) {
            return String.valueOf(shGlobalEntity.nDate);
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1: a month index of 2 and day 7 put 0307 after
        // the year digits.
        return String.valueOf(
                calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar
                        .get(Calendar.DAY_OF_MONTH));
    }

    public void addListener(ThreadedClient.ReadyListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ThreadedClient.ReadyListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners(){
        listeners.clear();
    }

    /**
     * Listeners are called in the order they were added, on the caller's thread. The list is a
     * plain ArrayList, so a listener that adds or removes listeners inside onReadyChanged can make
     * the iterator throw ConcurrentModificationException.
     */
    public void notifyListeners(boolean ready) {
        for (Iterator<ThreadedClient.ReadyListener> it = listeners.iterator(); it
                .hasNext(); ) {
            ThreadedClient.ReadyListener listener = it.next();
            listener.onReadyChanged(ready);
        }
    }
}
