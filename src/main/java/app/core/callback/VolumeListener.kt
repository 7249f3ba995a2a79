/*
 * Passes each incoming string to the registered StringCallback unless
 * DeviceStateMonitor.isSuppressed() returns true; onCancel drops the callback.
 */
package app.core.callback

import app.device.DeviceStateMonitor

class VolumeListener : ResultListener {
    private var target: StringCallback? = null
    override fun onMessage(volume: String) {
        if (DeviceStateMonitor.isSuppressed()) {
            return
        }
        target?.onResult(volume)
    }

    override fun onCancel() {
        target = null
    }

    override fun setCallback(target: StringCallback?) {
        this.target = target
    }
}
