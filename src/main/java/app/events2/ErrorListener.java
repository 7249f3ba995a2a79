/*
 * Marker interface over EventListener; it declares no methods of its own.
 */
package app.events2;

import java.util.EventListener;

public interface ErrorListener extends EventListener {

}
