/*
 * An immutable failure report: the downloader builds one with either the exception of a failed
 * connection or the server's status line, and toString shows whichever one the flag selects.
 */
package fr.torrolix.ticket.downloader;

/**
 * Why a download failed: the connection ({@link #getConnectionException()}) or the server's answer
 * ({@link #getServerErrorMessage()}, e.g. "HTTP 404 Not Found").
 */
public final class Error {
    private final boolean connectionError;
    private final String serverErrorMessage;
    private final Exception connectionException;

    /**
     * Package-private, so errors are created only by the downloader's own package.
     */
    Error(boolean connectionError, String serverErrorMessage, Exception connectionException) {
        this.connectionError = connectionError;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Exception getConnectionException() {
        return connectionException;
    }

    @Override
    public String toString() {
        // When the flag is false, connectionException is not shown, even if set.
        return connectionError ? "download error: " + connectionException : "download error: " + serverErrorMessage;
    }
}
