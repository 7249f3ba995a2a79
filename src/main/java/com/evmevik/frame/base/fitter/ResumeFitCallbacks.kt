/*
 * On each activity resume, applies the FitMode annotation's mode, or the configured default mode
 * when findAnnotation yields null.
 */
package com.evmevik.frame.base.fitter

import android.app.Activity
import com.evmevik.frame.base.ext.findAnnotation

internal class ResumeFitCallbacks : BaseLifecycleCallbacks() {
    override fun onActivityResumed(activity: Activity) {
        activity.findAnnotation(FitMode::class) {
            DensityManager.applyToContext(activity, it.value)
        } ?: DensityManager.applyToContext(activity)
    }
}
