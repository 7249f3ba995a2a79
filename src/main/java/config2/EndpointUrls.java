/*
 * Holds the endpoint URIs of a tracking configuration, read from a JSON object by fromSettings and
 * written back under the same keys by toJson. fromSettings reads each key as a string, with a
 * missing key becoming the empty string, and hands it to UriUtils.parseUri with Uri.EMPTY as
 * fallback; the constructor then stores every value unchanged. Getters return the stored values
 * directly, except the session begin and end getters, which substitute the generic session URI
 * when their own fails UriUtils.isUriValid.
 */
package config2;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonFactory;
import json.JsonObject;
import util.UriUtils;

@AnyThread
public final class EndpointUrls implements EndpointSource {

    @NonNull
    public static EndpointSource createDefault() {
        return new EndpointUrls();
    }

    @NonNull
    public static EndpointSource fromSettings(@NonNull JsonObject jsonObject) {
        // The same object the no-argument constructor stores in every URI field.
        Uri fallback = Uri.EMPTY;
        Uri initUrl = UriUtils.parseUri(jsonObject.getString("init", ""), fallback);
        Uri installUrl = UriUtils.parseUri(jsonObject.getString("install", ""), fallback);
        Uri attributionUrl = UriUtils.parseUri(jsonObject.getString("get_attribution", ""), fallback);
        Uri updateUrl = UriUtils.parseUri(jsonObject.getString("update", ""), fallback);
        // This key is camel case while the others use underscores; toJson writes the same
        // spelling, and changing either one alone breaks the round trip.
        Uri identityLinkUrl = UriUtils.parseUri(jsonObject.getString("identityLink", ""), fallback);
        Uri smartlinkUrl = UriUtils.parseUri(jsonObject.getString("smartlink", ""), fallback);
        Uri pushTokenAddUrl = UriUtils.parseUri(jsonObject.getString("push_token_add", ""), fallback);
        Uri pushTokenRemoveUrl = UriUtils.parseUri(jsonObject.getString("push_token_remove", ""), fallback);
        // The generic session URI has no getter in EndpointSource; it is reached only through its
        // public field and as the fallback of getSessionBeginUrl and getSessionEndUrl.
        Uri sessionUrl = UriUtils.parseUri(jsonObject.getString("session", ""), fallback);
        Uri sessionBeginUrl = UriUtils.parseUri(jsonObject.getString("session_begin", ""), fallback);
        Uri sessionEndUrl = UriUtils.parseUri(jsonObject.getString("session_end", ""), fallback);
        Uri eventUrl = UriUtils.parseUri(jsonObject.getString("event", ""), fallback);
        // Arguments must follow the constructor's parameter order; all twelve URIs share the type
        // Uri, so a swap still compiles and silently moves an endpoint.
        return new EndpointUrls(initUrl, installUrl, attributionUrl, updateUrl, identityLinkUrl, smartlinkUrl, pushTokenAddUrl, pushTokenRemoveUrl, sessionUrl, sessionBeginUrl, sessionEndUrl, eventUrl, jsonObject.getJsonObject("event_by_name", true));
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        // Writes each URI's toString under the key fromSettings reads, so the result can be passed
        // back to fromSettings.
        JsonObject json = JsonFactory.create();
        json.setString("init", this.initUrl.toString());
        json.setString("install", this.installUrl.toString());
        json.setString("get_attribution", this.attributionUrl.toString());
        json.setString("update", this.updateUrl.toString());
        json.setString("identityLink", this.identityLinkUrl.toString());
        json.setString("smartlink", this.smartlinkUrl.toString());
        json.setString("push_token_add", this.pushTokenAddUrl.toString());
        json.setString("push_token_remove", this.pushTokenRemoveUrl.toString());
        json.setString("session", this.sessionUrl.toString());
        json.setString("session_begin", this.sessionBeginUrl.toString());
        json.setString("session_end", this.sessionEndUrl.toString());
        json.setString("event", this.eventUrl.toString());
        json.setJsonObject("event_by_name", this.eventByName);
        return json;
    }

    @Override
    @NonNull
    public Uri getInstallUrl() {
        return this.installUrl;
    }

    @Override
    @NonNull
    public Uri getIdentityLinkUrl() {
        return this.identityLinkUrl;
    }

    // Falls back to the generic session URL when no dedicated one is set.
    @Override
    @NonNull
    public Uri getSessionBeginUrl() {
        // Validity is judged by UriUtils.isUriValid alone, so a begin URI that is set but fails
        // that check also yields the session URI.
        return UriUtils.isUriValid(this.sessionBeginUrl) ? this.sessionBeginUrl : this.sessionUrl;
    }

