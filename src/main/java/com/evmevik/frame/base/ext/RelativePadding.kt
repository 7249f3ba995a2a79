/*
 * Mutable padding holder; the copy constructor takes each side's value, so editing the copy leaves
 * the source unchanged.
 */
package com.evmevik.frame.base.ext

/**
 * 保存 start、top、end、bottom 四个方向的内边距
 */
class RelativePadding(var start: Int, var top: Int, var end: Int, var bottom: Int) {
    constructor(other: RelativePadding) : this(other.start, other.top, other.end, other.bottom)
}
