/*
 * Graph response callback that carries the state of one token refresh through to its completion
 * handler. The constructor captures the refresh state, the old token, a cancellation flag and
 * three permission sets. onCompleted passes all of them, plus the response, to
 * AccessTokenManager.onRefreshComplete, so this class holds no logic of its own.
 */
package facebook.token;

import com.facebook.AccessToken;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenRequestCallback implements GraphResponse.Callback {
   public final AccessTokenManager.RefreshState refreshState;
   public final AccessToken token;
   /**
    * Holds a reference to the caller's flag, not a copy, so a value the caller sets later is what
    * onRefreshComplete sees.
    */
   public final AtomicBoolean cancelled;
   /**
    * These sets are stored as passed, so onRefreshComplete receives the same Set objects the
    * caller created.
    */
   public final Set permissions;
   public final Set declinedPermissions;
   public final Set expiredPermissions;
   public final AccessTokenManager owner;
   public final AccessToken.AccessTokenRefreshCallback callback;

   /**
    * The callback argument is kept and handed on to onRefreshComplete.
    */
   public TokenRequestCallback(AccessTokenManager.RefreshState refreshState, AccessToken token, AccessToken.AccessTokenRefreshCallback callback, AtomicBoolean cancelled, Set permissions, Set declinedPermissions, Set expiredPermissions, AccessTokenManager owner) {
      this.refreshState = refreshState;
      this.token = token;
      this.callback = callback;
      this.cancelled = cancelled;
      this.permissions = permissions;
      this.declinedPermissions = declinedPermissions;
      this.expiredPermissions = expiredPermissions;
      this.owner = owner;
   }

   @Override
   public final void onCompleted(GraphResponse response) {
      AccessTokenManager.onRefreshComplete(this.refreshState, this.token, this.callback, this.cancelled, this.permissions, this.declinedPermissions, this.expiredPermissions, this.owner, response);
   }
}
