/*
 * A ContextWrapper whose getResources returns a Resources fetched once, at construction, via
 * FitResources.getOrCreate for the given mode; every other call goes to the base context.
 */
package com.evmevik.frame.base.ext

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import com.evmevik.frame.base.fitter.FitResources
import com.evmevik.frame.base.fitter.Mode

public class ModeContextWrapper(mode: Mode, base: Context) :
        ContextWrapper(base) {
    private val modeResources: Resources = FitResources.getOrCreate(mode, base.resources)

    override fun getResources(): Resources {
        return modeResources
    }
}
