/*
 * Implements SplitInstallApi over SplitInstallManager, the listener registry, the installed-module
 * set and the emulated-uninstall preferences. Most calls forward directly. startInstall decides
 * whether a request must go to the service: missing languages, modules not installed, or modules
 * queued for emulated uninstall send it there, after those modules are cleared from the uninstall
 * set. Otherwise it posts a PostStartInstallRunnable to the main thread and returns a task that is
 * already complete.
 */
package splitinstall;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

import common.IntentSenderForResultStarter;

import internal.AppRequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implementation of the SplitInstallApi.
 * The constructor injects the underlying service.
 */
public final class SplitInstallManagerImpl implements SplitInstallApi {

  public final SplitInstallManager service;
  public final SplitInstallListenerRegistry listenerRegistry;
  public final InstalledModuleSet installedModules;
  public final SplitInstallPreferences preferences;
  /**
   * Bound to the main looper, so anything posted here runs on the main thread whatever thread
   * called startInstall.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  public SplitInstallManagerImpl(
      SplitInstallManager service,
      SplitInstallListenerRegistry listenerRegistry,
      InstalledModuleSet installedModules,
      SplitInstallPreferences preferences) {
    this.service = service;
    this.listenerRegistry = listenerRegistry;
    this.installedModules = installedModules;
    this.preferences = preferences;
  }

  public static SplitInstallListenerRegistry getListenerRegistry(SplitInstallManagerImpl impl) {
    return impl.listenerRegistry;
  }

  @Override
  public synchronized void registerListener(SplitInstallStateListener listener) {
      listenerRegistry.registerListener(listener);
  }

  @Override
  public synchronized void unregisterListener(SplitInstallStateListener listener) {
      listenerRegistry.unregisterListener(listener);
  }

  @Override
  public Task<List<SplitInstallSessionState>> getSessionStates() {
    return service.getSessionStates();
  }

  @Override
  public boolean startConfirmationDialog(
      SplitInstallSessionState state, Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    // The activity is wrapped in an IntentSenderLauncher so launchConfirmationDialog can start the
    // resolution intent for a result through it.
    return launchConfirmationDialog(state, new IntentSenderLauncher(this, activity), requestCode);
  }

  @Override
  public Task<Void> cancelInstall(int sessionId) {
    return service.cancelInstall(sessionId);
  }

  @Override
  public Set<String> getInstalledModules() {
    return installedModules.getInstalledModules();
  }

  public final boolean launchConfirmationDialog(
      SplitInstallSessionState sessionState,
      IntentSenderForResultStarter intentLauncher,
      int requestCode)
      throws IntentSender.SendIntentException {
    // Only status 8 with a non-null resolution intent launches anything. For example, status 8
    // with a null intent, or any other status, returns false. A SendIntentException from the
    // launch reaches the caller.
    if (sessionState.getStatus() == 8
        && sessionState.getResolutionIntent() != null) {
      intentLauncher.startIntentSenderForResult(
          sessionState.getResolutionIntent().getIntentSender(),
          requestCode,
          /* fillInIntent= */ null,
          /* flagsMask= */ 0,
          /* flagsValues= */ 0,
          /* extraFlags= */ 0,
          /* options= */ null);
      return true;
    }
    return false;
  }

  @Override
  public Task<Integer> startInstall(SplitInstallRequest installRequest) {

    // mark(1) is recorded before any branch is chosen; StartInstallTask later marks 2 on this same
    // object before sending it.
    AppRequestOptions request = new AppRequestOptions();
    request.mark(1);
    installRequest.getLanguages().isEmpty();

    List<Locale> languages = installRequest.getLanguages();
    // Requested languages that are not all installed always go to the service.
    if (!languages.isEmpty()) {
      boolean modified = false;
      Set<String> installedModules = this.installedModules.getInstalledLanguages();
      // If the installed-languages set is null, modified stays false and the language check is
      // skipped, leaving the decision to the module checks below.
      if (installedModules != null) {

        Set<String> expectedModules = new HashSet<>();
        for (Locale language : languages) {
          // Only the language part of each locale is compared. For example, fr-CA and fr-FR both
          // become fr, so an installed fr covers either one.
          expectedModules.add(language.getLanguage());
        }

        modified = !installedModules.containsAll(expectedModules);
      }

      if (modified) {
        preferences.removeInstalledModules(installRequest.getModuleNames());
        return service.startInstall(
            installRequest.getModuleNames(), toLanguageTags(installRequest.getLanguages()), request);
      }
    }

    // Check if the requested items are installed.
    List<String> moduleNames = installRequest.getModuleNames();
    // A module that is installed but listed for emulated uninstall still goes to the service. An
    // empty module list passes both checks, so it completes locally unless the language check
    // already sent it on.
    if (!(installedModules.getInstalledModules().containsAll(moduleNames))
        || !(Collections.disjoint(installRequest.getModuleNames(), preferences.getModulesToUninstall()))) {

      // If not installed, remove their names from future uninstall requests.
      preferences.removeInstalledModules(installRequest.getModuleNames());
      return service.startInstall(
          installRequest.getModuleNames(), toLanguageTags(installRequest.getLanguages()), request);
    }

    // Everything is installed already, so the request can be completed right away.
    handler.post(new PostStartInstallRunnable(this, installRequest));
    // The returned task is already complete with 0. The posted runnable runs later on the main
    // thread, after this method has returned.
    return Tasks.forResult(0);
  }

  public static List<String> toLanguageTagsList(List<Locale> languages) {
    return toLanguageTags(languages);
  }

  public static List<String> toLanguageTags(List<Locale> languages) {
      // The list is sized to the input and keeps input order; each locale becomes its language
      // tag, e.g. Locale("en", "US") gives en-US.
      final List<String> idList = new ArrayList<>(languages.size());
      for (Locale language : languages) {
        idList.add(language.toLanguageTag());
      }
      return idList;
  }
}
