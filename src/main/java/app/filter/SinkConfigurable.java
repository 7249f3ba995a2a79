/*
 * Lets the engine hand a node its sink settings as an untyped object.
 */
package app.filter;

/**
 * A pipeline node the engine configures when it sets up its sinks.
 */
public interface SinkConfigurable {
    void configure(Object config);
}
