package app.install;

import android.content.pm.PackageManager;

/**
 * Checks one package: its expected signature, whether it is installed, and its name.
 */
public interface AppInstallChecker {
  String getSignature();

  boolean isAppInstalled() throws PackageManager.NameNotFoundException;

  String getPackageName();
}
