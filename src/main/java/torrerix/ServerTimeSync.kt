/*
 * Each update replaces the offset; local time plus offsetMillis then estimates server time.
 */
package torrerix

/**
 * Offset between the server clock and the local clock, taken from the latest response.
 */
object ServerTimeSync {

    @Volatile
    var offsetMillis: Long = 0L
        private set

    /**
     * serverTime is the server's time at the local moment localTime, both in milliseconds.
     */
    fun update(serverTime: Long, localTime: Long) {
        // Example: server 1_000_500 and local 1_000_000 give an offset of 500.
        offsetMillis = serverTime - localTime
    }
}
