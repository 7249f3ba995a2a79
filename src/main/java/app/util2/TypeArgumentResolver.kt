/*
 * Walks up a class's superclasses to find a generic type argument that is a subtype of a given
 * type, returned as a KClass, or null.
 */
package app.util2

import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass

object TypeArgumentResolver {
    fun findAssignableTypeArgument(target: Class<*>, superType: Class<*>): KClass<*>? {
        var currentClass: Class<*>? = target
        while (currentClass?.superclass != null) {
            val generic = currentClass.genericSuperclass
            // Only the nearest parameterized superclass is checked: for A : Base<Foo, Bar> with
            // superType Bar, Foo fails and Bar::class is returned.
            if (generic is ParameterizedType) {
                val types = generic.actualTypeArguments
                for (t in types) {
                    val type = t as Class<*>
                    if (superType.isAssignableFrom(type)) {
                        return type.kotlin
                    }
                }
                break  // 找到泛型了，无需继续向上
            }
            currentClass = currentClass.superclass ?: break
        }
        return null
    }

    fun resolveTypeArgument(obj: Any, destClz: KClass<*>): KClass<*>? {
        return findAssignableTypeArgument(obj::class.java, destClz.java)
    }
}
