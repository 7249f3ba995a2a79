/*
 * Config with an id that finds the variation in effect for a date given as an int, or null when
 * none applies.
 */
package app.variation;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface VariationConfig {

    @NonNull
    String getId();

    @Nullable
    Variation findVariation(int dateYmd);

}
