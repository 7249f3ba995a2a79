/*
 * Callback contract with one method per lifecycle state; each call carries a source object whose
 * type the interface leaves open.
 */
package media;

/**
 * Told of each state a media process manager enters; source is the object passed with the call.
 */
public interface ProcessListener {
    void onPrepared(Object source);

    void onRunning(Object source);

    void onPaused(Object source);

    void onStopped(Object source);

    void onReleased(Object source);
}
