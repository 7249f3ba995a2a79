/*
 * Receives a Message2; the handle method is annotated for the UI thread.
 */
package app.message;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

@AnyThread
public interface MessageHandler {
  @UiThread
  void handle(@NonNull Message2 message);
}
