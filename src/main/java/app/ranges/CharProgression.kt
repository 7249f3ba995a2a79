@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ranges

import kotlin.internal.getProgressionLastElement

/**
 * A progression of values of type `Char`.
 *
 * @property first first value of the progression.
 * @property last last value of the progression.
 * @property step increment, or difference of successive values in the progression.
 */
public open class CharProgression
constructor(
    start: Char,
    endInclusive: Char,
    step: Int
) : Iterable<Char> {
    init {
        if (step == 0) throw kotlin.IllegalArgumentException("Step must be non-zero.")
        // Int.MIN_VALUE has no positive counterpart in Int, so negating it would overflow.
        if (step == Int.MIN_VALUE) throw kotlin.IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Char = start
    // The last value actually reached, not endInclusive: 'a' to 'f' by step 2 ends at 'e'.
    public val last: Char = getProgressionLastElement(start.code, endInclusive.code, step).toChar()
    public val step: Int = step

    public override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    public companion object
}
