/*
 * Every activity on this base gets a DecorView as its content root, set in onCreate once the
 * superclass has set up the activity.
 */
package com.evmevik.frame.base.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evmevik.frame.base.ui.decor.DecorView

/**
 * Activity base whose content root is the view createDecorView returns.
 */
abstract class SimpleActivityEx : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createDecorView())
    }

    /**
     * Subclasses override this to supply a different root view.
     */
    open fun createDecorView(): DecorView = DecorView(this)
}
