/*
 * A single init call passes in both the Android context and the app's network settings.
 */
package crashproc

import android.content.Context
import app.netconfig.AppNetConfig

/**
 * Runs in the ":acra" crash process, set up there with the network config it reports with.
 */
interface CrashProcessService {
    fun init(context: Context, config: AppNetConfig)
}
