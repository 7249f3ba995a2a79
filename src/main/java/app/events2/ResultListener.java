/*
 * Empty interface that refines ErrorListener, so every ResultListener is also an EventListener.
 */
package app.events2;

public interface ResultListener extends ErrorListener {
}
