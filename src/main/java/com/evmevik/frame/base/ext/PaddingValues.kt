/*
 * A mutable holder of four padding sizes; the secondary constructor makes an independent copy.
 */
package com.evmevik.frame.base.ext

class PaddingValues(
    var start: Int,
    var top: Int,
    var end: Int,
    var bottom: Int
) {
    constructor(paddingValues: PaddingValues) : this(
        paddingValues.start, paddingValues.top,
        paddingValues.end, paddingValues.bottom
    )

}
