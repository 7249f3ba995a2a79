package splitinstall;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

import java.util.List;
import java.util.Set;

/**
 * API for installing split modules and languages.
 */
public interface SplitInstallApi {

  /** Requests the installation of the modules and languages of the given request. */
  Task<Integer> startInstall(@NonNull SplitInstallRequest request);

  /** Registers a listener for session state updates. */
  void registerListener(@NonNull SplitInstallStateListener listener);

  /** Unregisters a listener for session state updates. */
  void unregisterListener(@NonNull SplitInstallStateListener listener);

  /** Requests the states of the install sessions. */
  @NonNull
  Task<List<SplitInstallSessionState>> getSessionStates();

  /**
   * Launches the confirmation dialog for the given session state.
   *
   * @param state The sessionState for which a confirmation dialog should be shown.
   * @param activity The Activity used to start the intent corresponding to state.
   * @param requestCode The request code passed on with the intent.
   * @return true if a confirmation dialog could be shown, false if not.
   */
  boolean startConfirmationDialog(
      @NonNull SplitInstallSessionState state, @NonNull Activity activity, int requestCode)
      throws IntentSender.SendIntentException;

  /** Requests cancellation of the installation for the given session. */
  @NonNull
  Task<Void> cancelInstall(int sessionId);

  /** Returns the set of installed modules. */
  @NonNull
  Set<String> getInstalledModules();
}
