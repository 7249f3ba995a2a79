/*
 * Callback reporting cancel, success with an AccessToken, or failure with any Exception.
 */
package facebook.token;

import com.facebook.AccessToken;

public interface TokenCallback {
    void onCancel();

    void onSuccess(AccessToken token);

    void onError(Exception error);
}
