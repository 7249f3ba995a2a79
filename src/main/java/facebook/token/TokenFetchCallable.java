/*
 * Callable that calls SdkCore.fetchAccessToken with a null argument and returns its result, for
 * use on an executor.
 */
package facebook.token;

import java.util.concurrent.Callable;

public final class TokenFetchCallable implements Callable {
   public TokenFetchCallable(SdkCore.FetchRequest request) {
   }

   @Override
   public final Object call() {
      return SdkCore.fetchAccessToken(null);
   }
}
