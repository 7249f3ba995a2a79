/*
 * delegate() is called afresh on every method, so a subclass may hand back a different generator
 * per call, such as one per thread. The suppressions give access to the library's internal
 * takeUpperBits helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package random

import kotlin.random.Random
import kotlin.random.takeUpperBits

/**
 * [Random] that forwards every call to a platform [java.util.Random] supplied by [delegate].
 */
internal abstract class DelegatingRandom : Random() {
    protected abstract fun delegate(): java.util.Random

    /**
     * Keeps the top bitCount bits of a 32-bit int; for example, bitCount 8 gives the high byte
     * shifted down, in 0..255.
     */
    override fun nextBits(bitCount: Int): Int = delegate().nextInt().takeUpperBits(bitCount)

    override fun nextInt(): Int = delegate().nextInt()

    override fun nextInt(until: Int): Int = delegate().nextInt(until)

    override fun nextLong(): Long = delegate().nextLong()

    override fun nextBoolean(): Boolean = delegate().nextBoolean()

    override fun nextDouble(): Double = delegate().nextDouble()

    override fun nextFloat(): Float = delegate().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        delegate().nextBytes(array)
        return array
    }
}
