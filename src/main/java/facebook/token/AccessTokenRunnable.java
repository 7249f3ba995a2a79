package facebook.token;

import com.facebook.AccessToken;

public final class AccessTokenRunnable implements Runnable {
   public final AccessTokenManager owner;

   /**
    * The callback argument is not stored. run always passes null to completeRefresh.
    */
   public AccessTokenRunnable(AccessTokenManager owner, AccessToken.AccessTokenRefreshCallback callback) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      AccessTokenManager.completeRefresh(this.owner, null);
   }
}
