/*
 * Opens a native screen on Flutter request. handle replies null at once, then reads "url" and an
 * optional map under "params" from a map argument. openNativePage looks the url up in
 * ActivityRegistry and starts the matching class from ChannelRegistry's current Activity, adding
 * the params as JSON under the "json" extra. An unknown url, a missing Activity or a non-map
 * argument opens nothing.
 */
package flutter.channel

import activity.ActivityRegistry
import android.content.Intent
import channel.ChannelHandler
import channel.ChannelResult
import com.evmevik.common.utils.JsonUtils

class JumpNativeHandler : ChannelHandler {

    private fun openNativePage(url: String, map: Map<*, *>?) {
        val ref = ActivityRegistry.getInstance().findActivity(url)
        if (ref != null) {
            val activity = ChannelRegistry.getActivity()
            activity?.let {
                val intent = Intent(it, ref.java)
                map?.let {
                    val json = JsonUtils.toJson(map)
                    intent.putExtra("json", json)
                }
                it.startActivity(intent)
            }
        }
    }

    override fun handle(arguments: Any, result: ChannelResult?) {
        result?.success(null)
        if (arguments is Map<*, *>) {
            val map = arguments
            val jumpUrl = map["url"]
            val params = map["params"]
            // Params that are not a map become null, so the page still opens but without the
            // "json" extra.
            val party = params as? Map<*, *>

            if (jumpUrl is String) {
                openNativePage(jumpUrl, party)
            }
        }
    }

    override fun getHandlerName(): String {
        return "jump_native"
    }

}
