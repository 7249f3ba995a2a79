/*
 * Receives an IsolationExecutor void task together with a flag saying whether it completed.
 */
package audio.effects;

import zalnerix.live.sdk.utils.IsolationExecutor;

public interface ResultListener {

    void onResult(IsolationExecutor.VoidIsolationTask task, boolean complete);
}
