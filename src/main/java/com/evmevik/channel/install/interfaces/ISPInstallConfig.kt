/*
 * Declares the settings the host app must supply, from keys and server address to per-source
 * switches, and fetches the host's implementation through AppJoint.
 */
package com.evmevik.channel.install.interfaces

import com.evmevik.appjoint.AppJoint

/**
 * @Describe install config for android
 */
interface ISPInstallConfig {

    val appKey: String


    val channelKey: String


    val serverUrl: String


    val secret: String


    /**
     * 日志打印
     */
    val isDebug: Boolean


    /**
     * 服务启动
     */
    val isEnabled: Boolean


    /**
     * 开启归因上报
     */
    val isReportEnabled: Boolean



    /**
     * SDK自动启动
     */
    val isAutoStart: Boolean

    /**
     * 是否开启重试
     */
    val isRetryEnabled: Boolean

    /**
     * Which attribution sources are on: a switch, or the source's key (blank = off).
     */
    val isWalleEnabled: Boolean

    val isDspEnabled: Boolean

    val aflyerKey: String

    val kochavaAppId: String

    val adjustToken: String

    val isGpEnabled: Boolean

    val isHuaweiEnabled: Boolean

    companion object {

        /**
         * Never returns null: a lookup that throws is printed and treated as absent, and an absent
         * config ends in IllegalArgumentException, unlike the IllegalStateException the
         * attribution getters throw.
         */
        @JvmStatic
        fun getInstallConfig(): ISPInstallConfig {

            var config: ISPInstallConfig? = null
            try {
                config = AppJoint.service(ISPInstallConfig::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return config ?: throw IllegalArgumentException("ISPInstallConfig can not be null !!!")

        }

    }

}
