/*
 * Holds optional thread caps for task consumption and for persistent work, with a check that any
 * cap that is set is positive, and value-based equality over both caps.
 */
package app.dispatch

class ThreadLimitConfig(
    val consumeTaskThreadLimit: Int? = null,
    val persistentThreadLimit : Int? = null
) {
    fun validate() {
        // A null cap means unset and passes; a cap of 0 or below throws IllegalArgumentException.
        // The consume cap is checked first, so if both caps are bad the message names
        // consumeTaskThreadLimit.
        consumeTaskThreadLimit?.let {
            if (it < 1) {
                throw IllegalArgumentException("consumeTaskThreadLimit must >= 1!")
            }
        }
        persistentThreadLimit?.let {
            if (it < 1) {
                throw IllegalArgumentException("persistentThreadLimit must >= 1!")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadLimitConfig) return false

        if (consumeTaskThreadLimit != other.consumeTaskThreadLimit) return false
        if (persistentThreadLimit != other.persistentThreadLimit) return false

        return true
    }

    override fun hashCode(): Int {
        // A null cap contributes 0 to the hash.
        var result = consumeTaskThreadLimit?.hashCode() ?: 0
        result = 31 * result + (persistentThreadLimit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ThreadLimitConfig(consumeTaskThreadLimit=$consumeTaskThreadLimit, persistentThreadLimit=$persistentThreadLimit)"
    }
}
