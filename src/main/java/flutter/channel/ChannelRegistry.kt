/*
 * Holds one shared instance of each Flutter channel handler and wires them into the channel
 * transports. Each handler sits in a Kotlin lazy, so it is built on its first getter call, and a
 * creator may have side effects, such as the route registration for the jump handler.
 * registerHandlers attaches the CallMsgDispatcher and core handlers to ChannelManager and
 * FfiChannelManager once. initialize then hands the Activity to the handlers that need it and,
 * once, registers the basic ChannelHandlers and adds the channel-message handlers to the
 * dispatcher. The Activity is held weakly and read back by handlers such as JumpNativeHandler
 * through getActivity.
 */
package flutter.channel

import activity.ActivityRegistry
import android.app.Activity
import android.content.Intent
import app.util.LogUtils
import channel.ChannelHandler
import channel.ChannelManager
import channel3.CallMsgDispatcher
import com.veldelin.app.biz.solrovik.SolrovikMessageHandler
import com.veldelin.app.biz.channel.msg_handler.AlarmPushHandler
import com.veldelin.app.biz.channel.msg_handler.DuaAppHandler
import com.veldelin.app.biz.channel.msg_handler.ExitToHomeHandler
import com.veldelin.app.biz.channel.msg_handler.LoadingHandler
import com.veldelin.app.biz.channel.msg_handler.LogZipHandler
import com.veldelin.app.biz.channel.msg_handler.LogoutHandler
import com.veldelin.app.biz.channel.msg_handler.PullPushHandler
import com.veldelin.app.biz.channel.msg_handler.RoomNotificationHandler
import com.veldelin.app.biz.channel.msg_handler.EnableScreenshotHandler
import com.veldelin.app.biz.channel.msg_handler.ToastHandler
import com.veldelin.app.biz.chat.AudioActivity
import com.veldelin.app.biz.chat.VideoActivity
import com.veldelin.app.biz.chat.notification.SignalingPushBar
import com.veldelin.app.biz.channel.msg_handler.VideoInfoHandler
import com.veldelin.app.biz.pay.PayHandler
import com.veldelin.app.biz.gp_upgrade.GpInAppUpgrade
import com.veldelin.module.fastgame.ISPFastGame
import com.veldelin.module.new_game.NewGameService
import com.veldelin.module.service.call.CallMsgHandler
import com.veldelin.module.service.channel_msg.handler.AuditHandler
import com.veldelin.module.service.channel_msg.handler.BeautyHandler
import com.veldelin.module.service.channel_msg.handler.BuglyLogHandler
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.veldelin.module.service.channel_msg.handler.FacebookAppEventHandler
import com.veldelin.module.service.channel_msg.handler.FacebookValueHandler
import com.veldelin.module.service.channel_msg.handler.FastGameHandler
import com.veldelin.module.service.channel_msg.handler.FirebaseAppEventHandler
import com.veldelin.module.service.channel_msg.handler.FirebaseValueHandler
import com.veldelin.module.service.channel_msg.handler.GifCompressHandler
import com.veldelin.module.service.channel_msg.handler.KochavaAppEventHandler
import com.veldelin.module.service.channel_msg.handler.LoginHandler
import com.veldelin.module.service.channel_msg.handler.MediaHandler
import com.veldelin.module.service.channel_msg.handler.MediaServiceHandler
import com.veldelin.module.service.channel_msg.handler.MemoryInfoHandler
import com.veldelin.module.service.channel_msg.handler.RtmHandler
import com.veldelin.module.service.channel_msg.handler.SignalingPushHandler
import com.veldelin.module.service.channel_msg.handler.TestChannelHandler
import com.veldelin.module.service.channel_msg.handler.VoiceCallMatchHandler
import com.evmevik.common.utils.ServiceLocator
import com.lorvetor.library_service.channel.ChannelManager as LibraryChannelManager
import com.obnevik.FfiChannelManager
import listener.PkStateListener
import spi.SpiLocator
import java.lang.ref.WeakReference

/**
 * Flutter Channel注册中心
 * 负责管理app的Channel处理器
 */
object ChannelRegistry {
    
    /**
     * Weak so this process-wide object does not keep a finished Activity alive; written by
     * setActivity and cleared by shutdown.
     */
    private var activityRef: WeakReference<Activity>? = null

