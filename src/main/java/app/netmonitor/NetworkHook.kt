/*
 * Callbacks for one HTTP connection: connect, URL, response, listener and disconnect events, plus
 * hooks that wrap the body streams. The signatures allow a wrapper hook to return null.
 */
package app.netmonitor

import com.evmevik.goldeneye.networktraffic.hook.network.HttpTransport
import interception.Interception
import java.io.InputStream
import java.io.OutputStream

interface NetworkHook {
    fun onConnect(method: String, headers: Map<String, List<String>>, transport: HttpTransport)

    fun onRequestUrl(url:String)
    fun wrapInputStream(inputStream: InputStream): InputStream?
    fun wrapOutputStream(outputStream: OutputStream): OutputStream?

    fun onResponse(code: Int, headers: Map<String, List<String>>)

    fun setListener(listener: Interception?)

    fun disconnect()
}
