/*
 * Looks up interface implementations registered with AppJoint, either requiring one or allowing
 * its absence.
 */
package com.evmevik.common.utils

import com.evmevik.appjoint.AppJoint

object ISPService {
    fun <T : Any> getService(clazz: Class<T>): T {
        // A missing implementation throws IllegalStateException naming the interface's simple
        // class name.
        return AppJoint.instance.getService(clazz) ?: throw IllegalStateException("Need impl ${clazz.simpleName} interface")
    }

    fun <T : Any> getServiceOrNull(clazz: Class<T>): T? =
        AppJoint.instance.getService(clazz)
}