    // 懒加载Channel处理器
    private val memoryInfoHandler = lazy { createMemoryInfoHandler() }
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * instance and later calls return that same object.
     */
    private val newGameService = lazy { createNewGameService() }
    private val callMsgHandler = lazy { createCallMsgHandler() }
    private val signalingPushHandler = lazy { createSignalingPushHandler() }
    private val pullPushHandler = lazy { createPullPushHandler() }
    private val alarmPushHandler = lazy { createAlarmPushHandler() }

    private val roomNotificationHandler = lazy { createRoomNotificationHandler() }
    private val mediaServiceHandler = lazy { createMediaServiceHandler() }
    private val screenshotHandler = lazy { createScreenshotHandler() }
    private val loginHandler = lazy { createLoginHandler() }
    private val logZipHandler = lazy { createLogZipHandler() }
    /**
     * Builds an ApmTestHandler separate from the apmTestHandler lazy below; this instance is the
     * one initialize registers, under the name apm_test.
     */
    private val stateHandler = lazy { createStateHandler() }

    /**
     * Creating this handler also registers the native chat routes, so those routes exist only
     * after the first getJumpNativeHandler call.
     */
    private val jumpNativeHandler = lazy { createJumpNativeHandler() }

    private val loadingHandler = lazy { createLoadingHandler() }

    private val logHandler = lazy { createLogHandler() }
    private val appInfoHandler = lazy { createAppInfoHandler() }

    private val apmTestHandler = lazy { createApmTestHandler() }

    // channel_msg 处理器（懒加载）
    private val service = lazy { createService() }
    private val auditHandler = lazy { createAuditHandler() }
    private val solrovikHandler = lazy { createSolrovikHandler() }
    private val rtmHandler = lazy { createRtmHandler() }
    private val testChannelHandler = lazy { createTestChannelHandler() }
    private val exitToHomeHandler = lazy { createExitToHomeHandler() }
    private val logoutHandler = lazy { createLogoutHandler() }
    private val voiceCallMatchHandler = lazy { createVoiceCallMatchHandler() }
    private val fastGameHandler = lazy { createFastGameHandler() }
    private val videoInfoHandler = lazy { createVideoInfoHandler() }
    private val payHandler = lazy { createPayHandler() }
    /**
     * Has no public getter; setActivity and registerHandlers reach it through beautyHandler.value.
     */
    private val beautyHandler = lazy { BeautyHandler() }
    private val facebookAppEventHandler = lazy { createFacebookAppEventHandler() }
    private val toastHandler = lazy { createToastHandler() }
    private val firebaseValueHandler = lazy { createFirebaseValueHandler() }
    private val kochavaAppEventHandler = lazy { createKochavaAppEventHandler() }

    private val duaAppHandler = lazy { createDuaAppHandler() }
    private val mediaHandler = lazy { createMediaHandler() }

    private val facebookValueHandler = lazy { createFacebookValueHandler() }

    private val firebaseAppEventHandler = lazy {
        createFirebaseAppEventHandler()
    }

    /**
     * The dispatcher comes from ServiceLocator instead of being constructed, so every handler
     * added in registerHandlers and initialize lands in the instance the locator returns.
     */
    private fun createService(): CallMsgDispatcher {
        return ServiceLocator.get(
            CallMsgDispatcher::class.java
        )
    }

    private fun createAuditHandler(): AuditHandler {
        return AuditHandler()
    }

    private fun createSolrovikHandler(): SolrovikMessageHandler {
        return SolrovikMessageHandler()
    }

    private fun createRtmHandler(): RtmHandler {
        return RtmHandler()
    }

    private fun createTestChannelHandler(): TestChannelHandler {
        return TestChannelHandler()
    }



    private fun createExitToHomeHandler(): ExitToHomeHandler {
        return ExitToHomeHandler()
    }

    private fun createLogoutHandler(): LogoutHandler {
        return LogoutHandler()
    }

    private fun createVoiceCallMatchHandler(): VoiceCallMatchHandler {
        return VoiceCallMatchHandler()
    }

    private fun createFastGameHandler(): FastGameHandler {
        return FastGameHandler()
    }

    private fun createVideoInfoHandler(): VideoInfoHandler {
        return VideoInfoHandler()
    }

    private fun createPayHandler(): PayHandler {
        return PayHandler()
    }

    private fun createScreenshotHandler(): EnableScreenshotHandler {
        return EnableScreenshotHandler()
    }

