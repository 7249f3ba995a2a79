/*
 * Reports whether a configuration source is available and looks up services by class.
 */
package app.callbacks;

public interface ConfigSource
{
    boolean isAvailable();
    <T> T getService(final Class<T> service);
}
