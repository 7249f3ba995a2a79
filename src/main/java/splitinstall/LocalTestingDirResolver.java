/*
 * Resolves the local testing directory from the app's manifest meta-data key local_testing_dir. It
 * returns a File under the app's external files directory, or null when the package info, the
 * meta-data or the key is missing.
 */
package splitinstall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.annotation.Nullable;

import internal.Provider;

import java.io.File;

public final class LocalTestingDirResolver implements Provider {
  public final Provider contextProvider;

  public LocalTestingDirResolver(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Nullable
  @Override
  public final File get() {
    // The cast needs a ContextProvider; any other Provider fails here with ClassCastException.
    Context context = ((ContextProvider) contextProvider).getContext();
    String localTestingDir;
    try {
      BaseBundle metaData =
          context
              .getPackageManager()
              .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
              .metaData;
      if (metaData == null) {
        return null;
      }
      localTestingDir = metaData.getString("local_testing_dir");
      if (localTestingDir == null) {
        return null;
      }
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
    // The meta-data value is taken as a child path, e.g. a value testing becomes <external files
    // dir>/testing. If getExternalFilesDir returns null, File treats the value as a path on its
    // own.
    return new File(context.getExternalFilesDir(null), localTestingDir);
  }
}
