/*
 * Closed Int range built on a progression with step 1, so first and last are its bounds and start
 * and endInclusive simply read them. Every empty range compares equal to every other empty range
 * and hashes to -1, whatever its bounds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ranges

/**
 * A closed range of `Int` values.
 */
public class IntRangeSpan(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1),
    ClosedRange<Int> {

    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * IntRangeSpan(5, 2) equals EMPTY, because both are empty.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRangeSpan && (isEmpty() && other.isEmpty() ||
                                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "${first}..${last}"

    public companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRangeSpan = IntRangeSpan(1, 0)
    }
}
