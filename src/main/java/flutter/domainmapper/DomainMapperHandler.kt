/*
 * Answers a channel request by passing a URL through mapUrl and returning the parts of the mapped
 * address.
 */
package flutter.domainmapper

import android.util.Log
import channel.ChannelHandler
import channel.ResultCallback
import com.evmevik.cyvaren.okhttp.backupdomain.mapUrl
import java.net.URL

class DomainMapperHandler : ChannelHandler {

    override fun handle(arguments: Any, result: ResultCallback?) {
        Log.d("DomainMapperHandler", "onHandler: $arguments")
        
        if (arguments is Map<*, *>) {
            val urlStr = arguments["url"]?.toString() ?: ""
            val mappedUrl = mapUrl(urlStr)

            // An empty map tells the caller the URL is unchanged. Otherwise scheme, host and port
            // come from java.net.URL, whose port is -1 when the mapped URL names none.
            if (urlStr != mappedUrl) {
                val newUrl = URL(mappedUrl)
                result?.success(mapOf("scheme" to newUrl.protocol, "host" to newUrl.host, "port" to newUrl.port))
            } else {
                result?.success(emptyMap<String, Any>())
            }
        } else {
            result?.error("invalid_argument", "url must be a string", null)
        }
    }

    override fun getHandlerName(): String {
        return "flutter_domain_mapper"
    }
}
