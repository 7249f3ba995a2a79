package app.resource.listener

/**
 * A launch in progress that the caller can call off.
 */
interface LobbyHandle {
    /**
     * Stops the launch at whatever stage it has reached; true once it is cancelled.
     */
    fun cancel(): Boolean
}
