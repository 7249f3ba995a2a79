/*
 * Hosts the Flutter UI and connects Android lifecycle events, launch intents and floating overlays
 * to the app's services. Each lifecycle override wraps a private *Impl method in
 * AnrTimeline.timedBlock, so every step is timed under the instance's logTag. onStart calls
 * initActivity, which uses flags to work out which setup parts are still missing and posts them to
 * TaskScheduler. Push extras and dynamic links become start params that addStartParams sends to
 * Dart and saves in AccountStore. One lazily created OverlayView holds the floating call view and
 * the PK float view, and onDestroy releases services and listeners.
 */
package com.veldelin.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.children
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.play.core.splitcompat.SplitCompat
import com.veldelin.module.service.media.ISPRtc as CallMediaService
import app.rtc.VideoCallController
import app.callview.AudioCallView
import app.callview.FloatingCallView
import app.callview.VideoCallView
import camera.CameraViewFactory
import channel.ChannelManager
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.JsonUtils
import com.evmevik.frame.base.ext.doOnApplyWindowInsets
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.nettier.publish.response.ResponseEntry
import com.veldelin.app.biz.gp_upgrade.GpInAppUpgrade
import com.veldelin.app.biz.pay.PayHandler
import com.veldelin.app.flutter.EventChannelHelper
import com.veldelin.module.api.PushActionOper
import com.veldelin.module.service.call.CallService
import com.veldelin.module.service.call.model.CallStatus
import com.veldelin.module.service.call.model.CallType
import com.veldelin.module.service.channel_msg.handler.MemoryInfoHandler
import com.veldelin.module.service.eventchannel.ISPEventChannel
import com.kochava.tracker.Tracker
import deeplink.DeeplinkResult
import app.ffi.FfiEventSender
import fastgame.FastGameViewFactory
import listener.PkStateListener
import app.floatview.DraggableFloatView
import flutter.channel.ChannelRegistry
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import locale.LanguageHandler
import app.core.callback.ResultListener
import com.veldelin.module.service.agora.ISPAgora as MediaService
import com.evmevik.feature_common_base.net.ServiceFactory
import app.media.MapViewFactory
import screenshot.ScreenshotMonitor
import overlay.OverlayView
import plugin.AppFlutterPlugin
import app.plugin.LazyPluginRegistry
import account.AccountStore
import push.PushApi
import com.evmevik.cloudconfig.core.ConfigManager
import app.callbacks.RequestCallback
import app.callbacks.UpdateListener
import app.report.AppReporter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.task.TaskScheduler
import analytics.events.StatisticUtil
import statusbar.SystemBars
import ui.ActivityVisibility
import app.device.ToastUtil
import app.util.DisplayUtils
import app.util.LogUtils
import app.flutter.view.MapPlatformViewFactory

class BoostActivity : FlutterActivity(), PkStateListener, UpdateListener {

    /**
     * The hex identity hash keeps timeline entries from different instances of this activity
     * apart, e.g. "BoostActivity@1a2b3c".
     */
    private val logTag = "BoostActivity@${Integer.toHexString(System.identityHashCode(this))}"
    /**
     * Taken at construction. logWindowState reports every age relative to this, on the uptime
     * clock, which does not advance in deep sleep.
     */
    private val startUptime = SystemClock.uptimeMillis()
    /**
     * Stays null until the first onFlutterUiDisplayed and is never reset, so it records only the
     * first frame.
     */
    private var firstFlutterUiTime: Long? = null
    private var flutterUiVisible = false
    private var overlayView: OverlayView? = null
    /**
     * The same instance is passed to addFetchListener and to removeFetchListener in onDestroyImpl,
     * so the removal matches the registration.
     */
    private var configCallback = RemoteConfigCallback()
    /**
     * Last params forwarded to Dart. addStartParams compares against it to skip resending equal
     * maps.
     */
    private var startParams: Map<String, Any>? = null
    /**
     * Assigned only in initActivityMain when activity-level setup runs. Until then it is null,
     * hence the safe call in onDestroyImpl.
     */
    var eventBridge: FfiEventSender? = null
    /**
     * Set to true by initActivity before the posted work actually runs, so a repeated onStart does
     * not enqueue activity registration twice.
     */
    var initialized = false


