/*
 * Forwards string results to the FFI channel as byte events and can cancel the registered
 * ResultListener.
 */
package app.ffi

import android.os.Handler
import android.os.Looper
import app.core.callback.ResultListener
import app.core.callback.StringCallback
import com.evmevik.common.utils.ServiceLocator
import com.obnevik.FfiChannelManager

class FfiEventSender() : StringCallback {
	private val mainHandler = Handler(Looper.getMainLooper())
	override fun onResult(volume: String) {
		// toByteArray uses UTF-8, so the event payload is the UTF-8 bytes of the string.
		val array = volume.toByteArray()
		FfiChannelManager.sendEvent(10000002, array)
	}
	
	fun releaseService() {
		val listener = ServiceLocator.getRequired(ResultListener::class.java)
		listener.onCancel()
	}

	companion object
}
