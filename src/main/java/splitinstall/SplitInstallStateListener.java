/*
 * Narrows StateUpdatedListener to SplitInstallSessionState updates for registering with the
 * install api.
 */
package splitinstall;

import listener.StateUpdatedListener;

public interface SplitInstallStateListener extends StateUpdatedListener<SplitInstallSessionState> {
}
