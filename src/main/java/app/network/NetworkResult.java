/*
 * Plain holder for a failed call's code, message and payload. The no-argument constructor lets
 * Gson fill the fields by reflection.
 */
package app.network;

/**
 * Error of a failed call (NetworkHelper.parseError): the HTTP code, and the message and data that
 * Gson reads from the error body. Kotlin callers read it as {@code message}, {@code getMessage()}
 * and {@code message()}.
 */
public class NetworkResult {
    private int code;
    private String message;
    private Object data;

    public NetworkResult() {
    }

    public NetworkResult(int code, String message) {
        // The two-argument form leaves data null.
        this(code, message, null);
    }

    public NetworkResult(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String message() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
