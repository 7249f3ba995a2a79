/*
 * Holds the per-game settings that only GameContextBuilder fills in, and private setters keep them
 * fixed once build returns. build checks that a game id and user info were given and copies the
 * builder's fields across. It writes gameId and roomId into the shared info object rather than
 * into separate properties.
 */
package com.evmevik.game

import android.text.TextUtils
import com.evmevik.game.model.GameConfig
import com.evmevik.game.model.GameViewConfig
import com.evmevik.game.model.UserInfo

/**
 * 游戏Context，由GameContextBuilder生成全部配置
 */
class GameContext {
    /**
     * Reading this before it is assigned throws; build always assigns it.
     */
    lateinit var userInfo: UserInfo
        private set

    var viewConfig: GameViewConfig? = null
        private set

    var gameConfig: GameConfig? = null
        private set

    var tag: String = ""
        private set

    /**
     * The reference is val, but its gameId and roomId are var, so build and any holder of the
     * context can change them.
     */
    val info: GameInfo = GameInfo("")

    class GameContextBuilder {
        fun build(): GameContext {
            // An empty gameId, the builder's default, is rejected with IllegalArgumentException;
            // roomId, tag and both configs may stay at their defaults.
            if (TextUtils.isEmpty(gameId))
                throw IllegalArgumentException("gameId can not be empty !")
            if (userInfo == null)
                throw IllegalArgumentException("userInfo can not be empty !")
            return GameContext().also {
                it.tag = tag
                it.info.gameId = gameId
                it.viewConfig = viewConfig
                it.userInfo = userInfo!!
                it.info.roomId = roomId
                it.gameConfig = gameConfig
            }
        }

        private var userInfo: UserInfo? = null

        private var viewConfig: GameViewConfig? = null

        private var gameConfig: GameConfig? = null

        private var tag: String = ""

        private var gameId: String = ""

        private var roomId: String = ""

        fun setGameConfig(gameConfig: GameConfig): GameContextBuilder {
            this.gameConfig = gameConfig
            return this
        }

        fun setGameId(gameId: String): GameContextBuilder {
            this.gameId = gameId
            return this
        }

        fun setViewConfig(gameViewConfig: GameViewConfig): GameContextBuilder {
            this.viewConfig = gameViewConfig
            return this
        }

        fun setRoomId(roomId: String): GameContextBuilder {
            this.roomId = roomId
            return this
        }

        fun setTag(tag: String): GameContextBuilder {
            this.tag = tag
            return this
        }

        fun setUserInfo(userInfo: UserInfo): GameContextBuilder {
            this.userInfo = userInfo
            return this
        }
    }
}
