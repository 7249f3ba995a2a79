/*
 * Keeps the set of modules to uninstall if emulated in a private SharedPreferences file. Reads and
 * writes hold a lock on the class, so calls from any instance in the process do not interleave.
 * Reads fall back to an empty set when the value is null or reading throws. removeInstalledModules
 * filters the stored set and writes it back only when something was removed;
 * SplitInstallManagerImpl calls it before sending modules to the service.
 */
package splitinstall;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class SplitInstallPreferences {

  public final Context context;

  public SplitInstallPreferences(@NonNull Context context) {
    this.context = context;
  }

  public final SharedPreferences getPreferences() {
    return context.getSharedPreferences("playcore_split_install_internal", Context.MODE_PRIVATE);
  }

  /**
   * Returns the modules to uninstall if emulated, as stored in SharedPreferences. Returns an
   * empty set if nothing is stored or reading fails.
   */
  public final Set<String> getModulesToUninstall() {
    // The lock is on the class, not the instance, so separate instances share it. Java monitors
    // are re-entrant, so removeInstalledModules can call this method while already holding the
    // lock.
    synchronized (SplitInstallPreferences.class) {
      Set<String> modules;
      try {
        modules = getPreferences().getStringSet("modules_to_uninstall_if_emulated", new HashSet<>());
        if (modules == null) {
          modules = new HashSet<>();
        }
      } catch (Exception e) {
        modules = new HashSet<>();
      }
      return modules;
    }
  }

  public final void clearModulesToUninstall() {
    synchronized (SplitInstallPreferences.class) {
      getPreferences().edit().putStringSet("modules_to_uninstall_if_emulated", new HashSet<>()).apply();
    }
  }

  public final void removeInstalledModules(Collection<String> moduleNames) {
    synchronized (SplitInstallPreferences.class) {
      Set<String> modulesToUninstall = getModulesToUninstall();
      boolean changed = false;
      // A fresh set is written instead of editing the one read back, because string sets returned
      // by getStringSet must not be modified.
      Set<String> updated = new HashSet<>();
      for (String module : modulesToUninstall) {
        if (moduleNames.contains(module)) {
          changed = true;
        } else {
          updated.add(module);
        }
      }
      // For example, a stored {a, b, c} with moduleNames [b, d] writes {a, c}, while moduleNames
      // [d] leaves the store untouched.
      if (changed) {
        try {
          // apply updates the in-memory preferences at once and writes to disk in the background;
          // if editing throws, the stored set stays as it was.
          getPreferences().edit().putStringSet("modules_to_uninstall_if_emulated", updated).apply();
        } catch (Exception e) {
        }
      }
    }
  }
}
