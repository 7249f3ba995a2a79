/*
 * Receives start, error (code and message) and success notifications for a request.
 */
package app.callbacks;

public interface RequestCallback {
    void onStart();
    void onError(int code, String message);
    void onSuccess();
}
