package app.filter;

/**
 * Indicates component could start his flow.
 */
public interface Startable {
    /**
     * Begins the component's flow.
     */
    void start();
}
