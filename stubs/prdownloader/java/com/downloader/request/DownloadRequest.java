// Replacement for PRDownloader's DownloadRequest (com.downloader.request): runs one download with OkHttp on a
// background thread, writing to a ".temp" file renamed at the end; progress and the outcome are posted to the main
// thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;
    private static ExecutorService executor;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
            executor = Executors.newFixedThreadPool(3);
        }
        return client;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        // Ids come from a counter starting at 1, so two requests for the same URL and file get
        // different ids. PRDownloader derives the id from the URL, directory and file name, so
        // repeated requests share it.
        int id = NEXT_ID.getAndIncrement();
        OkHttpClient httpClient = client();
        executor.execute(() -> run(httpClient, listener));
        return id;
    }

    private void run(OkHttpClient httpClient, OnDownloadListener listener) {
        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                post(listener, new Error(true, false, response.code(), "HTTP " + response.code() + " for " + url));
                return;
            }
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            long total = body.contentLength();
            long written = 0;
            long reported = 0;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    // at most about a hundred reports per download
                    if (onProgressListener != null && (written - reported >= Math.max(total / 100, 64 * 1024) || written == total)) {
                        reported = written;
                        Progress progress = new Progress(written, total);
                        OnProgressListener progressListener = onProgressListener;
                        MAIN.post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("Cannot move the download to " + target);
            }
            MAIN.post(listener::onDownloadComplete);
        } catch (IOException | RuntimeException e) {
            temp.delete();
            post(listener, new Error(false, true, 0, e.toString()));
        }
    }

    private static void post(OnDownloadListener listener, Error error) {
        MAIN.post(() -> listener.onError(error));
    }
}
