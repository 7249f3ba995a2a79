/*
 * Forwards named events with a timestamp and x, y to one Callback.
 */
package app.filter;

import timing.Timestamp;

public interface Host {

    interface Callback {
        void onEvent(String event, Timestamp timestamp, float x, float y);
    }

    void setCallback(Callback callback);

}