    @Override
    @NonNull
    public Uri getAttributionUrl() {
        return this.attributionUrl;
    }

    @Override
    @NonNull
    public Uri getUpdateUrl() {
        return this.updateUrl;
    }

    @Override
    @NonNull
    public JsonObject getEventByName() {
        // Returns the stored object rather than a fresh copy, so edits by the caller show up in
        // this instance and in later toJson output.
        return this.eventByName;
    }

    @Override
    @NonNull
    public Uri getPushTokenRemoveUrl() {
        return this.pushTokenRemoveUrl;
    }

    @Override
    @NonNull
    public Uri getPushTokenAddUrl() {
        return this.pushTokenAddUrl;
    }

    @Override
    @NonNull
    public Uri getEventUrl() {
        return this.eventUrl;
    }

    @Override
    @NonNull
    public Uri getInitUrl() {
        return this.initUrl;
    }

    // Falls back to the generic session URL when no dedicated one is set.
    @Override
    @NonNull
    public Uri getSessionEndUrl() {
        return UriUtils.isUriValid(this.sessionEndUrl) ? this.sessionEndUrl : this.sessionUrl;
    }

    @Override
    @NonNull
    public Uri getSmartlinkUrl() {
        return this.smartlinkUrl;
    }

    /**
     * Stores every argument as given, without validation; the session begin and end fallback
     * happens later, in the getters.
     */
    public EndpointUrls(@NonNull Uri initUrl, @NonNull Uri installUrl, @NonNull Uri attributionUrl, @NonNull Uri updateUrl, @NonNull Uri identityLinkUrl, @NonNull Uri smartlinkUrl, @NonNull Uri pushTokenAddUrl, @NonNull Uri pushTokenRemoveUrl, @NonNull Uri sessionUrl, @NonNull Uri sessionBeginUrl, @NonNull Uri sessionEndUrl, @NonNull Uri eventUrl, @NonNull JsonObject eventByName) {
        this.initUrl = initUrl;
        this.installUrl = installUrl;
        this.attributionUrl = attributionUrl;
        this.updateUrl = updateUrl;
        this.identityLinkUrl = identityLinkUrl;
        this.smartlinkUrl = smartlinkUrl;
        this.pushTokenAddUrl = pushTokenAddUrl;
        this.pushTokenRemoveUrl = pushTokenRemoveUrl;
        this.sessionUrl = sessionUrl;
        this.sessionBeginUrl = sessionBeginUrl;
        this.sessionEndUrl = sessionEndUrl;
        this.eventUrl = eventUrl;
        this.eventByName = eventByName;
    }

    /**
     * Each assignment copies the field set just before it, so all twelve URI fields end up as the
     * same Uri.EMPTY instance; the order must stay as is, because Java rejects reading a final
     * field before it is assigned.
     */
    public EndpointUrls() {
        this.initUrl = Uri.EMPTY;
        this.installUrl = this.initUrl;
        this.attributionUrl = this.installUrl;
        this.updateUrl = this.attributionUrl;
        this.identityLinkUrl = this.updateUrl;
        this.smartlinkUrl = this.identityLinkUrl;
        this.pushTokenAddUrl = this.smartlinkUrl;
        this.pushTokenRemoveUrl = this.pushTokenAddUrl;
        this.sessionUrl = this.pushTokenRemoveUrl;
        this.sessionBeginUrl = this.sessionUrl;
        this.sessionEndUrl = this.sessionBeginUrl;
        this.eventUrl = this.sessionEndUrl;
        // A fresh object per instance, so default configs never share one mutable event map.
        this.eventByName = JsonFactory.create();
    }

    @NonNull
    public final Uri attributionUrl;

    @NonNull
    public final Uri eventUrl;

    @NonNull
    public final JsonObject eventByName;

    @NonNull
    public final Uri identityLinkUrl;

    @NonNull
    public final Uri initUrl;

    @NonNull
    public final Uri installUrl;

    @NonNull
    public final Uri pushTokenAddUrl;

    @NonNull
    public final Uri pushTokenRemoveUrl;

    @NonNull
    public final Uri sessionBeginUrl;

    @NonNull
    public final Uri sessionEndUrl;

    @NonNull
    public final Uri sessionUrl;

    @NonNull
    public final Uri smartlinkUrl;

    @NonNull
    public final Uri updateUrl;
}
