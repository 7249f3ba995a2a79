/*
 * Message holding a JSON payload and a destination string, with the destination also written into
 * the payload under the "destination" key. create substitutes an empty JSON object for a null
 * payload. toJson nests the payload under "raw" next to the destination, and empty builds a
 * message with an empty destination.
 */
package app.message;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonFactory;
import json.JsonObject;

import org.json.JSONObject;

@AnyThread
public final class DefaultMessage implements Message2 {
  public final String destination;
  public final JsonObject payload;

  public DefaultMessage(JsonObject payload, String destination) {
    // A destination already present in the payload wins over the argument: payload
    // {"destination":"a"} with argument "b" gives "a". The result is written back into the
    // caller's payload object.
    String resolvedDestination = payload.getString("destination", destination);
    payload.setString("destination", resolvedDestination);
    this.destination = resolvedDestination;
    this.payload = payload;
  }

  public DefaultMessage() {
    this.destination = "";
    this.payload = JsonFactory.create();
    this.payload.setString("destination", "");
  }

  @NonNull
  public static Message2 create(@Nullable JsonObject payload, @NonNull String destination) {
    JsonObject json;
    if (payload != null) {
      json = payload;
    } else {
      json = JsonFactory.create();
    }

    return new DefaultMessage(json, destination);
  }

  @NonNull
  public static Message2 empty() {
    return new DefaultMessage();
  }

  @Override
  @NonNull
  public JSONObject toJson() {
    JsonObject json = JsonFactory.create();
    json.setString("destination", this.destination);
    json.put("raw", this.payload);
    return json.toJSONObject();
  }

  @Override
  @NonNull
  public JSONObject getPayload() {
    return this.payload.copy().toJSONObject();
  }

  @Override
  @NonNull
  public String getDestination() {
    return this.destination;
  }
}
