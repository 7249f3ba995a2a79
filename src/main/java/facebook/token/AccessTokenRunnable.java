/*
 * Runnable that completes a token refresh later: run hands the stored manager and callback to
 * AccessTokenManager.completeRefresh, so the completion can be posted to another thread or
 * handler.
 */
package facebook.token;

import com.facebook.AccessToken;

public final class AccessTokenRunnable implements Runnable {
   public final AccessTokenManager owner;
   private final AccessToken.AccessTokenRefreshCallback callback;

   /**
    * The callback argument is stored. run passes it to completeRefresh.
    */
   public AccessTokenRunnable(AccessTokenManager owner, AccessToken.AccessTokenRefreshCallback callback) {
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void run() {
      AccessTokenManager.completeRefresh(this.owner, this.callback);
   }
}
