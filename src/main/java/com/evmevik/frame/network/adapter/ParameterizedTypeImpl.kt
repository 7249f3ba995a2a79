package com.evmevik.frame.network.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Minimal ParameterizedType used to describe Result<T> to the converter; no equals or hashCode is
 * defined.
 */
class ParameterizedTypeImpl(
    override val ownerType: Type?,
    override val rawType: Type,
    vararg override val actualTypeArguments: Type
) : ParameterizedType {

    /**
     * Shorthand for a top-level type with one type argument and no owner.
     */
    constructor(rawType: Type, actualType: Type) : this(
        null,
        rawType,
        actualType
    )
}
