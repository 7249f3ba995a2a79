/*
 * Sends a message string on a named channel, with preferences passed along.
 */
package app.callbacks;

public interface MessageSender
{
    void send(String channel, String message, Preferences _preferences);
}
