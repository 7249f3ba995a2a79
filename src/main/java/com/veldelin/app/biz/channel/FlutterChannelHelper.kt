/*
 * Connects the Flutter side to native handlers through one shared object that holds a weak
 * reference to the current Activity, two fixed groups of handlers, and named handler instances.
 * registerHandlers puts the first group into ChannelManager and the second, plus handlers built on
 * the spot, into the ISPChannelMsg service. attachActivity hands the Activity to the handlers that
 * need one. Login, room, game-refresh and release calls go to the kept instances, so they act on
 * the same objects that receive channel messages.
 */
package com.veldelin.app.biz.channel

import android.app.Activity
import android.content.Intent
import com.lorvetor.library_service.channel.ChannelManager
import com.lorvetor.library_service.channel.IMessageHandler
import com.evmevik.appjoint.AppJoint
import com.evmevik.common.utils.ISPService
import com.veldelin.app.biz.solrovik.SolrovikHandler
import com.veldelin.app.biz.channel.msg_handler.AlarmPushHandler
import com.veldelin.app.biz.channel.msg_handler.DuaAppHandler
import com.veldelin.app.biz.channel.msg_handler.EnableScreenshotHandler
import com.veldelin.app.biz.channel.msg_handler.ExitToHomeHandler
import com.veldelin.app.biz.channel.msg_handler.LoadingHandler
import com.veldelin.app.biz.channel.msg_handler.LogZipHandler
import com.veldelin.app.biz.channel.msg_handler.LogoutHandler
import com.veldelin.app.biz.channel.msg_handler.PullPushHandler
import com.veldelin.app.biz.channel.msg_handler.RoomNotificationHandler
import com.veldelin.app.biz.channel.msg_handler.ToastHandler
import com.veldelin.app.biz.channel.msg_handler.VideoInfoHandler
import com.veldelin.app.biz.chat.notification.SignalingPushBar
import com.veldelin.app.biz.gp_upgrade.GpInAppUpgrade
import com.veldelin.app.biz.pay.PayHandler
import com.veldelin.module.fastgame.ISPFastGame
import com.veldelin.module.new_game.NewGameHandler
import com.veldelin.module.service.agora.listener.RoomListener
import com.veldelin.module.service.channel_msg.ISPChannelMsg
import com.veldelin.module.service.channel_msg.handler.BeautyHandler
import com.veldelin.module.service.channel_msg.handler.BuglyLogHandler
import com.veldelin.module.service.channel_msg.handler.ChannelTestHandler
import com.veldelin.module.service.channel_msg.handler.FastGameHandler
import com.veldelin.module.service.channel_msg.handler.FbAppEventHandler
import com.veldelin.module.service.channel_msg.handler.FirebaseAppEventHandler
import com.veldelin.module.service.channel_msg.handler.GifCompressHandler
import com.veldelin.module.service.channel_msg.handler.IChannelMsgHandler
import com.veldelin.module.service.channel_msg.handler.KochavaAppEventHandler
import com.veldelin.module.service.channel_msg.handler.LoginHandler
import com.veldelin.module.service.channel_msg.handler.MediaHandler
import com.veldelin.module.service.channel_msg.handler.MediaServiceHandler
import com.veldelin.module.service.channel_msg.handler.MemoryInfoHandler
import com.veldelin.module.service.channel_msg.handler.RtmChannelMsgHandler
import com.veldelin.module.service.channel_msg.handler.SignalingPushHandler
import com.veldelin.module.service.channel_msg.handler.VoiceCallMatchHandler
import com.veldelin.module.service.game.GameHandler
import com.veldelin.module.service.game.listener.RefreshGameListener
import java.lang.ref.WeakReference

object FlutterChannelHelper {
    /**
     * 当前Activity
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Returns null before attachActivity is first called or once the Activity has been
     * garbage-collected; JumpNativeChannelHandler reads this, so its navigation is skipped in
     * those cases.
     */
    val activity: Activity?
        get() = activityRef?.get()

    /**
     * Registered with ChannelManager by registerHandlers. The ISPChannelMsg service is cast with a
     * plain as, so if it does not implement IMessageHandler the cast throws when this object is
     * first initialized.
     */
    private val messageHandlers: List<IMessageHandler> = listOf(
        ISPService.getService(ISPChannelMsg::class.java) as IMessageHandler,
        LogChannelHandler(),
        AppInfoChannelHandler(),
        GpInAppUpgrade(),
        JumpNativeChannelHandler()
    )

