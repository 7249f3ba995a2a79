/*
 * Unit of processing driven per timestamp, with an explicit stop.
 */
package app.filter;

import timing.Timestamp;

public interface Session {
    void process(Timestamp micros);

    void stop();
}