    private fun onCreateImpl(savedInstanceState: Bundle?) {
        // Logged before super.onCreate, so the entry shows the window before FlutterActivity has
        // set up its view.
        logWindowState("onCreate.state", "restored=${savedInstanceState != null}")
        super.onCreate(savedInstanceState)
        Log.d("Boost", "activity create")
        // When the holder reports no ready app context, the app is initialised from application
        // here, before system bars, insets and intent handling use it.
        if (!AppContextHolder.isAppContextReady) {
            AppInitHelper.initApp(application)
            Log.i("BoostActivity", "app init failure and reset appContext")
        }
        SystemBars.with(this).apply {
            statusBarColor(android.R.color.transparent)
            init()
        }
        // Each insets change tells Dart whether the soft keyboard is shown and how high it is.
        window.decorView.doOnApplyWindowInsets { view, insets, _ ->
            EventChannelHelper.onKeyboardChanged(
                insets.isVisible(WindowInsetsCompat.Type.ime()),
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
            )
            // Returns the default dispatch result, so the decor view still applies the insets as
            // usual after Dart has been told.
            ViewCompat.onApplyWindowInsets(view, insets)
        }
        // The launch intent goes through both the push path and the dynamic-link path. Each may
        // call addStartParams, and the later call replaces the stored params when they differ.
        handlePushIntent(intent)
        handleDynamicLink(intent)
        Log.d(
            "Boost",
            "end of activity create  " + (System.currentTimeMillis() - AppContextHolder.appStartMillis),
        )
    }

    /**
     * super.onDestroy runs last, after plugins, call and media services, the event bridge and the
     * listeners added in initActivityMain have been released.
     */
    private fun onDestroyImpl() {
        LogUtils.i("BoostActivity", "onDestroy")
        LazyPluginRegistry.getInstance().onDestroy()
        ServiceLocator.get(CallService::class.java)?.stopCall(false)
        ServiceLocator.get(VideoCallController::class.java)?.destroy()
        ServiceLocator.getOptional(MediaService::class.java)?.destroy()
        ServiceLocator.getOptional(CallMediaService::class.java)?.destroy()
        eventBridge?.releaseService()
        ScreenshotMonitor.unregister()
        ChannelRegistry.shutdown()
        // Both listeners are removed even if initActivityMain never registered them.
        ConfigManager.removeUpdateListener(this)
        ConfigManager.removeFetchListener(configCallback)
        LogUtils.i("BoostActivity", "onDestroy end")
        super.onDestroy()
    }

    private fun onNewIntentImpl(intent: Intent) {
        // Unlike onCreate, a new intent is checked only for push data and passed to
        // ChannelRegistry. The dynamic-link path does not run here.
        super.onNewIntent(intent)
        handlePushIntent(intent)
        ChannelRegistry.handleIntent(intent)
    }

    private fun onPauseImpl() {
        super.onPause()
        ActivityVisibility.setPaused(true)
        LogUtils.d("BoostActivity", "BoostActivity onPause")
        // Call views are removed on pause and rebuilt by showCallView on resume, so the floating
        // view always reflects the call state at resume time.
        removeCallViews()
        ToastUtil.pause()
        logWindowState("onPause.state")
    }

    private fun onResumeImpl() {
        super.onResume()
        ActivityVisibility.setPaused(false)
        LogUtils.d("BoostActivity", "BoostActivity onResume")
        ChannelRegistry.release()
        showCallView()
        ToastUtil.resume()
        logWindowState("onResume.state")
    }

    private fun onStartImpl() {
        super.onStart()
        // onStart runs on every restart, so initActivity relies on its flags to do only the parts
        // not done yet.
        ChannelRegistry.initialize(this, true)
        initActivity()
    }

    private fun onStopImpl() {
        LogUtils.i("BoostActivity", "onStop")
        super.onStop()
    }

    private fun configureEngineImpl(flutterEngine: FlutterEngine) {
        val start = System.currentTimeMillis()
        Log.d("Boost", "configureFlutterEngine")
        // Only the first engine configuration while foreground is false and no cold start is
        // recorded counts as a cold start. Setting both fields makes later configurations skip
        // this block.
        if (!AppContextHolder.foreground && AppContextHolder.coldStartMillis <= 0L) {
            AppContextHolder.foreground = true
            AppContextHolder.coldStartMillis = System.currentTimeMillis()
            val duration = AppContextHolder.coldStartMillis - AppContextHolder.appStartMillis
            Log.i("BoostActivity", "launch duration: $duration")
            // Example: appStartMillis 1000 and coldStartMillis 3500 give 2500, which is reported.
            // A duration of 0 or above 10000 ms is logged but not reported.
            if (duration in 1L..10000L) {
                StatisticUtil.reportAppStartup(duration.toString())
                AppReporter.reportStartup(duration)
            }
        }

        // Incoming message buffering is turned on before the plugins are configured below.
        flutterEngine.getDartExecutor().getBinaryMessenger().enableBufferingIncomingMessages()
        AnrTimeline.timedBlock(logTag, "plugins.configure") {
            configurePluginsImpl(flutterEngine)
        }
        LogUtils.i("BoostActivity", "end of configureFlutterEngine ${System.currentTimeMillis() - start}")
    }

