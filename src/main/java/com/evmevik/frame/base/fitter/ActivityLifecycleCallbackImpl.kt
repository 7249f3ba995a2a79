/*
 * On every resume, fits the activity with the Mode from its FitStrategy annotation, or with the
 * default fit when the annotation lookup yields null.
 */
package com.evmevik.frame.base.fitter

import android.app.Activity
import com.evmevik.frame.base.ext.findAnnotation

internal class ActivityLifecycleCallbackImpl : SimpleActivityLifecycleCallbacks() {
    override fun onActivityResumed(activity: Activity) {
        activity.findAnnotation(FitStrategy::class) {
            // 存在注解，使用注解的模式
            Fitter.fit(activity, it.value)
        } ?: run {
            Fitter.fit(activity)
        }
    }
}
