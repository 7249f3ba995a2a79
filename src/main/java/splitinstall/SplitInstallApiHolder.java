/*
 * Exposes the SplitInstallApi that a component builds, as SplitInstallComponent does.
 */
package splitinstall;

public interface SplitInstallApiHolder {
  SplitInstallApi getSplitInstallApi();
}
