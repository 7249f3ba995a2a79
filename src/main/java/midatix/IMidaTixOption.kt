/*
 * Pairs two same-typed options; the one-argument constructor uses one value for both.
 */
package midatix

data class IMidaTixOption<T>(
    val nettierOption: T,
    val cyvarenOption: T
) {

    constructor(t: T) : this(t, t)

}
