/*
 * Message contract exposing a JSON form, a payload object and a destination string.
 */
package app.message;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

@AnyThread
public interface Message2 {
  @NonNull
  JSONObject toJson();

  @NonNull
  JSONObject getPayload();

  @NonNull
  String getDestination();
}
