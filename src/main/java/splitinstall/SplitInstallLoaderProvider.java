/*
 * Supplies the SplitInstallLoader that callers use to load modules.
 */
package splitinstall;

public interface SplitInstallLoaderProvider {

  SplitInstallLoader getLoader();
}
