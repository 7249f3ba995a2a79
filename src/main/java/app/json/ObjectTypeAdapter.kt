/*
 * Reads arbitrary JSON into plain Kotlin values. Reading recurses, so nested arrays become
 * ArrayLists and nested objects become insertion-ordered LinkedTreeMaps. Writing is handed to the
 * Object adapter of a separate default Gson.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class ObjectTypeAdapter : TypeAdapter<Any?>() {
    /**
     * Comes from its own Gson instance, so adapters registered on JsonUtils.gson are not used when
     * writing.
     */
    private val delegate: TypeAdapter<Any> =
        Gson().getAdapter(
            Any::class.java
        )

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): Any? {
        // Any token that is neither a value nor an opening bracket, such as a name or an end
        // marker, reaches the else branch and throws.
        return when (`in`.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list: MutableList<Any?> =
                    ArrayList()
                `in`.beginArray()
                while (`in`.hasNext()) {
                    list.add(read(`in`))
                }
                `in`.endArray()
                list
            }
            JsonToken.BEGIN_OBJECT -> {
                val map: MutableMap<String, Any?> =
                    LinkedTreeMap()
                `in`.beginObject()
                while (`in`.hasNext()) {
                    map[`in`.nextName()] = read(`in`)
                }
                `in`.endObject()
                map
            }
            JsonToken.STRING -> `in`.nextString()
            JsonToken.NUMBER -> {
                // whole numbers are returned as Long, everything else as Double
                val dbl = `in`.nextDouble()
                if (dbl > Long.MAX_VALUE) {
                    dbl
                } else {
                    val lng = dbl.toLong()
                    if (dbl == lng.toDouble()) lng else dbl
                }
            }
            JsonToken.BOOLEAN -> `in`.nextBoolean()
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            else -> throw IllegalStateException()
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Any?) {
        delegate.write(out, value)
    }
}
