// Replacement for PRDownloader's Error (com.downloader): why a download failed, the server's answer or the connection.
package com.downloader;

public class Error {

    private final boolean serverError;
    private final boolean connectionError;
    private final int responseCode;
    private final String message;

    public Error(boolean serverError, boolean connectionError, int responseCode, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.responseCode = responseCode;
        this.message = message;
    }

    /** The server answered with a failure status (see getResponseCode). */
    public boolean isServerError() {
        return serverError;
    }

    /** No answer: the connection or the file writing failed. */
    public boolean isConnectionError() {
        return connectionError;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