    private fun createFacebookAppEventHandler(): FacebookAppEventHandler {
        return FacebookAppEventHandler()
    }

    private fun createToastHandler(): ToastHandler {
        return ToastHandler()
    }

    private fun createFirebaseValueHandler(): FirebaseValueHandler {
        return FirebaseValueHandler()
    }

    private fun createKochavaAppEventHandler(): KochavaAppEventHandler {
        return KochavaAppEventHandler()
    }



    private fun createNewGameService(): NewGameService {
        return NewGameService()
    }

    private fun createCallMsgHandler(): CallMsgHandler {
        return CallMsgHandler()
    }


    private fun createMediaServiceHandler(): MediaServiceHandler {
        return MediaServiceHandler()
    }

    private fun createMemoryInfoHandler(): MemoryInfoHandler {
        return MemoryInfoHandler()
    }

    private fun createLogHandler(): LogHandler {
        return LogHandler()
    }

    private fun createAppInfoHandler(): AppInfoHandler {
        return AppInfoHandler()
    }

    private fun createLoginHandler(): LoginHandler {
        return LoginHandler()
    }

    private fun createMediaHandler(): MediaHandler {
        return MediaHandler()
    }

    private fun createFacebookValueHandler(): FacebookValueHandler {
        return FacebookValueHandler()
    }

    private fun createFirebaseAppEventHandler(): FirebaseAppEventHandler {
        return FirebaseAppEventHandler()
    }

    /**
     * Each SignalingPushHandler is given its own new SignalingPushBar.
     */
    private fun createSignalingPushHandler(): SignalingPushHandler {
        return SignalingPushHandler(
            SignalingPushBar()
        )
    }

    private fun createPullPushHandler(): PullPushHandler {
        return PullPushHandler()
    }

    private fun createRoomNotificationHandler(): RoomNotificationHandler {
        return RoomNotificationHandler()
    }

    private fun createAlarmPushHandler(): AlarmPushHandler {
        return AlarmPushHandler()
    }

    private fun createLogZipHandler(): LogZipHandler {
        return LogZipHandler()
    }

    private fun createStateHandler(): ApmTestHandler {
        return ApmTestHandler()
    }

    private fun createJumpNativeHandler(): JumpNativeHandler {
        // Maps route strings to chat Activity classes. JumpNativeHandler resolves a Flutter url
        // through ActivityRegistry.findActivity, so "/chat/video" opens VideoActivity and an
        // unregistered url opens nothing.
        ActivityRegistry.getInstance().register(mapOf("/chat/audio" to AudioActivity::class, "/chat/video" to VideoActivity::class))
        return JumpNativeHandler()
    }

    private fun createLoadingHandler(): LoadingHandler {
        return LoadingHandler()
    }

    private fun createDuaAppHandler(): DuaAppHandler {
        return DuaAppHandler()
    }

    /**
     * Same construction as createStateHandler, but the two lazies hold different objects.
     */
    private fun createApmTestHandler(): ApmTestHandler {
        return ApmTestHandler()
    }

    // 获取Channel处理器的公共方法
    fun getService(): CallMsgDispatcher = service.value
    /**
     * Each getter forces its lazy, so the first call runs the matching create method and later
     * calls return the stored object.
     */
    fun getAuditHandler(): AuditHandler = auditHandler.value
    fun getSolrovikHandler(): SolrovikMessageHandler = solrovikHandler.value
    fun getRtmHandler(): RtmHandler = rtmHandler.value
    fun getTestChannelHandler(): TestChannelHandler = testChannelHandler.value
    fun getExitToHomeHandler(): ExitToHomeHandler = exitToHomeHandler.value
    fun getLogoutHandler(): LogoutHandler = logoutHandler.value
    fun getVoiceCallMatchHandler(): VoiceCallMatchHandler = voiceCallMatchHandler.value
    fun getFastGameHandler(): FastGameHandler = fastGameHandler.value
    fun getVideoInfoHandler(): VideoInfoHandler = videoInfoHandler.value
    fun getPayHandler(): PayHandler = payHandler.value
    fun getScreenshotHandler(): EnableScreenshotHandler = screenshotHandler.value
    fun getFacebookAppEventHandler(): FacebookAppEventHandler = facebookAppEventHandler.value
    fun getToastHandler(): ToastHandler = toastHandler.value
    fun getFirebaseValueHandler(): FirebaseValueHandler = firebaseValueHandler.value


