/*
 * Mutable holder of a flag, any payload and a timestamp. equals and hashCode use all three fields,
 * so changing one after putting an Event in a hash set or map breaks lookup.
 */
package app.livedata

class Event {
    var flag: String? = null
    var any: Any? = null
    var timestamp: Long = 0L

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is Event ->
            flag == other.flag && any == other.any && timestamp == other.timestamp

        else -> false
    }

    override fun hashCode(): Int {
        var result = flag?.hashCode() ?: 0
        result = 31 * result + (any?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(flag=$flag, any=$any, timestamp=$timestamp)"
    }


}
