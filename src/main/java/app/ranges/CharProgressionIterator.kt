package app.ranges

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val finalElement: Int = last.code
    /**
     * Empty from the start when first is already past last in the step's direction.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step: Int = step
    private var next: Int = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Stops on reaching finalElement instead of comparing next + step. This works because last
        // is always on the step grid.
        if (value == finalElement) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
