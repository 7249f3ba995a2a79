/*
 * Wraps a Context so that getResources returns FitResources' Resources for the given mode.
 */
package com.evmevik.frame.base.ext

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import com.evmevik.frame.base.fitter.FitResources
import com.evmevik.frame.base.fitter.Mode

class ResourceContext(
    mode: Mode,
    base: Context
) : ContextWrapper(base) {

    /**
     * Fetched once in the constructor from the base context's resources and then reused on every
     * call.
     */
    private val resources: Resources = FitResources.getOrCreate(mode, base.resources)

    override fun getResources(): Resources {
        return resources
    }

}