    private fun configurePluginsImpl(flutterEngine: FlutterEngine) {
        // Kept as a separate method so the superclass plugin setup gets its own
        // "plugins.configure" timing.
        super.configureFlutterEngine(flutterEngine)
    }

    private fun logWindowState(reason: String, extra: String = "") {
        // peekDecorView returns null instead of creating the decor, so logging never forces view
        // creation. Missing values show as null, and flags fall back to 0.
        val decorView = window?.peekDecorView()
        val flags = window?.attributes?.flags ?: 0
        val ageMs = SystemClock.uptimeMillis() - startUptime
        val firstFlutterUiAge = firstFlutterUiTime?.minus(startUptime)
        AnrTimeline.logEvent(
            logTag,
            reason,
            "ageMs=$ageMs firstFlutterUiMs=$firstFlutterUiAge flutterUiVisible=$flutterUiVisible " +
                "focus=${decorView?.hasWindowFocus()} attached=${decorView?.isAttachedToWindow} " +
                "visibility=${decorView?.visibility} flags=0x${Integer.toHexString(flags)} " +
                "notFocusable=${(flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0} " +
                "finishing=$isFinishing changingConfig=$isChangingConfigurations $extra",
        )
    }

    private fun handleDynamicLinkResult(result: DeeplinkResult) {
        val destination = result.getRaw().getString("destination")
        val deeplink = Uri.parse(destination).getQueryParameter("deeplink")
        LogUtils.i("BoostActivity", "handleDynamicLink deeplink: $deeplink   destination: $destination   json: ${result.toJson()}")
        if (!deeplink.isNullOrEmpty()) {
            handleJumpLink(deeplink)
        } else if (!destination!!.isBlank()) {
            val deeplink = destination.replace("https://", "")
            if (deeplink.startsWith("zalnerix://") || deeplink.startsWith("veldelin://")) {
                handleJumpLink(deeplink)
            }
        }
    }

