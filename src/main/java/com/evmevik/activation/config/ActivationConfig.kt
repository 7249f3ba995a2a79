/*
 * Holds the settings for activation requests: host and paths for the DID, install and sign-in
 * calls, plus keys, flags, callbacks and context. Builder collects them in public fields, set
 * directly or through chained with* methods. build() hands the builder to the private constructor,
 * which checks the host and paths and copies every field. The properties have private setters, so
 * a built config is read-only to callers. The public no-arg constructor gives the field defaults
 * without any check.
 */
package com.evmevik.activation.config

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.evmevik.activation.model.DidModel
import com.evmevik.activation.model.SignInModel
import com.evmevik.channel.install.interfaces.IInstallInfoDispatcher

/**
 * 激活配置<br/>
 */
class ActivationConfig(){
    /**
     * Copied from the builder but has no accessor outside this class.
     */
    private var debug: Boolean = false
    var autoGetDid: Boolean = true
        private set
    var useCache: Boolean = true
        private set
    var silentMode: Boolean = false
        private set
    var retryOnFailure:Boolean = true
        private set
    var didCallback: IGetDidCallback<DidModel>? = null
        private set
    var installCallback: IInstallCallback<DidModel>? = null
        private set
    var signInCallback: ISignInCallback<SignInModel>? = null
        private set
    /**
     * Non-empty whenever built through Builder; the no-arg constructor leaves it empty, like the
     * three paths.
     */
    var apiHost: String = ""
        private set
    var didPath: String = ""
        private set
    var installPath: String = ""
        private set
    var signInPath: String = ""
        private set
    /**
     * Source of header, query and body maps; null unless set on the builder.
     */
    var requestParams: IActivationRequestParams? = null
        private set
    var cacheEnabled: Boolean = true
        private set
    /**
     * Copied as given; the three keys are empty strings unless set on the builder.
     */
    var appKey: String = ""
        private set
    var deviceKey: String = ""
        private set
    var secretKey: String = ""
        private set
    var encrypted: Boolean = false
        private set
    var activityClass: Class<out Activity>? = null
        private set
    var channelName:String = ""
        private set
    var context:Context? = null
        private set
    var installInfoDispatcher:IInstallInfoDispatcher? = null
        private set

    /**
     * Throws IllegalArgumentException naming all four values if apiHost, didPath, installPath or
     * signInPath is empty; TextUtils.isEmpty rejects only empty strings, so a single space passes.
     */
    private constructor(builder: Builder) :this(){
        if (TextUtils.isEmpty(builder.apiHost)
                || TextUtils.isEmpty(builder.didPath)
                || TextUtils.isEmpty(builder.installPath)
                || TextUtils.isEmpty(builder.signInPath)) {
            throw IllegalArgumentException("host/path can not be empty! apiHost: ${builder.apiHost}, getDidPath: ${builder.didPath}, installPath: ${builder.installPath}, signInPath: ${builder.signInPath}")
        }
        this.debug = builder.debug
        this.cacheEnabled = builder.cacheEnabled
        this.apiHost = builder.apiHost
        this.didPath = builder.didPath
        this.installPath = builder.installPath
        this.signInPath = builder.signInPath
        this.requestParams = builder.requestParams
        this.autoGetDid = builder.autoGetDid
        this.silentMode = builder.silentMode
        this.appKey = builder.appKey
        this.secretKey = builder.secretKey
        this.deviceKey = builder.deviceKey
        this.encrypted = builder.encrypted
        this.useCache = builder.useCache
        this.retryOnFailure = builder.retryOnFailure
        this.didCallback = builder.didCallback
        this.installCallback = builder.installCallback
        this.signInCallback = builder.signInCallback
        this.activityClass = builder.activityClass
        this.channelName = builder.channelName
        this.context  = builder.context
        this.installInfoDispatcher = builder.installInfoDispatcher
    }

    /**
     * 构建器
     */
    class Builder {
        /**
         * Fields are public vars; debug, cacheEnabled, requestParams, appKey, deviceKey, the
         * install and sign-in callbacks, activityClass and installInfoDispatcher have no with*
         * method and are set by assignment.
         */
        var debug: Boolean  = false                  // 是否开启debug
        var autoGetDid: Boolean = true               // 是否自动获取did
        var useCache: Boolean = true                 // 是否使用缓存
        var silentMode: Boolean = false              // 是否使用静默模式
        /**
         * Built configs take this value, false unless changed, because the constructor overwrites
         * the config's default of true.
         */
        var retryOnFailure = false          // 是否失败重试
        var didCallback: IGetDidCallback<DidModel>? = null
        var installCallback: IInstallCallback<DidModel>? = null
        var signInCallback: ISignInCallback<SignInModel>? = null
        var apiHost: String = ""                     // 请求api地址
        var didPath: String = ""                     // 获取did的path
        var installPath: String = ""                 // 安装安装接口path
        var signInPath: String = ""                  // 签到接口path
        var requestParams: IActivationRequestParams? = null
        var cacheEnabled: Boolean = true             // 是否开启缓存
        var appKey: String = ""
        var deviceKey: String = ""
        var secretKey: String = ""
        var encrypted: Boolean = false
        var activityClass: Class<out Activity>? = null
        var channelName:String = ""
        var context:Context? = null
        var installInfoDispatcher:IInstallInfoDispatcher? = null

        /**
         * Each call checks the current fields and copies them into a new config, so one builder
         * can produce several.
         */
        fun build(): ActivationConfig = ActivationConfig(this)

        /**
         * Each with* setter returns this same builder to allow chaining.
         */
        fun withAutoGetDid(autoGetDid: Boolean): Builder = this.also { this.autoGetDid = autoGetDid }

        fun withUseCache(useCache: Boolean): Builder = this.also { this.useCache = useCache }

        fun withSilentMode(silentMode: Boolean): Builder = this.also { this.silentMode = silentMode }

        fun withRetryOnFailure(retryOnFailure: Boolean): Builder = this.also{this.retryOnFailure = retryOnFailure}

        fun withDidCallback(didCallback: IGetDidCallback<DidModel>?): Builder = this.also { this.didCallback = didCallback }

        fun withApiHost(apiHost: String): Builder = this.also { this.apiHost = apiHost }

        fun withDidPath(didPath: String): Builder = this.also { this.didPath = didPath }

        fun withInstallPath(installPath: String): Builder = this.also { this.installPath = installPath }

        fun withSignInPath(signInPath: String): Builder = this.also { this.signInPath = signInPath }

        /**
         * A null argument throws NullPointerException from !!.
         */
        fun withSecretKey(secretKey: String?):Builder = this.also { this.secretKey = secretKey!! }

        fun withEncrypted(encrypted: Boolean):Builder = this.also{this.encrypted = encrypted}

        fun withChannelName(channelName: String):Builder = this.also { this.channelName = channelName }

        /**
         * Null is accepted and stays null in the built config.
         */
        fun withContext(context: Context?):Builder = this.also{this.context = context}
    }
}
