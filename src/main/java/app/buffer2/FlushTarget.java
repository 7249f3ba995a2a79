/*
 * Callback interface with a single flush() operation that implementations perform on demand.
 */
package app.buffer2;

public interface FlushTarget {
    void flush();
}
