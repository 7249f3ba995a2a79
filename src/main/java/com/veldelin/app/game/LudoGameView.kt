/*
 * Hosts a shared game surface for the game matching gameKey. Attaching to a window subscribes to a
 * bus for visibility toggles. It then either initializes the loader at once and attaches the
 * surface, or registers loadCallback so the surface is attached after setup succeeds. Detaching
 * destroys the game, clears children and unregisters that callback.
 */
package com.veldelin.app.game

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import callback.LoadCallback
import com.veldelin.module.bus.Bus
import com.veldelin.module.game.ISPGame
import eventbus.BusEvent
import eventbus.BusProvider
import gameload.GameLoader
import logging.Logger
import result.EventResult
import service.ServiceLocator
import setup.SetupManager

class LudoGameView @JvmOverloads constructor(
    context: Context, val gameKey: String, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GameView(context, attrs, defStyleAttr) {

    fun initBus() {
        val bus = BusProvider.get(this)
        // Only events whose key equals this string change visibility.
        val observer = VisibilityObserver(bus, "LUDO_GAME_VISIBLE", this)
        bus.observe(bus.owner(), bus.channel(), observer)
    }

    class VisibilityObserver(private val bus: Bus, private val key: String, private val view: LudoGameView) : Observer<BusEvent> {

        private fun handleVisibility(event: BusEvent) {
            // Events arriving once the bus owner's lifecycle is destroyed are dropped, so the view
            // is not touched.
            if (bus.owner().lifecycle.currentState != Lifecycle.State.DESTROYED) {
                if (event.key() != key) return
                event.data()?.let {
                    // Null or non-Boolean data leaves visibility unchanged; false uses GONE, so
                    // the view also takes no layout space.
                    if (it is Boolean) {
                        if (it) {
                            view.visibility = View.VISIBLE
                        } else {
                            view.visibility = View.GONE
                        }
                    }
                }
                EventResult()
            }
        }

        override fun onChanged(event: BusEvent) {
            handleVisibility(event)
        }
    }

    fun attachGameView() {
        // Remove all subviews.
        removeAllViews()
        // Retrieve the local Game Instance.
        ServiceLocator.get(ISPGame::class.java)?.gameView?.let {
            // Host our gaming surface while this window is attached.
            setBackgroundColor(Color.TRANSPARENT)
            // A view may have only one parent, so the surface is removed from any previous host
            // before addView.
            if (it.parent is ViewGroup) (it.parent as ViewGroup).removeView(it)
            addView(it)
        }
    }

    companion object

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        initBus()

        Logger.log("GameView", "onAttachedToWindow")
        val info = GameLoader.currentGame()
        // Initialization runs only when the current game matches this key and no load is in
        // progress; otherwise attachment waits for setup.
        if (info != null && gameKey == info.gameKey() && !GameLoader.isLoading()) {
            SetupManager.getTopActivity()?.let {
                GameLoader.init(it) {
                    attachGameView()
                }
            }
        } else {
            SetupManager.registerSetupListener(loadCallback)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ServiceLocator.get(ISPGame::class.java)?.destroyGame()
        removeAllViews()
        // The same callback instance is passed here as at registration, so a later setup success
        // cannot re-attach the surface to a detached view.
        SetupManager.unregisterSetupListener(loadCallback)
    }

    private val loadCallback: LoadCallback = object : LoadCallback {
        override fun onSuccess() {
            attachGameView()
        }
    }
}
