/*
 * A singleton comparator that uses each value's own compareTo, and whose reversed form is
 * ReverseOrderComparator.
 */
package comparisons

object NaturalOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
