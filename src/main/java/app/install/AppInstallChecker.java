package app.install;

import android.content.pm.PackageManager;

/**
 * Checks one package: its name, whether it is installed, and its version name.
 */
public interface AppInstallChecker {
  String getPackageName();

  boolean isAppInstalled() throws PackageManager.NameNotFoundException;

  String getVersionName();
}
