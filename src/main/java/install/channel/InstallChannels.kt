/*
 * Holds the install-attribution sources that remote config turns on and chooses which one answers
 * for this install. The constructor creates each source only when its flag is set or its key is
 * present, and leaves the others null, which later calls skip through safe calls.
 * resolveInstallInfo queries the sources in a fixed priority and returns the first usable
 * provider. startInstall activates the sources but stops after walle if walle already yields a
 * channel, while resumeInstall and releaseChannels act only on a subset.
 */
package install.channel

import activation.ActivationListener
import activation.RemoteConfig2
import attribution.AttributionProvider
import channels.AdjustChannel
import channels.AflyerChannel
import channels.AttributionHost
import channels.ChannelProvider
import channels.ChannelSource
import channels.GpChannel
import channels.HuaweiChannel
import channels.MiuiChannel
import channels.VivoChannel

internal class InstallChannels {

    companion object {}

    /**
     * Lazy, but first read in the init block below, so RemoteConfig2.get() runs once when each
     * instance is constructed.
     */
    private val config by lazy {
        RemoteConfig2.get()
    }

    private var walleChannel: AttributionHost? = null
    private var miuiChannel: AttributionHost? = null
    private var aflyerChannel: AttributionHost? = null
    private var kochavaChannel: AttributionHost? = null
    private var adjustChannel: AttributionHost? = null
    private var gpChannel: AttributionHost? = null
    private var huaweiChannel: AttributionHost? = null
    private var vivoChannel: AttributionHost? = null

    init {
        if (config.walleEnabled()) {
            walleChannel = ChannelProvider.create()
        }

        if (config.miuiEnabled()) {
            miuiChannel = MiuiChannel.create()
        }

        // The aflyer key is tested with isNotEmpty, while kochava and adjust use isNotBlank, so an
        // aflyer key made only of spaces still creates that channel.
        if (config.aflyerKey().isNotEmpty()) {
            aflyerChannel = AflyerChannel.create()
        }

        if (config.kochavaAppId().isNotBlank()) {
            kochavaChannel = ChannelSource.create()
        }

        if (config.adjustToken().isNotBlank()) {
            adjustChannel = AdjustChannel.create()
        }

        if (config.gpEnabled()) {
            gpChannel = GpChannel.create()
        }

        if (config.huaweiEnabled()) {
            huaweiChannel = HuaweiChannel.create()
        }

        if (config.vivoEnabled()) {
            vivoChannel = VivoChannel.create()
        }
    }

    /**
     * The priority is walle, aflyer, adjust, kochava, miui, gp, vivo, huawei. walle, gp and huawei
     * need only a usable installChannel, and the rest also need a non-blank channelId. The result
     * is null when no source qualifies.
     */
    fun resolveInstallInfo(): AttributionProvider? {
        // 优先尝试walle
        val walleInfo = walleChannel.readChannelInfo()
        if (walleInfo != null) {
            return walleInfo
        }

        // 有channelId
        val afInfo = aflyerChannel.readChannelInfo()?.takeIf { !it.channelId.isNullOrBlank() }
        if (afInfo != null) {
            return afInfo
        }

        // 有channelId
        val adjustInfo = adjustChannel.readChannelInfo()?.takeIf { !it.channelId.isNullOrBlank() }
        if (adjustInfo != null) {
            return adjustInfo
        }

        // 有channelId
        val kochavaInfo = kochavaChannel.readChannelInfo()?.takeIf { !it.channelId.isNullOrBlank() }
        if (kochavaInfo != null) {
            return kochavaInfo
        }

        val miuiInfo = miuiChannel.readChannelInfo()?.takeIf { !it.channelId.isNullOrBlank() }
        if (miuiInfo != null) {
            return miuiInfo
        }

        // 有installChannel
        val gpInfo = gpChannel.readChannelInfo()
        if (gpInfo != null) {
            return gpInfo
        }

        val vivoInfo = vivoChannel.readChannelInfo()?.takeIf { !it.channelId.isNullOrBlank() }
        if (vivoInfo != null) {
            return vivoInfo
        }

        // 有installChannel
        return huaweiChannel.readChannelInfo()
    }

    /**
     * A null host, a null provider, a blank installChannel or the exact string "UNKNOWN" all give
     * null, so callers treat each of them as no answer.
     */
    fun AttributionHost?.readChannelInfo(): AttributionProvider? {
        return this?.provider()?.takeIf {
            !it.installChannel().isNullOrBlank() && it.installChannel() != "UNKNOWN"
        }
    }

    /**
     * Only the kochava and adjust sources are released; the other sources are not touched.
     */
    fun releaseChannels() {
        kochavaChannel?.release()
        adjustChannel?.release()
    }

    fun startInstall(dispatcher: ActivationListener) {
        LogFacade.service.debug(
            "InternalInstallImpl",
            "start: dispatcher: $dispatcher, walle: $walleChannel, kochava: $kochavaChannel" +
                    ",adjust:${adjustChannel} huawei: $huaweiChannel, gp: $gpChannel" +
                    ", aflyer: $aflyerChannel"
        )
        walleChannel?.activate(dispatcher)
        // walle is activated before this check, so if walle already provides a usable channel,
        // none of the other sources is activated.
        if (walleChannel.readChannelInfo() != null) {
            return
        }

        aflyerChannel?.activate(dispatcher)
        adjustChannel?.activate(dispatcher)
        kochavaChannel?.activate(dispatcher)
        huaweiChannel?.activate(dispatcher)
        gpChannel?.activate(dispatcher)
        miuiChannel?.activate(dispatcher)
        vivoChannel?.activate(dispatcher)
    }

    /**
     * Re-activates only the aflyer, kochava and adjust sources and leaves walle and the
     * store-based sources alone.
     */
    fun resumeInstall(dispatcher: ActivationListener) {
        aflyerChannel?.activate(dispatcher)
        kochavaChannel?.activate(dispatcher)
        adjustChannel?.activate(dispatcher)
    }
}
