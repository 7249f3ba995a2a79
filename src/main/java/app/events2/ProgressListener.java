/*
 * Empty marker interface that only tags implementers as EventListener types.
 */
package app.events2;

import java.util.EventListener;

public interface ProgressListener extends EventListener {
}
