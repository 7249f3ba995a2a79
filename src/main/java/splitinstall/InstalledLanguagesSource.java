package splitinstall;

import java.util.Set;

/**
 * Source of installed language names, kept process-wide by InstalledLanguagesHolder.
 */
public interface InstalledLanguagesSource {

  /**
   * Returns the set of installed languages.
   */
  Set<String> getInstalledLanguages();
}
