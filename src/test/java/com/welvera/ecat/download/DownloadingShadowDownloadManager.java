/*
 * enqueue lets Robolectric's ShadowDownloadManager assign the id and keep the request, then hands
 * both to a daemon thread that performs the download. Each request's ShadowRequest is the single
 * store of its status, total size and byte count: the thread writes them and query() reads them
 * back. The static removed set is how remove() tells a running thread to stop. The copy loop and
 * the checks after it look at that set, and a removed download sends no completion broadcast.
 * Tests see the result only after they idle the main looper, where the broadcast is posted.
 */
package com.welvera.ecat.download;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * What the device's DownloadManager does and Robolectric's does not (for the tests and the start, named in
 * robolectric.properties): an enqueued request's URL is downloaded to its destination on a background thread,
 * with the status and byte counts that query() reports (a cursor that reads them as int or long, as the device's
 * does), and ACTION_DOWNLOAD_COMPLETE broadcast to the app when it ends; remove() stops the download and deletes
 * its file. A test may hold a download running after its last byte (holdRunning), as a longer one would be.
 */
@Implements(DownloadManager.class)
public class DownloadingShadowDownloadManager extends ShadowDownloadManager {

    /**
     * Download threads read this set while remove() writes it from the test's thread, hence a
     * concurrent set. Entries are the Request objects themselves.
     */
    private static final Set<DownloadManager.Request> removed = ConcurrentHashMap.newKeySet();

    /**
     * This field is volatile so download threads see a test's change at once. While it is true, a
     * thread that has copied its last byte waits before setting its final status.
     */
    public static volatile boolean holdRunning;

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        // The superclass stores the request under the new id, so getRequest in remove() and
        // query() finds it.
        long id = super.enqueue(request);
        ShadowRequest shadow = Shadow.extract(request);
        // The status stays PENDING until the server's response code has been read.
        shadow.setStatus(DownloadManager.STATUS_PENDING);
        Thread thread = new Thread(() -> download(id, request, shadow), "download-" + id);
        // A daemon thread cannot keep the JVM alive after the tests end, even if its download
        // never finishes.
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    @Implementation
    @Override
    protected int remove(long... ids) {
        for (long id : ids) {
            DownloadManager.Request request = getRequest(id);
            // Unknown ids are skipped here, but the full id array is still passed to super.remove.
            if (request == null) continue;
            removed.add(request);
            // The file is deleted here as well as by the thread, so a download that has already
            // finished also loses its file.
            new File(((ShadowRequest) Shadow.extract(request)).getDestination().getPath()).delete();
        }
        return super.remove(ids);
    }

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        long[] ids = ((ShadowQuery) Shadow.extract(query)).getIds();
        // Queries without ids, such as ones filtered only by status, are answered by Robolectric's
        // own implementation.
        if (ids == null) return super.query(query);
        MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                DownloadManager.COLUMN_URI, DownloadManager.COLUMN_LOCAL_URI});
        // An unknown or removed id adds no row, so querying only such ids returns an empty cursor.
        for (long id : ids) {
            DownloadManager.Request request = getRequest(id);
            if (request == null) continue;
            ShadowRequest shadow = Shadow.extract(request);
            // COLUMN_LOCAL_URI holds the destination URI as a string, next to the source URI.
            cursor.addRow(new Object[]{id, shadow.getStatus(), shadow.getBytesSoFar(), shadow.getTotalSize(),
                    shadow.getUri().toString(), shadow.getDestination().toString()});
        }
        return cursor;
    }

    private static void download(long id, DownloadManager.Request request, ShadowRequest shadow) {
        File file = new File(shadow.getDestination().getPath());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getUri().toString()).openConnection();
            // Any answer other than 200 becomes an IOException, which ends below as STATUS_FAILED
            // with no file left behind.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(shadow.getUri() + " answered " + connection.getResponseCode());
            }
            // getContentLengthLong returns -1 when the server sends no length, and that value is
            // stored as it is.
            shadow.setTotalSize(connection.getContentLengthLong());
            shadow.setStatus(DownloadManager.STATUS_RUNNING);
            // Creates the destination folder, which may not exist before the first download.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                // The loop ends at end of stream or as soon as the request is marked removed. For
                // a 20000-byte body, the byte count reads 8192, then 16384, then 20000.
                for (int n; (n = in.read(buffer)) > 0 && !removed.contains(request); ) {
                    out.write(buffer, 0, n);
                    shadow.setBytesSoFar(done += n);
                }
            }
            while (holdRunning) Thread.sleep(10);
            // A download removed while copying or while held loses its partial file here, and its
            // status is left unchanged.
            if (removed.contains(request)) {
                file.delete();
            } else {
                shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            }
        } catch (IOException | InterruptedException e) {
            // Reached on a refused response, an I/O error or an interrupted hold. Any partial file
            // is deleted.
            file.delete();
            shadow.setStatus(DownloadManager.STATUS_FAILED);
        }
        // A removed download sends no completion broadcast, so the app never reacts to one it has
        // aborted.
        if (removed.contains(request)) return;
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The package restriction delivers the broadcast only inside the app, and
        // EXTRA_DOWNLOAD_ID names the finished download.
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // The broadcast is posted to the main looper, so receivers run only when a test idles that
        // looper, as TestServer.idleUntil does.
        new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(complete));
    }
}
