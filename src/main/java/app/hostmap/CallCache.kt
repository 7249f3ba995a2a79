package app.hostmap

import okhttp3.Call
import java.util.WeakHashMap

/**
 * Associates each OkHttp "Call" with the host mapping used for it.
 */
object CallCache {
    data class Cache(
        /*original host before mapping*/
        val originalHost: String,
        /*regex to match*/
        val regex: String,
        /*mapping string*/
        val mapStr: String
    )

    /**
     * Weak keys let a finished Call be collected together with its mapping; lookups use identity
     * of the Call as defined by its equals.
     */
    private val callMappings =  WeakHashMap<Call, Cache>()

    /**
     * Returns null when no mapping was stored for this call or it has been collected.
     */
    fun getMapping(call: Call): Cache? {
        synchronized(this) {
            return callMappings[call]
        }
    }

    /**
     * A second put for the same call replaces the earlier mapping.
     */
    fun putMapping(call: Call, cache: Cache) {
        synchronized(this) {
            callMappings[call] = cache
        }
    }

}
