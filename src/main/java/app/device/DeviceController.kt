/*
 * Keeps a set of monitor ids and makes every change while holding the set's own lock, so calls
 * from several threads do not interleave.
 */
package app.device

/**
 * Camera monitors running on the device, keyed by the id they were started with.
 */
object DeviceController {
    private val cameraMonitors = mutableSetOf<Int>()

    /**
     * Stops the camera monitor with this id; an id with no running monitor is ignored.
     */
    fun stopCameraMonitor(id: Int) {
        synchronized(cameraMonitors) {
            cameraMonitors.remove(id)
        }
    }
}
