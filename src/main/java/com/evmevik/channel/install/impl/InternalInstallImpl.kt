/*
 * Decides from the install config which install-attribution sources are active, then chooses whose
 * parser to trust and hooks a dispatcher onto the sources. The set of sources is fixed once in
 * init; getParser, startDispatch and dispatchFallback only read those fields, while release tears
 * down kochava and adjust. getParser walks a fixed priority order, and startDispatch attaches the
 * other sources only when walle has not produced a usable parser.
 */
package com.evmevik.channel.install.impl

import com.evmevik.channel.install.interfaces.IInstallInfoDispatcher
import com.evmevik.channel.install.interfaces.ISPInstallConfig
import com.evmevik.channel.parser.interfaces.IParser
import com.evmevik.channel.parser.interfaces.host.IAttribution
import com.evmevik.channel.parser.interfaces.host.ISPAFlyer
import com.evmevik.channel.parser.interfaces.host.ISPAdjust
import com.evmevik.channel.parser.interfaces.host.ISPDspAttribution
import com.evmevik.channel.parser.interfaces.host.ISPGpInstallReferrer
import com.evmevik.channel.parser.interfaces.host.ISPHuaweiInstallReferrer
import com.evmevik.channel.parser.interfaces.host.ISPKochava
import com.evmevik.channel.parser.interfaces.host.ISPWalle
import com.evmevik.zlog.ZLog

internal class InternalInstallImpl {
    /**
     * Must stay declared above init, because init reads it through getInstallConfig and a later
     * declaration would not yet be assigned.
     */
    private val installConfig = lazy { ISPInstallConfig.getInstallConfig() }

    private var walle: IAttribution? = null

    private var dspAttribution: IAttribution?=null;

    private var aflyer: IAttribution? = null

    private var kochava: IAttribution? = null

    private var adjust: IAttribution? = null

    private var gp: IAttribution? = null

    private var huawei: IAttribution? = null

    /**
     * A source is fetched only when its flag is set or its key is present (non-empty for aflyer,
     * non-blank for kochava and adjust); the rest stay null. The null fields above must stay above
     * this block, or their initialisers would wipe these assignments.
     */
    init {
        //1、walle
        if (getInstallConfig().isWalleEnabled) walle = ISPWalle.getWalle()
        //2、Dsp App
        if (getInstallConfig().isDspEnabled) dspAttribution = ISPDspAttribution.getDspAttribution()
        //3、aflyer
        if (getInstallConfig().aflyerKey.isNotEmpty()) aflyer = ISPAFlyer.getFlyer()
        //4、kochava
        if (getInstallConfig().kochavaAppId.isNotBlank()) kochava = ISPKochava.getKochava()
        //5、adjust
        if(getInstallConfig().adjustToken.isNotBlank() ) adjust = ISPAdjust.getAdjust();
        //6、gp install referrer
        if (getInstallConfig().isGpEnabled) {
            gp = ISPGpInstallReferrer.getGpInstallReferrer()
        }
        //7 huawei install referrer
        if (getInstallConfig().isHuaweiEnabled) {
            huawei = ISPHuaweiInstallReferrer.getHuaweiInstallReferrer()
        }
    }

    private fun getInstallConfig(): ISPInstallConfig {
        return installConfig.value
    }

    /**
     * 按优先级返回第一个可用的解析器。
     */
    fun getParser(): IParser? {
        //1、walle
        parserOf(walle)?.let {
            // Walle wins as soon as its parser has a valid source, with no campaign check.
            return it
        }
        //2、aflyer
        parserOf(aflyer)?.let {
            // Aflyer, adjust, kochava and Dsp also need a non-blank campaign; otherwise the search
            // falls through to the next source.
            if (!it.campaign.isNullOrBlank()) {
                return it
            }
        }

        //3、adjust
        parserOf(adjust)?.let {
            if(!it.campaign.isNullOrBlank()){
                return it
            }
        }
        //4、kochava
        parserOf(kochava)?.let {
            if (!it.campaign.isNullOrBlank()) {
                return it
            }
        }
        //5、Dsp App
        parserOf(dspAttribution)?.let {
            if (!it.campaign.isNullOrBlank()) {
                return it
            }
        }

        //6. System GPInstallReferrer
        parserOf(gp)?.let {
            // Like walle, the system install referrers are accepted on source alone.
            return it
        }

        //7. System HuaweiInstallReferrer
        parserOf(huawei)?.let {
            return it
        }
        // Reached when no enabled source has a usable parser, including when every source is
        // disabled.
        return null
    }

    private fun parserOf(attribution: IAttribution?): IParser? {
        return attribution?.parser?.takeIf {
            // Precedence groups this as (source?.isNotBlank() ?: false) && source != "UNKNOWN", so
            // a null, blank or "UNKNOWN" source rejects the parser.
            it.source?.isNotBlank() ?: false && it.source != "UNKNOWN"
        }
    }

    fun release() {
        // Only kochava and adjust are released, and the fields keep their references, so later
        // calls still see these objects.
        kochava?.release()
        adjust?.release()
    }

    fun startDispatch(dispatcher: IInstallInfoDispatcher) {
        ZLog.getInstance().d(
            TAG,
            "start: dispatcher: ${dispatcher}, walle: $walle, kochava: $kochava," +
                    "adjust:${adjust} huawei: $huawei, gp: $gp, aflyer: $aflyer"
        )
        //Walle
        walle?.attach(dispatcher)

        // If walle already yields a valid parser, only walle gets the dispatcher and the remaining
        // sources are never attached.
        if (parserOf(walle) == null) {
            //aflyer
            aflyer?.attach(dispatcher)
            //adjust
            adjust?.attach(dispatcher)
            //kochava
            kochava?.attach(dispatcher)
            //huawei
            huawei?.attach(dispatcher)
            //gp
            gp?.attach(dispatcher)
            //DspApp
            dspAttribution?.attach(dispatcher)
        }
    }
    /**
     * Attaches aflyer, kochava and adjust whatever walle's result, so these three can be reached
     * even when startDispatch skipped them.
     */
    fun dispatchFallback(dispatcher: IInstallInfoDispatcher){
        //aflyer
        aflyer?.attach(dispatcher)
        //kochava
        kochava?.attach(dispatcher)
        //adjust
        adjust?.attach(dispatcher)
    }

    companion object {
        private const val TAG = "InternalInstallImpl"
    }
}
