package splitinstall;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Immutable view of the splits.xml, keyed by language and then by module.
 */
public final class ModuleLanguageMap {
  public final Map<String, Map<String, String>> splitsByLanguage;

  public ModuleLanguageMap(Map<String, Map<String, String>> splitsByLanguage, LanguageMapMarker marker) {
    this.splitsByLanguage = splitsByLanguage;
  }

  /**
   * Returns a map from each language to the splits of the given modules for that language.
   *
   * <p>No language will ever return a null value, but an empty set.
   */
  public final Map<String, Set<String>> filterByLanguages(Collection<String> modules) {
    // Every language in the map gets an entry even when none of its splits match. For example,
    // modules {base} over {fr: {base: A, x: B}} gives {fr: {A}}.
    Map<String, Set<String>> result = new HashMap<>();
    for (String language : splitsByLanguage.keySet()) {
      Set<String> installedLanguageSplits;
      if (!splitsByLanguage.containsKey(language)) {
        installedLanguageSplits = Collections.<String>emptySet();
      } else {
        Set<String> values = new HashSet<>();
        Map<String, String> languageSplits = splitsByLanguage.get(language);
        for (Map.Entry<String, String> entry : languageSplits.entrySet()) {
          if (modules.contains(entry.getKey())) {
            values.add(entry.getValue());
          }
        }
        // Each inner set is unmodifiable, but the returned outer map is a plain HashMap.
        installedLanguageSplits = Collections.unmodifiableSet(values);
      }
      result.put(language, installedLanguageSplits);
    }
    return result;
  }
}
