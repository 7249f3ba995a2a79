/*
 * Builds the app's public request parameters, encodes them to protobuf and decodes them into
 * PubPara. It then serializes that object to JSON with Gson and reads it back as a string-keyed
 * map. The custom number strategy turns whole-number values into Int or Long instead of Double.
 */
package app.torrerix

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.utils.buildPublicParams
import com.evmevik.scommon.PubPara
import app.netconfig.AppNetConfig

object PubParamsLoader {

    // Whole-number doubles become Int, or Long when they don't fit into an Int
    private val gson = GsonBuilder().setObjectToNumberStrategy { reader ->
        val value = reader.nextDouble()
        var number: Number = value
        // Examples: 3.0 becomes Int 3, 2.5 stays Double, and 3.0e10 fails the range check and
        // becomes Long 30000000000.
        val check = value % 1.0 == 0.0
        if (check) {
            try {
                require(value >= Int.MIN_VALUE && value <= Int.MAX_VALUE)
                number = value.toInt()
            } catch (e: Exception) {
                number = value.toLong()
            }
        }
        number
    }.create()

    /**
     * TypeToken keeps the generic Map<String, Any> type, which a plain class literal would lose.
     */
    private val pubMapType = object : TypeToken<Map<String, Any>>() {}.type

    fun loadPubParams(context: Context, appNetConfig: AppNetConfig): Map<String, Any> {

        val bytes = buildPublicParams(context, appNetConfig).encode(ContentType.PROTOBUF)
        val pubPara = PubPara.ADAPTER.decode(bytes)
        val json = pubPara.run {
            gson.toJson(pubPara)
        }

        // Nested objects and arrays in the JSON come back as nested maps and lists.
        return gson.fromJson<Map<String, Any>>(
            json, pubMapType
        )

    }
}
