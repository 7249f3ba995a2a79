/*
 * Implements every SplitInstallApi call by forwarding it unchanged to whichever of two lazily
 * obtained implementations getActiveApi picks at that moment. The selector decides: if it yields a
 * non-null value the primary api is used, otherwise the fallback. The check runs on each call, so
 * a selector whose value changed would send later calls elsewhere. Only the chosen lazy is asked
 * for its value, so the other api is not obtained unless it is selected.
 */
package splitinstall;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

import internal.Lazy;

import java.util.List;
import java.util.Set;

public final class SplitInstallApiSwitch implements SplitInstallApi {

  public final Lazy fallbackProvider;
  public final Lazy primaryProvider;
  public final Lazy selector;

  public SplitInstallApiSwitch(
      Lazy fallbackProvider,
      Lazy primaryProvider,
      Lazy selector) {
    this.fallbackProvider = fallbackProvider;
    this.primaryProvider = primaryProvider;
    this.selector = selector;
  }

  @NonNull
  @Override
  public Task<Void> cancelInstall(int sessionId) {
    return getActiveApi().cancelInstall(sessionId);
  }

  @Override
  public boolean startConfirmationDialog(@NonNull SplitInstallSessionState state,
                                         @NonNull Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    return getActiveApi().startConfirmationDialog(state, activity, requestCode);
  }

  @NonNull
  @Override
  public Task<List<SplitInstallSessionState>> getSessionStates() {
    return getActiveApi().getSessionStates();
  }

  @Override
  public void registerListener(@NonNull SplitInstallStateListener listener) {
    getActiveApi().registerListener(listener);
  }

  @Override
  public Task<Integer> startInstall(@NonNull SplitInstallRequest request) {
    return getActiveApi().startInstall(request);
  }

  @Override
  public void unregisterListener(@NonNull SplitInstallStateListener listener) {
    getActiveApi().unregisterListener(listener);
  }

  @NonNull
  @Override
  public Set<String> getInstalledModules() {
    return getActiveApi().getInstalledModules();
  }

  // The primary api is used while the selector provides a value.
  public final SplitInstallApi getActiveApi() {
    // As wired by SplitInstallComponent, selector is the local testing dir, primary the local
    // testing manager and fallback the SplitInstallManagerImpl, so a resolvable local_testing_dir
    // routes every call to local testing. Each lazy value is cast here, so a wrong type fails with
    // ClassCastException at call time.
    return selector.get() != null
        ? (SplitInstallApi) primaryProvider.get()
        : (SplitInstallApi) fallbackProvider.get();
  }
}
