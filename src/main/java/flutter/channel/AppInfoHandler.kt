/*
 * Answers app-info requests: the String "flavor" returns the fixed getProductGp text, and "did"
 * returns NetworkManager's "did" request parameter or an empty string when absent. Other strings
 * never call result; non-String arguments get null.
 */
package flutter.channel

import channel.ChannelHandler
import channel.ChannelResult
import com.evmevik.nettier.NetworkManager

class AppInfoHandler : ChannelHandler {

    private fun getProductGp(): String {
        return "productGp"
    }

    override fun handle(arguments: Any, result: ChannelResult?) {
        if (arguments is String) {
            when (arguments) {
                "flavor" -> {
                    result?.success(getProductGp())
                }
                "did" -> {
                    if (result != null) {
                        val did = NetworkManager.getRequestParams()["did"]
                        result.success(did ?: "")
                    }
                }
            }
        } else {
            result?.success(null)
        }
    }

    override fun getHandlerName(): String {
        return "veldeLin_app_info"
    }
}
