package app.filter;

/**
 * Marks a pipeline node that ends a session: the engine checks its nodes for one.
 */
public interface SessionSink {
}
