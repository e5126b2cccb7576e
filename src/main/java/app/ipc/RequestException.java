/*
 * An exception that carries an integer error code beside its message; MessengerIpcClient.fail
 * builds one per call.
 */
package app.ipc;

public final class RequestException extends Exception {
    public final int errorCode;

    public RequestException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
