package app.events2;

/**
 * Subtype of EventListener that declares no methods of its own.
 */
public interface ErrorListener extends EventListener {

}
