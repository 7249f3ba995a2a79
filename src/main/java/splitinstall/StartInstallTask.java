/*
 * Remote task that sends one install request for the given modules and languages to the bound
 * install service, under this app's package name. run builds one bundle list with module bundles
 * first and language bundles after, marks the options, and passes them as a timestamp bundle. An
 * IntResultCallback completes completionSource with the result. A RemoteException is logged with
 * both lists and set on completionSource.
 */
package splitinstall;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import internal.AppRequestOptions;
import internal.RemoteTask;
import internal.SplitInstallService;

import java.util.Collection;
import java.util.List;

/** Starts the install of the given modules and languages through the remote service. */
public final class StartInstallTask extends RemoteTask {

  public final SplitInstallManager service;
  public final Collection<String> moduleNames;
  public final Collection<String> languages;
  public final AppRequestOptions bundleHolder;
  public final TaskCompletionSource completionSource;

  public StartInstallTask(
      SplitInstallManager service,
      TaskCompletionSource taskFinishedSource,
      Collection<String> moduleNames,
      Collection<String> languages,
      AppRequestOptions bundleHolder,
      TaskCompletionSource completionSource) {
    super(taskFinishedSource);
    this.service = service;
    this.moduleNames = moduleNames;
    this.languages = languages;
    this.bundleHolder = bundleHolder;
    this.completionSource = completionSource;
  }

  @Override
  public void run() {
    // The list returned by moduleBundles is appended to, so it has to be mutable.
    List bundleList = SplitInstallManager.moduleBundles(moduleNames);
    bundleList.addAll(SplitInstallManager.languageBundles(languages));
    try {
      // mark(2) is applied before createTimestampBundle reads the options; SplitInstallManagerImpl
      // already marked 1 on this same object.
      bundleHolder.mark(2);
      ((SplitInstallService) service.client.getService())
          .startInstall(
              SplitInstallManager.getPackageName(service),
              bundleList,
              SplitInstallManager.createTimestampBundle(bundleHolder),
              new IntResultCallback(service, completionSource));
    } catch (RemoteException e) {
      SplitInstallManager.getLogger().error(e, "startInstall(%s,%s)", moduleNames, languages);
      completionSource.trySetException(new RuntimeException(e));
    }
  }
}
