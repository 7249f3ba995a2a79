package app.events2;

/**
 * Sits beside ErrorListener under EventListener and adds no methods.
 */
public interface ProgressListener extends EventListener {
}
