/*
 * Headless fragment that starts an activity for a result. When both intent and callback are given,
 * onCreate registers a StartActivityForResult launcher and onCreateView launches it, so the result
 * reaches callback. Without them, which is the case when the framework recreates it through the
 * no-argument constructor, it removes itself instead.
 */
package com.evmevik.downloader.ext

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class PermissionRequestFragment(
    private val intent: Intent?,
    private val callback: ActivityResultCallback<ActivityResult>?
) : Fragment() {

    private lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * The framework uses this constructor on recreation; both arguments are null, so onCreate
     * removes the fragment.
     */
    constructor() : this(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null && callback != null) {
            // Registration has to happen while the fragment is being created, before it starts,
            // which is why it sits in onCreate and not next to the launch.
            launcher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                callback
            )
        } else {
            // 没有参数时移除自己
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Launches the intent as soon as the view is requested, if the launcher was
        // initialised, which happens only when both intent and callback are non-null.
        if (::launcher.isInitialized) {
            launcher.launch(intent!!)
        }
        // No layout is inflated, so the fragment has no visible UI.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
