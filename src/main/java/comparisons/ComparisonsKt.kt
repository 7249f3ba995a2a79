/*
 * Compares two objects selector by selector and returns the first non-zero result. compareValues
 * treats identical references as equal and places null before any value.
 */
package comparisons

fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    if (a === b) return 0;
    if (a == null) return -1;
    if (b == null) return 1;
    return (a as Comparable<T>).compareTo(b);
}

fun <T> compareValuesBy(a: T, b: T, vararg selectors: (T) -> Comparable<*>?): Int {
    // An empty selector list throws IllegalArgumentException.
    require(selectors.size > 0);
    return compareValuesByArray(a, b, selectors);
}

fun <T> compareValuesByArray(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    for (fn in selectors) {
        val v1 = fn(a)
        val v2 = fn(b)
        val diff = compareValues(v1, v2)
        if (diff != 0) return diff;
    }
    return 0;
}

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>;
