/*
 * Uses reflection to find which class a subclass passed as a type argument to its generic
 * superclass, returning the first argument assignable to a target type.
 */
package com.evmevik.frame.base.util

import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass

object GenericUtil {

    /**
     * Skips superclasses that are not parameterized. At the first parameterized one it checks only
     * that one's arguments and then stops, so higher ancestors are never searched. Example: for
     * class A : B<String, MyVm> with target ViewModel, String fails and MyVm is returned.
     */
    private fun findTypeArgument(clazz: Class<*>, target: Class<*>): KClass<*>? {
        var clazz = clazz
        while (clazz.superclass != null) {
            val type = clazz.genericSuperclass
            if (type !is ParameterizedType) {
                clazz = clazz.superclass
                continue
            }
            for (typeArgument in type.actualTypeArguments) {
                // A type argument that is itself generic resolves to its raw class; a type
                // variable is skipped.
                val typeArgumentClass = (if (typeArgument is ParameterizedType) typeArgument.rawType else typeArgument) as? Class<*> ?: continue
                if (target.isAssignableFrom(typeArgumentClass)) {
                    return typeArgumentClass.kotlin
                }
            }
            break
        }
        return null
    }

    /**
     * Returns null when no matching argument exists.
     */
    fun resolveTypeArgument(obj: Any, destClz: KClass<*>): KClass<*>? {
        return findTypeArgument(obj.javaClass, destClz.java)
    }
}
