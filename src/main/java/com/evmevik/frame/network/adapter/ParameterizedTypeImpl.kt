/*
 * Minimal ParameterizedType that describes a generic type such as Result<User> at runtime. The
 * two-argument constructor builds a type with no owner and exactly one type argument.
 */
package com.evmevik.frame.network.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    private val owner: Type?,
    private val raw: Type,
    vararg private val arguments: Type
) : ParameterizedType {

    override fun getOwnerType(): Type? = owner

    override fun getRawType(): Type = raw

    override fun getActualTypeArguments(): Array<out Type> = arguments

    constructor(rawType: Type, actualType: Type) : this(
        null,
        rawType,
        actualType
    )
}
