/*
 * Turns a resource name and type into a system resource id, then reads a dimension by that id as
 * whole pixels.
 */
package com.evmevik.frame.base.ext

/**
 * Lookups in the system ("android") resources by name and type.
 */
object Res {
    enum class Type(val text: String) {
        DIMEN("dimen")
    }

    object Android {
        fun identifier(name: String, type: Type): Int = SystemResources.getResourceId(name, type)

        fun dimensionPixelSize(id: Int): Int = SystemResources.getDimenPixelSize(id)
    }
}
