/*
 * Gives each thread its own java.util.Random, created by the ThreadLocal on that thread's first
 * call, so threads do not share generator state.
 */
package random

import java.util.Random

internal class PerThreadRandom: DelegatingRandom() {
    private val perThreadRandom = RandomThreadLocal()

    override fun delegate(): Random = perThreadRandom.get()!!

    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
