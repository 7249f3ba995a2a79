/*
 * Variation parsed from a JSON object. "start_ymd" is kept as a string and turned into an int on
 * each getStartDate call, and UriUtils turns "urls" into a Uri array.
 */
package app.variation;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonObject;
import util.UriUtils;

@AnyThread
public final class VariationItem implements Variation {

    @NonNull
    public static Variation fromJson(@NonNull JsonObject rawJson) {
        String start = rawJson.getString("start_ymd", "");
        Uri[] urls = UriUtils.toUris(rawJson.getJsonArray("urls", true));

        return new VariationItem(start, urls);
    }

    public final String startYmd;
    public final Uri[] urls;

    public VariationItem(String start, Uri[] urls) {
        this.startYmd = start;
        this.urls = urls;
    }

    @Override
    public int getStartDate() {
        // Converted on every call, passing 0 as the second argument.
        return UriUtils.toInt(startYmd, 0);
    }

    @NonNull
    @Override
    public Uri[] getUrls() {
        // Returns the stored array itself, so changes a caller makes to it show here.
        return urls;
    }

}
