/*
 * Serves random numbers by forwarding each call to the calling thread's ThreadLocalRandom, so one
 * instance can be shared across threads.
 */
package random2

import random.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A random source delegates to [ThreadLocalRandom].
 */

internal class ThreadLocalRandomSource : DelegatingRandom() {

    /**
     * current() is fetched on every call rather than cached, because a cached instance belongs to
     * the thread that obtained it.
     */
    override fun delegate(): Random = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