    /**
     * Uses the same LoginHandler instance that registerHandlers adds to the channel message
     * service.
     */
    fun handleLoginIntent(intent: Intent) {
        loginHandler.handleAuthResponse(intent)
    }

    fun resetLogin() {
        loginHandler.scheduleLoginTimeout()
    }

    /**
     * Only the room listener and solrovikHandler are torn down here; other handlers keep their state
     * and Activity references.
     */
    fun releaseHandlers() {
        mediaServiceHandler.clearRoomListener()
        solrovikHandler.disconnect()
    }

    /**
     * Kept as named fields so attachActivity, the listener methods and releaseHandlers reach the
     * instances that are registered. Kotlin initializes object properties top to bottom, so these
     * must stay above channelMsgHandlers or it would capture nulls.
     */
    private val gameHandler = GameHandler()
    private val fastGameHandler = FastGameHandler()
    private val beautyHandler = BeautyHandler()
    private val mediaServiceHandler = MediaServiceHandler()
    private val newGameHandler = NewGameHandler()
    private val solrovikHandler = SolrovikHandler()
    private val loginHandler = LoginHandler()
    /**
     * Added to the ISPChannelMsg service in list order by registerHandlers.
     */
    private val channelMsgHandlers: List<IChannelMsgHandler> = listOf(
        LoadingHandler(),
        ToastHandler(),
        LogoutHandler(),
        LogZipHandler(),
        AlarmPushHandler(),
        PayHandler(),
        gameHandler,
        fastGameHandler,
        beautyHandler,
        RoomNotificationHandler(),
        PullPushHandler(),
        ExitToHomeHandler(),
        newGameHandler,
        EnableScreenshotHandler(),
        solrovikHandler,
        VideoInfoHandler()
    )

    /**
     * Delegates to gameHandler's addRefreshListener; removeGameRefreshListener is the matching
     * removal.
     */
    fun setGameRefreshListener(listener: RefreshGameListener?) {
        gameHandler.addRefreshListener(listener)
    }

    fun removeGameRefreshListener(listener: RefreshGameListener?) {
        gameHandler.removeRefreshListener(listener)
    }

    /**
     * Assigns the listener straight to mediaServiceHandler's property; releaseHandlers clears it
     * again through clearRoomListener.
     */
    fun registerRoomListener(listener: RoomListener) {
        mediaServiceHandler.roomListener = listener
    }

    /**
     * Each call replaces the Activity for every handler listed here; handlers created inside
     * registerHandlers get none from this method.
     */
    fun attachActivity(context: Activity) {
        activityRef = WeakReference(context)
        gameHandler.setActivity(context)
        fastGameHandler.activity = context
        beautyHandler.activity = context
        newGameHandler.setActivity(context)
        loginHandler.attachActivity(context)
        // The fast-game service is looked up by class name on each call, and a null lookup result
        // skips the attach.
        AppJoint.getService(ISPFastGame::class.java, "com.halamete.app.fastgame.FastGameImp")?.attach(context)
    }

    /**
     * Handlers built inline below are new instances on every call, while list members and named
     * fields are the shared instances; mediaServiceHandler and loginHandler are added only here.
     */
    fun registerHandlers(enableAppEvents: Boolean) {
        messageHandlers.forEach { handler ->
            ChannelManager.getInstance().registerHandler(handler)
        }
        channelMsgHandlers.forEach { handler ->
            ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(handler)
        }
        ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(DuaAppHandler())
        ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(
            SignalingPushHandler(
                SignalingPushBar()
            )
        )

        // The flag gates only these four; handlers added after this block are registered either
        // way.
        if (enableAppEvents) {
            ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(FbAppEventHandler())
            ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(KochavaAppEventHandler())
            ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(FirebaseAppEventHandler())
            ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(GifCompressHandler())
        }
        ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(BuglyLogHandler())
        ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(ChannelTestHandler())
        ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(mediaServiceHandler)
        ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(VoiceCallMatchHandler())
        ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(RtmChannelMsgHandler())
        ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(MemoryInfoHandler())
        ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(MediaHandler())
        ISPService.getService(ISPChannelMsg::class.java).addChannelMsgHandler(loginHandler)
    }
}
