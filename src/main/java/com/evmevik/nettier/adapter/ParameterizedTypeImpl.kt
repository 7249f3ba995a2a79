/*
 * A hand-built ParameterizedType that lets code describe a generic type such as
 * ResponseEntry<User> at runtime.
 */
package com.evmevik.nettier.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(private val ownerType: Type?, private val rawType: Type,
    private vararg val actualTypeArguments: Type
) :
    ParameterizedType {
    /**
     * Two-argument form for a single type argument with no owner type.
     */
    constructor(rawType: Type, actualType: Type) : this(null, rawType, actualType)

    override fun getActualTypeArguments(): Array<out Type> {
        return actualTypeArguments
    }

    override fun getOwnerType(): Type? {
        return ownerType
    }

    override fun getRawType(): Type {
        return rawType
    }

    companion object
}
