// Replacement for PRDownloader (com.downloader): downloads a URL to a file with OkHttp on background threads.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {

    private PRDownloader() {
    }

    /** Prepares the shared HTTP client and threads (done on first download otherwise). */
    public static void initialize(Context context) {
        DownloadRequest.client();
    }

    /** A download of url into the file dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
