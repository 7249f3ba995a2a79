/*
 * Empty interface at the end of the chain StatusListener, ResultListener, ErrorListener,
 * EventListener.
 */
package app.events2;

public interface StatusListener extends ResultListener {
}
