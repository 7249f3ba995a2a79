/*
 * Context helpers for process identity and for inflaters whose resources follow a fit Mode, with
 * ModeContextWrapper supplying the mode-specific Resources.
 */
package com.evmevik.frame.base.ext

import android.content.Context
import android.view.LayoutInflater
import com.evmevik.frame.base.fitter.FitStrategy
import com.evmevik.frame.base.fitter.Mode
import app.layout.ConfigHolder
import app.util2.ProcessNameResolver

public fun Context.cloneLayoutInflater(): LayoutInflater = LayoutInflater.from(this).cloneInContext(this)

public fun Context.createResourceContext(mode: Mode = ConfigHolder.getFitConfig().mode): Context =
        ModeContextWrapper(mode, this)

public fun Context.currProcessName(): String{
    return ProcessNameResolver.getProcessName(this)
}

public fun Context.getStrategyInflater(strategy: FitStrategy?): LayoutInflater {
    var inflater: LayoutInflater = LayoutInflater.from(this)
    if (strategy == null) {
        return inflater
    }
    // A null strategy, or one matching the configured mode, keeps the plain inflater; otherwise a
    // clone bound to a wrapper context for strategy.value is returned.
    if (strategy.value !== ConfigHolder.getFitConfig().mode) {
        return inflater.cloneInContext(this.createResourceContext(strategy.value))
    }
    return inflater
}

public fun Context.isMainProcess():Boolean{
    return this.packageName == this.currProcessName()
}
