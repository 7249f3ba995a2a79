/*
 * Receives events from any thread: track takes a name with JSON properties, send a single event
 * string.
 */
package event.sink;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * 事件接收接口
 */
@AnyThread
public interface EventSink {
   /**
    * 采集事件
    */
   void track(@NonNull String eventName, @NonNull JSONObject properties);

   void send(@NonNull String event);
}
