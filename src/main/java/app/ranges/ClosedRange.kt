package app.ranges

/**
 * A range of values.
 *
 * Range contains elements of the type it defines, that are comparable.
 * So for any two elements it's possible to define which is lesser and which is greater,
 * or state that they are equal.
 *
 * A fundamental operation for a range is to check if it [contains] an instance of its element type.
 *
 * @param T the type of the range values.
 */
public interface ClosedRange<T : Comparable<T>> {
    /** The minimum value in the range. */
    public val start: T

    /** The maximum value in the range (inclusive). */
    public val endInclusive: T

    /**
     * Checks whether the specified [value] belongs to this range.
     */
    public operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    public fun isEmpty(): Boolean = start > endInclusive
}
