/*
 * Immutable attribution settings made of an enabled flag, a list of source names and an app id,
 * read from and written to JSON under the keys "enabled", "sources" and "app_id". fromSettings and
 * the no-argument constructor apply the same defaults, so a missing key and a fresh default give
 * equal values.
 */
package config2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonArray;
import json.JsonFactory;
import json.JsonObject;
import util.UriUtils;

@AnyThread
public final class AttributionConfig implements AttributionSettings {

    @NonNull
    public static AttributionSettings createDefault() {
        return new AttributionConfig();
    }

    @NonNull
    public static AttributionSettings fromSettings(@NonNull JsonObject jsonObject) {
        boolean enabled = jsonObject.getBoolean("enabled", Boolean.valueOf(true)).booleanValue();
        JsonArray sourcesArray = jsonObject.getJsonArray("sources", false);
        // A null result falls back to the same two default names the no-argument constructor uses.
        String[] sources = sourcesArray != null ? UriUtils.toStringArray(sourcesArray) : new String[]{"facebook", "instagram"};
        return new AttributionConfig(enabled, sources, jsonObject.getString("app_id", ""));
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        JsonObject json = JsonFactory.create();
        json.setBoolean("enabled", this.enabled);
        json.setJsonArray("sources", UriUtils.toJsonArray(this.sources));
        json.setString("app_id", this.appId);
        return json;
    }

    @Override
    @NonNull
    public String[] getSources() {
        // Returns the stored array itself, so writing into it changes this otherwise final config.
        return this.sources;
    }

    @Override
    @NonNull
    public String getAppId() {
        return this.appId;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    public AttributionConfig() {
        this.enabled = true;
        this.sources = new String[]{"facebook", "instagram"};
        this.appId = "";
    }

    public AttributionConfig(boolean enabled, @NonNull String[] sources, @NonNull String appId) {
        this.enabled = enabled;
        this.sources = sources;
        this.appId = appId;
    }

    public final boolean enabled;

    @NonNull
    public final String appId;

    @NonNull
    public final String[] sources;
}
