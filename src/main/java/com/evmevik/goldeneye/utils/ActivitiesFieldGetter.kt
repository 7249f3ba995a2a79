/*
 * Wraps a reflected field and the object it is read from as a no-argument function that returns
 * the field's current value.
 */
package com.evmevik.goldeneye.utils

import java.lang.reflect.Field

internal class ActivitiesFieldGetter(
    val activitiesField: Field,
    val activityThread: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        return activitiesField.get(activityThread)
    }
}
