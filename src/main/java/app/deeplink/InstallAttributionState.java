/*
 * Contract for install attribution values that can serialize themselves to a JsonObject.
 */
package app.deeplink;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonObject;

@AnyThread
public interface InstallAttributionState {
	@NonNull JsonObject toJson();
}
