/*
 * Receives a configuration string each time an update is reported.
 */
package app.callbacks;

public interface UpdateListener
{
    void onUpdate(String config);
}