    private fun handleDynamicLink(intent: Intent) {
        try {
            // The tracker resolves the intent's data string and delivers the result to the
            // callback. Any exception thrown here is logged so that onCreate continues.
            Tracker.getInstance().processDeeplink(intent.getDataString()) {
                handleDynamicLinkResult(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("BoostActivity", "handleDynamicLink tracker error: ${e.message}")
        }
    }

    private fun initActivityRun(
        activity: BoostActivity,
        queuedAt: Long,
        low: Boolean,
        engine: Boolean,
        flutterEngine: FlutterEngine?,
        activityTask: Boolean,
    ) {
        // queueDelayMs is the time between initActivity posting the task and the task running.
        AnrTimeline.logEvent(logTag, "initActivity.run", "queueDelayMs=${SystemClock.uptimeMillis() - queuedAt}")
        AnrTimeline.timedBlock(logTag, "initActivity.main") {
            initActivityMain(low, activity, engine, flutterEngine, activityTask)
        }
    }

    private fun initActivityMain(
        low: Boolean,
        activity: BoostActivity,
        engine: Boolean,
        flutterEngine: FlutterEngine?,
        activityTask: Boolean,
    ) {
        // The three flags are independent. Each one runs only the setup that initActivity found
        // missing.
        if (low) {
            AppInitHelper.startLowOnMain(activity)
        }
        if (engine && flutterEngine != null) {
            // Adds a new plugin instance each time needEngine is true, i.e. once for each engine
            // this activity attaches to.
            flutterEngine.getPlugins()?.add(AppFlutterPlugin())
        }
        if (engine && flutterEngine != null) {
            // The viewType strings must match what the Dart side requests for its platform views.
            // A rename on one side alone breaks the lookup.
            flutterEngine.getPlatformViewsController().registry
                .registerViewFactory("plugins.room/video", MapPlatformViewFactory())
            flutterEngine.getPlatformViewsController().registry
                .registerViewFactory("plugins.room/camera", CameraViewFactory())
            flutterEngine.getPlatformViewsController().registry
                .registerViewFactory("plugins.room/fast_game", FastGameViewFactory())
            flutterEngine.getPlatformViewsController().registry
                .registerViewFactory("plugins.room/new_game", MapViewFactory())
        }
        if (activityTask) {
            // Activity-level hookups: PK state, remote config fetch and update, screenshot
            // observation and the FFI event bridge.
            ChannelRegistry.registerListener(activity)
            ConfigManager.addFetchListener(activity.configCallback)
            ConfigManager.registerUpdateListener(activity)
            ScreenshotMonitor.register(activity.contentResolver)
            // A fresh FfiEventSender replaces any earlier one and becomes the callback for both
            // ResultListener and ISPEventChannel.
            eventBridge = FfiEventSender()
            ServiceLocator.require(ResultListener::class.java).setCallback(eventBridge)
            // eventBridge is non-null here because it was assigned just above.
            ISPService.getService(ISPEventChannel::class.java).setCallback(eventBridge!!::onResult)
        }
        LogUtils.i("BoostActivity", "initActivity main end low=$low engine=$engine activity=$activityTask")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtils.i("BoostActivity", "onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is passed through to MemoryInfoHandler unchanged, along with the constant
        // 3.
        MemoryInfoHandler.requestMemoryInfo(3, level)
        LogUtils.i("BoostActivity", "onTrimMemory, level: $level")
    }

    /**
     * A config update and a successful fetch (RemoteConfigCallback.onSuccess) both reload the log
     * configuration.
     */
    override fun onUpdate(config: String) {
        LogUtils.i("BoostActivity", "remote config update success")
        AppInitHelper.reloadZLogConfig()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        logWindowState("windowFocus", "callbackFocus=$hasFocus")
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        AnrTimeline.timedBlock(logTag, "configureFlutterEngine") {
            configureEngineImpl(flutterEngine)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageHandler.wrapContext(newBase))
        SplitCompat.installActivity(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        AnrTimeline.timedBlock(logTag, "onCreate") {
            onCreateImpl(savedInstanceState)
        }
    }

    override fun onFlutterUiDisplayed() {
        // Only the first display is timed. flutterUiVisible tracks every later show and hide.
        if (firstFlutterUiTime == null) {
            firstFlutterUiTime = SystemClock.uptimeMillis()
        }
        flutterUiVisible = true
        logWindowState("flutterUiDisplayed")
        super.onFlutterUiDisplayed()
    }

    override fun onFlutterUiNoLongerDisplayed() {
        flutterUiVisible = false
        logWindowState("flutterUiNoLongerDisplayed")
        super.onFlutterUiNoLongerDisplayed()
    }


    override fun onResume() {
        AnrTimeline.timedBlock(logTag, "onResume") {
            onResumeImpl()
        }
    }

    override fun onPause() {
        AnrTimeline.timedBlock(logTag, "onPause") {
            onPauseImpl()
        }
    }

    override fun onStart() {
        AnrTimeline.timedBlock(logTag, "onStart") {
            onStartImpl()
        }
    }

    override fun onStop() {
        AnrTimeline.timedBlock(logTag, "onStop") {
            onStopImpl()
        }
    }

    override fun onNewIntent(intent: Intent) {
        AnrTimeline.timedBlock(logTag, "onNewIntent") {
            onNewIntentImpl(intent)
        }
    }

    // 只执行尚未完成的初始化部分：低优先级任务、新引擎注册、Activity 级注册
    fun initActivity() {
        // The engine is identified by its identity hash, or -1 when there is none.
        // attachedEngineId keeps the last one that got plugins.
        val eng = flutterEngine
        val engineId = eng?.let { System.identityHashCode(it) } ?: -1
        val pushReady = AppInitHelper.isPushReady()
        val needLow = !pushReady
        // Example: on the first onStart push is not ready, the engine id is new and initialized is
        // false, so all three parts run. On a later onStart with the same engine it returns early,
        // and after switching to a new engine only needEngine is true.
        val needEngine = eng != null && attachedEngineId != engineId
        val needActivity = !initialized
        if (pushReady && !needEngine && initialized) return
        // The flags are flipped before the task is posted, so another onStart arriving before it
        // runs finds nothing left to do.
        if (!pushReady) {
            AppInitHelper.setPushReady(true)
        }
        if (needEngine) {
            attachedEngineId = engineId
        }
        if (needActivity) {
            initialized = true
        }
        LogUtils.i(
            "BoostActivity",
            "start initActivity low=$needLow engine=$needEngine activity=$needActivity engineId=$engineId",
        )
        val queuedAt = SystemClock.uptimeMillis()
        AnrTimeline.logEvent(
            logTag,
            "initActivity.enqueue",
            "low=$needLow engine=$needEngine activity=$needActivity",
        )
        // The zero delay moves the setup out of onStart into a task that TaskScheduler runs later.
        TaskScheduler.postDelayed({
            initActivityRun(this, queuedAt, needLow, needEngine, eng, needActivity)
        }, 0L)
        // Low-priority tasks are posted only on the call that first marked push as ready.
        if (!pushReady) {
            AppInitHelper.postLowPriorityTasks()
        }
    }

    override fun detachFromFlutterEngine() {
        super.detachFromFlutterEngine()
        LogUtils.i("BoostActivity", "detachFromFlutterEngine")
    }

    override fun onDestroy() {
        AnrTimeline.timedBlock(logTag, "onDestroy") {
            onDestroyImpl()
        }
    }


    fun addStartParams(params: Map<String, Any>) {
        // Kotlin == compares map contents, so an equal map built from a repeated intent neither
        // reaches Dart again nor is saved again.
        if (startParams == params) return
        startParams = params
        LogUtils.i("Push", "addStartParams-> $params")
        // Dart receives the params through "launch.onArgsUpdate", and they are also saved as JSON
        // under "global.K_START_PARAMS".
        ChannelManager.getInstance().sendMethod("launch.onArgsUpdate", params, null)
        val json = JsonUtils.toJson(params)
        AccountStore.putString("global.K_START_PARAMS", json)
    }

    fun handlePushIntent(intent: Intent?) {
        if (intent == null) return
        // There are three exclusive cases: a non-empty "Signaling" extra, then a message id, then
        // a fallback that copies every String extra.
        val signaling = intent.getStringExtra("Signaling")
        LogUtils.i("Push", "pushData-> $signaling")
        if (!signaling.isNullOrEmpty()) {
            LogUtils.i("Push", "pushData")
            addStartParams(mutableMapOf<String, Any>("pushData" to signaling))
            startType = StartType.PUSH.value
        } else {
            // "message_id" is tried first, then "messageId". If "message_id" is present but empty
            // and "key_message" exists, "messageId" is read instead.
            var messageId = intent.getStringExtra("message_id")
            if (messageId == null) {
                messageId = intent.getStringExtra("messageId")
            }
            if (intent.hasExtra("key_message") && messageId != null && messageId.isEmpty()) {
                messageId = intent.getStringExtra("messageId")
            }
            if (!messageId.isNullOrEmpty()) {
                val title = intent.getStringExtra("title")
                val body = intent.getStringExtra("body")
                val deeplink = intent.getStringExtra("deeplink")
                val serType = intent.getStringExtra("ser_type")
                val logExt = intent.getStringExtra("log_ext")
                val notifyBegin = intent.getStringExtra("notify_begin")
                val notifyEnd = intent.getStringExtra("notify_end")
                val sendType = intent.getStringExtra("send_type")
                val itemId = intent.getStringExtra("item_id")
                // Missing extras become "" because the map's values are non-null Any.
                val pushData = mutableMapOf<String, Any>(
                    "title" to (title?:""),
                    "body" to (body?:""),
                    "deeplink" to (deeplink?:""),
                    "ser_type" to (serType?:""),
                    "log_ext" to (logExt?:""),
                    "message_id" to messageId,
                    "notify_begin" to (notifyBegin?:""),
                    "notify_end" to (notifyEnd?:""),
                    "send_type" to (sendType?:""),
                    "item_id" to (itemId?:"")
                )
                startType = StartType.PUSH.value
                addStartParams(pushData)
                StatisticUtil.reportFleetsPushClick(serType?:"", messageId, logExt?:"", notifyBegin?:"", notifyEnd?:"", sendType?:"", title?:"", itemId?:"", deeplink?:"")
                // The click is reported asynchronously through Retrofit. PushReportCallback only
                // logs the outcome.
                val push = ServiceFactory
                    .getService(PushApi::class.java)
                    .reportPushAction(messageId, PushActionOper.CLICK.value)
                push.enqueue(PushReportCallback())
            } else {
                val bundle = intent.getExtras()
                // Returns with no addStartParams call when the intent has no extras.
                val keys = bundle?.keySet() ?: return
                val data = mutableMapOf<String, Any>()
                for (key in keys) {
                    val value = intent.getExtras()?.get(key)
                    // Only String extras are kept, e.g. an Int extra is dropped.
                    if (value != null && value is String) {
                        data[key] = value
                    }
                }
                LogUtils.i("Push", "other  $data")
                addStartParams(data)
            }
        }
    }

    class RemoteConfigCallback : RequestCallback {
        /**
         * Errors and start events are ignored, so only a successful fetch has an effect.
         */
        override fun onError(code: Int, msg: String) {
        }

        override fun onSuccess() {
            LogUtils.i("BoostActivity", "remote config fetch success")
            AppInitHelper.reloadZLogConfig()
        }

        override fun onStart() {
        }
    }

    class PushReportCallback : Callback<ResponseEntry<Any>> {
        override fun onResponse(call: Call<ResponseEntry<Any>>, response: Response<ResponseEntry<Any>>) {
            LogUtils.i("pushReport", "success")
        }

        override fun onFailure(call: Call<ResponseEntry<Any>>, t: Throwable) {
            LogUtils.e("pushReport", "failure", t)
        }
    }

    private fun showCallView() {
        // Old call views are cleared first, so this method leaves at most one call view in the
        // overlay.
        removeCallViews()
        val service = ServiceLocator.require(CallService::class.java)
        // No view is shown when the service has no state or the call is IDLE.
        val state = service.state ?: return
        if (state.status == CallStatus.IDLE) return
        val view: FloatingCallView = when (state.callType) {
            CallType.VIDEO -> VideoCallView(this)
            CallType.AUDIO -> AudioCallView(this)
        }
        ensureOverlay()
        // The view's width and height are in dp and are converted to pixels for the overlay.
        overlayView?.addView(view, DisplayUtils.dp2px(context, view.viewWidth), DisplayUtils.dp2px(context, view.viewHeight)    )
    }

    private fun ensureOverlay() {
        // Created once, then added full-size to the content view and kept for the activity's
        // lifetime.
        if (overlayView == null) {
            overlayView = OverlayView(this)
            window.decorView.rootView
                .findViewById<ViewGroup>(android.R.id.content)
                .addView(overlayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun removeCallViews() {
        // Iterates an empty sequence when the overlay was never created. Only FloatingCallView
        // children are removed.
        for (view in overlayView?.children ?: sequence<android.view.View> {}) {
            if (view is FloatingCallView) {
                overlayView?.removeView(view)
            }
        }
    }
    fun handleJumpLink(deeplink: String) {
        // Deep links mark the launch as SHARE and pass the link to Dart under the "jump" key.
        startType = StartType.SHARE.value
        LogUtils.i("Push","jump")
        addStartParams(mutableMapOf<String, Any>("jump" to deeplink))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both handlers receive every activity result.
        GpInAppUpgrade.onActivityResult(requestCode, resultCode)
        PayHandler.onActivityResult(requestCode, resultCode, data)
    }
    // 根据参数显示、更新或移除悬浮视图
    override fun onPkStateChanged(
        isDraw: Boolean,
        width: Int,
        height: Int,
        canDrag: Boolean,
        playing: Boolean
    ) {
        // The overlay is created even when the call only hides the float view.
        ensureOverlay()

        // Only the first DraggableFloatView child is updated or removed.
        val view = overlayView?.children?.filterIsInstance<DraggableFloatView>()?.find { it is DraggableFloatView }
        if (isDraw) {
            if (view == null) {
                val draw = DraggableFloatView(this, width, height, canDrag, playing)
                overlayView?.addView(draw, draw.viewWidth, draw.viewHeight)
            } else {
                view.updateChannels(width, height, canDrag, playing)
            }
        } else if (view != null) {
            // Hiding removes only the float view. Other overlay children stay.
            overlayView?.removeView(view)
        }
    }

    /**
     * Shared by all instances. attachedEngineId tells initActivity which engine already has its
     * plugins. startType holds the last launch source and starts as DESK.
     */
    companion object {
        /**
         * Volatile makes a new engine id visible to reads on other threads.
         */
        @Volatile
        var attachedEngineId = -1
        var startType = StartType.DESK.value
    }
}