    fun getNewGameService(): NewGameService = newGameService.value
    fun getCallMsgHandler(): CallMsgHandler = callMsgHandler.value
    fun getKochavaAppEventHandler(): KochavaAppEventHandler = kochavaAppEventHandler.value


    fun getMediaServiceHandler(): MediaServiceHandler = mediaServiceHandler.value
    fun getMemoryInfoHandler(): MemoryInfoHandler = memoryInfoHandler.value
    fun getLogHandler(): LogHandler = logHandler.value
    fun getAppInfoHandler(): AppInfoHandler = appInfoHandler.value
    fun getLoginHandler(): LoginHandler = loginHandler.value

    fun getMediaHandler(): MediaHandler = mediaHandler.value

    fun getFacebookValueHandler(): FacebookValueHandler = facebookValueHandler.value

    fun getFirebaseAppEventHandler(): FirebaseAppEventHandler = firebaseAppEventHandler.value
    fun getSignalingPushHandler(): SignalingPushHandler = signalingPushHandler.value
    fun getPullPushHandler(): PullPushHandler = pullPushHandler.value
    fun getRoomNotificationHandler(): RoomNotificationHandler = roomNotificationHandler.value
    fun getAlarmPushHandler(): AlarmPushHandler = alarmPushHandler.value
    fun getLogZipHandler(): LogZipHandler = logZipHandler.value
    fun getStateHandler(): ApmTestHandler = stateHandler.value
    fun getJumpNativeHandler(): JumpNativeHandler = jumpNativeHandler.value
    fun getLoadingHandler(): LoadingHandler = loadingHandler.value
    fun getDuaAppHandler(): DuaAppHandler = duaAppHandler.value

    // 设置Activity（用于需要Activity的处理器）
    fun setActivity(context: Activity) {
        // Every call replaces the stored reference, so the last Activity passed in wins. The
        // getter calls below also force creation of those handlers if initialize has not done so
        // yet.
        activityRef = WeakReference(context)
        // 设置需要Activity的处理器
        getFastGameHandler().setActivity(context)
        getNewGameService().setActivity(context)
        beautyHandler.value.setActivity(context)
        getLoginHandler().attach(context)

        // 设置快游戏实现的 Activity
        LogUtils.info(
            "FlutterChannelHelper",
            "setFlutterActivity fast game impl-> " + SpiLocator.resolve(
                ISPFastGame::class.java,
                "com.halamete.app.fastgame.FastGameImp"
            )
        )
        // Resolved a second time after the log line. When no implementation is found the result is
        // null and the safe call below skips it.
        val fastGame = SpiLocator.resolve(
            ISPFastGame::class.java,
            "com.halamete.app.fastgame.FastGameImp"
        )
        fastGame?.setActivity(context)
    }


    fun handleIntent(intent: Intent) {
        // Forwards the Intent only to LoginHandler.handleAuthResult; nothing else in the registry
        // reads it.
        getLoginHandler().handleAuthResult(intent)
    }

    fun release() {
        // Only calls scheduleTimeout on the login handler. Unlike shutdown, it drops no references
        // and resets no flags.
        getLoginHandler().scheduleTimeout()
    }


    fun registerListener(listener: PkStateListener) {
        // The listener stays set until shutdown calls clearListener on the same handler.
        getMediaServiceHandler().setListener(listener)
    }

    /**
     * Guards registerHandlers so its dispatcher and transport registrations run once per process;
     * nothing resets it, shutdown included.
     */
    private var handlersRegistered = false
    /**
     * Guards the attach block in initialize. It is set only after all handlers there are added,
     * and nothing resets it.
     */
    private var channelsAttached = false

