/*
 * Supplies channel attribution from the Walle channel string stored in the installed APK. At
 * construction it replays any string saved earlier in ChannelAttributionHelper. When attached, it
 * reads the raw string from the APK at sourceDir, saves it under the same key, updates the
 * referrer and notifies the dispatcher. Each referrer is wrapped as a PubReferrer.
 */
package channel2

import android.content.Context
import app.analytics.ContextHolder
import app.analytics.Logger
import com.evmevik.channel.utils.ChannelAttributionHelper
import com.evmevik.common.utils.ServiceLocator
import attribution.AbstractAttribution
import attribution.PubReferrer
import t7.AttributionProvider
import u7.ChannelProvider
import java.io.File

class ChannelReader : AbstractAttribution(), ChannelProvider {

    private val logger: Logger by lazy { ServiceLocator.get<Logger>() }
    private val context: Context by lazy { ServiceLocator.get<ContextHolder>().context }

    var extraInfo: String? = null

    init {
        val saved = ChannelAttributionHelper.getString(KEY_V2_INTACT_INFO, "")
        // A blank or missing saved value skips the update.
        if (!saved.isNullOrBlank()) {
            updateReferrer(saved)
        }
    }

    override fun onReset() = Unit

    override fun createAttribution(referrer: String): AttributionProvider {
        return PubReferrer(referrer)
    }

    override fun onAttached() {
        val path = apkPath
        if (path.isNullOrBlank()) {
            return
        }
        val file = File(path)
        if (!file.exists()) {
            return
        }
        // When no channel string is found, nothing is saved or dispatched, so the value restored
        // at construction stays in effect.
        val raw = com.meituan.android.walle.ChannelReader.getRaw(file)
        if (!raw.isNullOrEmpty()) {
            extraInfo = raw
            ChannelAttributionHelper.putString(KEY_V2_INTACT_INFO, extraInfo)
            logger.d("WalleImpl", "Save V2 extraInfo = $raw")
            updateReferrer(extraInfo)
            dispatcher?.onAttributionUpdated(attribution)
        }
    }

    /**
     * Any Throwable, including one from the lazy context lookup, yields null, which makes
     * onAttached return early.
     */
    val apkPath: String?
        get() = try {
            context.applicationInfo?.sourceDir
        } catch (e: Throwable) {
            null
        }

    companion object {
        private const val KEY_V2_INTACT_INFO = "key_v2_intact_info"
    }
}
