/*
 * Receives a load's outcome: loaded, cancelled, or an error code.
 */
package splitinstall;

public interface SplitInstallCallback {

  void onLoaded();

  void onCancelled();

  void onError(int errorCode);
}