    fun initialize(activity: Activity, withExtraHandlers: Boolean) {
        // Runs first so the dispatcher is registered with both transports before initialize adds
        // more handlers to it.
        registerHandlers(withExtraHandlers)
        // Runs on every call, before the early return, so a recreated Activity still reaches the
        // handlers that hold one.
        setActivity(activity)
        // Repeat calls stop here. For example, initialize(a, false) followed by initialize(b,
        // true) only swaps in b: neither guarded block runs again, so the Facebook, Firebase,
        // Audit, GifCompress and Kochava handlers are never added.
        if (channelsAttached) return

        // These implement ChannelHandler and go straight to ChannelManager, each under its own
        // getHandlerName value, such as apm_test or jump_native. LogHandler is also added to
        // FfiChannelManager in registerHandlers, so it is reachable on both entry paths.
        val basicHandlers: List<ChannelHandler> = listOf(
            getAppInfoHandler(),
            getStateHandler(),
            getJumpNativeHandler(),
            getLogHandler(),
        )
        for (handler in basicHandlers) {
            ChannelManager.getInstance().registerHandler(handler)
        }

        // These ChannelMsgHandler objects are added to the dispatcher rather than to
        // ChannelManager; the dispatcher itself was registered with the transports in
        // registerHandlers.
        val callMsgHandlers: List<ChannelMsgHandler> = listOf(
            getLoadingHandler(),
            getToastHandler(),
            getLogoutHandler(),
            getPayHandler(),
            getFastGameHandler(),
            getRoomNotificationHandler(),
            getExitToHomeHandler(),
            getNewGameService(),
            getScreenshotHandler(),
            getSolrovikHandler(),
            getVideoInfoHandler(),
            getDuaAppHandler(),
            getTestChannelHandler(),
            getMediaServiceHandler(),
            getVoiceCallMatchHandler(),
            getRtmHandler(),
            getMediaHandler(),
            getLoginHandler(),
        )
        for (handler in callMsgHandlers) {
            getService().addHandler(handler)
        }

        // Kochava is added only when withExtraHandlers is true on the call that first attaches the
        // channels.
        if (withExtraHandlers) {
            getService().addHandler(getKochavaAppEventHandler())
        }
        // Set last, so if an add above throws, the next initialize runs the whole attach block
        // again.
        channelsAttached = true
    }

    /**
     * Keeps the handler instances and registration flags; only the media listener, the Solrovik
     * connection and the Activity reference are dropped.
     */
    fun shutdown() {
        // Before the first initialize nothing was attached, so only the Activity reference is
        // cleared. Since the flags stay set, a later initialize only re-sets the Activity, and the
        // media listener must be given again through registerListener.
        if (channelsAttached) {
            getMediaServiceHandler().clearListener()
            getSolrovikHandler().disconnect()
        }
        activityRef = null
    }

    /**
     * 注册基础Channel处理器
     */
    fun registerHandlers(withExtraHandlers: Boolean) {
        // Checked first, so a later call with a different withExtraHandlers value changes nothing.
        if (handlersRegistered) return

        // 注册Channel处理器
        ChannelManager.getInstance().registerHandler(getService())
        // The dispatcher is reachable from both ChannelManager and FfiChannelManager. LogHandler
        // goes to the FFI side here and to ChannelManager later in initialize.
        FfiChannelManager.addHandler(getService())
        FfiChannelManager.addHandler(getLogHandler())
        getService().addHandler(getMemoryInfoHandler())
        getService().addHandler(getCallMsgHandler())
        getService().addHandler(getSignalingPushHandler())
        getService().addHandler(getPullPushHandler())
        getService().addHandler(getAlarmPushHandler())
        getService().addHandler(getLogZipHandler())
        getService().addHandler(beautyHandler.value)
        // BuglyLogHandler, GpInAppUpgrade and GifCompressHandler are built inline; the registry
        // keeps no reference to them and has no getter for them.
        getService().addHandler(BuglyLogHandler())
        // GpInAppUpgrade is registered with ChannelManager directly, not through the dispatcher.
        ChannelManager.getInstance().registerHandler(GpInAppUpgrade())

        // These analytics and audit handlers are added only on the first, guarded call, and only
        // when the flag is true on it.
        if (withExtraHandlers) {
            getService().addHandler(GifCompressHandler())
            getService().addHandler(getFacebookValueHandler())
            getService().addHandler(getFacebookAppEventHandler())

            getService().addHandler(getFirebaseValueHandler())

            getService().addHandler(getFirebaseAppEventHandler())

            getService().addHandler(getAuditHandler())
        }

        // Reached only when every registration above has returned without throwing.
        handlersRegistered = true
    }


    /**
     * 获取当前Activity
     */
    fun getActivity(): Activity? {
        // Null before setActivity, after shutdown, or once the Activity has been garbage
        // collected.
        return activityRef?.get()
    }

    /**
     * The same Activity as getActivity(), for callers that read it as a property.
     */
    val activity: Activity?
        @JvmName("currentActivity") get() = getActivity()
}
