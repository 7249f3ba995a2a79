/*
 * Builds a VariationConfig from JSON: "type_id" becomes the id, and each object in "variations"
 * becomes a VariationItem, kept in array order. findVariation returns the last variation in that
 * order whose start date is not after the given date.
 */
package app.variation;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import json.JsonArray;
import json.JsonObject;

@AnyThread
public final class VariationConfigImpl implements VariationConfig {

    @NonNull
    public static VariationConfig empty() {
        return new VariationConfigImpl();
    }

    @NonNull
    public static VariationConfig fromJson(@NonNull JsonObject rawRoot) {
        String id = rawRoot.getString("type_id", "");
        Variation[] variations = parseVariations(rawRoot.getJsonArray("variations", true));

        return new VariationConfigImpl(id, variations);
    }

    public static Variation[] parseVariations(JsonArray array) {
        List<Variation> variations = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JsonObject rawVariation = array.getJsonObject(i, false);
            // Entries for which getJsonObject returns null are skipped rather than failing the
            // whole parse.
            if (rawVariation != null) {
                variations.add(VariationItem.fromJson(rawVariation));
            }
        }

        return variations.toArray(new Variation[0]);
    }

    public final String id;
    public final Variation[] variations;

    public VariationConfigImpl() {
        this.id = "";
        // An empty config whose findVariation always returns null.
        this.variations = new Variation[]{};
    }

    public VariationConfigImpl(String id, Variation[] variations) {
        this.id = id;
        this.variations = variations;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    /**
     * Scans from the end, so for variations in ascending start order it returns the latest one
     * that has begun. With starts 20200101 and 20210101, date 20200615 skips the second and
     * returns the first, while 20191231 matches neither and gets null.
     */
    @Nullable
    @Override
    public Variation findVariation(int date) {
        for (int i = variations.length - 1; i >= 0; i--) {
            Variation variation = variations[i];
            if (date >= variation.getStartDate()) {
                return variation;
            }
        }

        return null;
    }

}
