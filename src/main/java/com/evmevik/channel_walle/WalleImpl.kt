/*
 * Reads the raw channel block that the Walle library writes into the installed APK, stores it in
 * ChannelMMKV and passes it to the inherited handleReferrer, then hands the parser to the
 * dispatcher if one is set. Construction replays the last stored value, so referrer data exists
 * before onAttached reads the APK again.
 */
package com.evmevik.channel_walle

import android.content.Context
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.channel.parser.impl.AbstractAttribution
import com.evmevik.channel.parser.impl.WalleParser
import com.evmevik.channel.parser.interfaces.IParser
import com.evmevik.channel.parser.interfaces.host.ISPWalle
import com.evmevik.channel.utils.ChannelMMKV
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.host.ISPZLog
import com.evmevik.common.utils.ISPService
import com.meituan.android.walle.ChannelReader
import java.io.File

/**
 * description: Walle implement
 */
@ServiceProvider
class WalleImpl : AbstractAttribution(), ISPWalle {

    companion object {
        private const val TAG = "WalleImpl"
        /**
         * ChannelMMKV key that holds the raw APK info between launches; init and onAttached both
         * use it.
         */
        private const val SP_KEY_V2 = "key_v2_intact_info"
    }

    private val logLazy = lazy {
        ISPService.getService(ISPZLog::class.java)
    }
    private val contextLazy: Lazy<Context> = lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }

    /**
     * A missing or blank stored value means nothing was saved yet, so the replay is skipped.
     */
    init {
        val json = ChannelMMKV.getString(
            SP_KEY_V2, ""
        )
        if (!json.isNullOrBlank()) {
            handleReferrer(json)
        }
    }

    override fun release() {

    }

    /**
     * Wraps the referrer string in a WalleParser for AbstractAttribution.
     */
    override fun createParser(referrer: String): IParser {
        return WalleParser(referrer)
    }

    override fun onAttached() {
        val apkPath = getApkPath()
        if (apkPath.isNullOrBlank()) {
            return
        }
        val apkFile = File(apkPath)
        if (!apkFile.exists()) {
            return
        }
        // Each early return here (no path, no file, null or empty info) leaves the stored value
        // unchanged and notifies no dispatcher.
        val info = ChannelReader.getRaw(apkFile) ?: return
        if (info.isEmpty()) {
            // no extra info in the apk
            return
        }

        // Save v2 value
        ChannelMMKV.put(SP_KEY_V2, info)
        logLazy.value.d(TAG, "Save V2 extraInfo = $info")

        // handle json to property
        handleReferrer(info)

        // notify the dispatcher if one is set
        dispatcher?.dispatchParser(parser)
    }


    private fun getContext(): Context {
        return contextLazy.value
    }

    private fun getLog(): ISPZLog {
        return logLazy.value
    }

    /**
     * Any exception while getting the context or its applicationInfo becomes null, which
     * onAttached treats as having no APK.
     */
    private fun getApkPath(): String? {
        return kotlin.runCatching {
            getContext().applicationInfo?.sourceDir
        }.getOrNull()
    }
}
