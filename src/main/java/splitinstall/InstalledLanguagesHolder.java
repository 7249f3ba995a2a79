/*
 * Keeps one process-wide InstalledLanguagesSource in an atomic reference that any thread can read;
 * it stays null until the first set.
 */
package splitinstall;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

public final class InstalledLanguagesHolder {
  public static final AtomicReference<InstalledLanguagesSource> holder =
      new AtomicReference<>(null);

  @Nullable
  public static InstalledLanguagesSource getInstalledLanguages() {
    return holder.get();
  }

  // Only the first source that is set is kept.
  public static void setInstalledLanguages(InstalledLanguagesSource installedLanguagesSource) {
    // The loop only retries when the compare-and-set failed while the value read back is still
    // null; once any source is present it returns, leaving the first one in place.
    while (!holder.compareAndSet(null, installedLanguagesSource)) {
      if (holder.get() != null) {
        return;
      }
    }
  }
}
