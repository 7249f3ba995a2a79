/*
 * Runs as a remote task that asks the bound install service for the session states of this app's
 * package. The result goes to a SessionStatesCallback that completes completionSource. The
 * superclass receives taskFinishedSource. A RemoteException is logged and set on completionSource,
 * so the caller's task still completes, carrying the wrapped exception.
 */
package splitinstall;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import internal.RemoteTask;
import internal.SplitInstallService;

/** Gets all session states. */
public final class GetSessionStatesTask extends RemoteTask {

  public final SplitInstallManager service;
  public final TaskCompletionSource completionSource;

  public GetSessionStatesTask(
      SplitInstallManager service,
      TaskCompletionSource taskFinishedSource,
      TaskCompletionSource completionSource) {
    super(taskFinishedSource);
    this.service = service;
    this.completionSource = completionSource;
  }

  @Override
  public void run() {
    try {
      ((SplitInstallService) service.client.getService())
          .getSessionStates(
              SplitInstallManager.getPackageName(service),
              new SessionStatesCallback(service, completionSource));
    } catch (RemoteException e) {
      SplitInstallManager.getLogger().error(e, "getSessionStates");
      completionSource.trySetException(new RuntimeException(e));
    }
  }
}
