/*
 * Value type holding an install's app id, URL and install time, with a JSON round trip. toJson
 * writes the keys install_app_id, install_url and install_time, and fromJson reads the same keys
 * back. Missing keys default to empty strings and 0.
 */
package app.deeplink;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonFactory;
import json.JsonObject;

@AnyThread
public final class InstallAttributionRecord
		implements InstallAttributionState {

	public final String installAppId;

	public final String installUrl;

	/**
	 * SmartlinkDeeplinkJob fills this with the job start time converted to seconds, not
	 * milliseconds.
	 */
	public final long installTime;

	public InstallAttributionRecord(final String installAppId,
									final String installUrl,
									final long installTime) {
		this.installAppId = installAppId;
		this.installUrl = installUrl;
		this.installTime = installTime;
	}

	/**
	 * Returns the interface type, so callers depend only on toJson.
	 */
	@NonNull
	public static InstallAttributionState create(@NonNull final String installAppId,
												 @NonNull final String installUrl,
												 final long installTime) {
		return new InstallAttributionRecord(installAppId, installUrl, installTime);
	}

	@NonNull
	public static InstallAttributionState fromJson(@NonNull final JsonObject jsonObject) {
		// Missing keys become "" and 0L instead of failing, so a partial object still yields a
		// record.
		final String installAppId = jsonObject.getString("install_app_id", "");
		final String installUrl = jsonObject.getString("install_url", "");
		final long installTime = jsonObject.getLong("install_time", 0L);

		return new InstallAttributionRecord(installAppId, installUrl, installTime);
	}

	@NonNull
	@Override
	public  JsonObject toJson() {
		final JsonObject jsonObject = JsonFactory.newObject();
		jsonObject.setString("install_app_id", installAppId);
		jsonObject.setString("install_url", installUrl);
		jsonObject.setLong("install_time", installTime);
		return jsonObject;
	}
}
