package splitinstall;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Static factory for instances implementing the SplitInstallApi.
 */
public final class SplitInstallFactory {

   /**
    * Returns an instance of the {@link SplitInstallApi} implementation for the given context.
    */
   @NonNull
   public static SplitInstallApi getApi(@NonNull Context context) {
      // Delegates to whatever InstanceHolder.getInstance returns for this context.
      return InstanceHolder.getInstance(context).getSplitInstallApi();
   }
}
