/*
 * Loads the given modules and reports the result to the callback.
 */
package splitinstall;

import java.util.List;

public interface SplitInstallLoader {

  void load(List modules, SplitInstallCallback callback);
}
