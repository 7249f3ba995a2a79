/*
 * Small generic helpers: an annotation lookup on the receiver's runtime class, a null test, and a
 * non-null check that throws NullPointerException with the given message.
 */
package com.evmevik.frame.base.ext

import kotlin.reflect.KClass

/**
 * action runs only when the annotation is present; otherwise null is returned.
 */
public fun <T : Any, A : Annotation> T.findAnnotation(annotationClass: KClass<A>, action: ((A)->Unit)? = null): A? {
    val annotation = this::class.java.getAnnotation(annotationClass.java)
    if (annotation != null){
        action?.invoke(annotation)
    }
    return annotation


}

@Suppress("NOTHING_TO_INLINE")
public inline fun <T> T?.isNull(): Boolean {
    return this == null
}

@Throws(NullPointerException::class)
@Suppress("NOTHING_TO_INLINE")
public inline fun <T : Any> T?.requireNotNull(message: String): T {
    if (this == null) {
        throw NullPointerException(message)
    }
    return this
}
