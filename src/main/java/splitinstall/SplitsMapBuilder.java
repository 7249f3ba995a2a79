/*
 * Collects split names in a two-level map, keyed first by the locale argument and then by
 * baseFileName, and freezes a copy of it into a ModuleLanguageMap. A repeated locale and
 * baseFileName pair keeps the last split name.
 */
package splitinstall;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SplitsMapBuilder {

  public final Map<String, Map<String, String>> splitsMap = new HashMap<>();

  public final SplitsMapBuilder addSplit(String baseFileName, String locale, String splitName) {
    if (!splitsMap.containsKey(locale)) {
      splitsMap.put(locale, new HashMap<>());
    }
    Map<String, String> splitsByLocale = splitsMap.get(locale);
    splitsByLocale.put(baseFileName, splitName);
    return this;
  }

  /** Copies the internal map into unmodifiable maps, and creates a wrapping instance. */
  public final ModuleLanguageMap build() {
    Map<String, Map<String, String>> newView = new HashMap<>();
    for (Map.Entry<String, Map<String, String>> entry : splitsMap.entrySet()) {
      // Each inner map is copied before it is wrapped, so addSplit calls after build do not show
      // through the built map.
      Map<String, String> copy = new HashMap<>(entry.getValue());
      newView.put(entry.getKey(), Collections.unmodifiableMap(copy));
    }
    return new ModuleLanguageMap(Collections.unmodifiableMap(newView), null);
  }
}
