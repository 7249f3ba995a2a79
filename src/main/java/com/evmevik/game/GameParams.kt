/*
 * Collects the settings needed to launch a game. Callers chain Builder setters, each returning the
 * same Builder, then call build(). build() throws IllegalArgumentException unless a non-empty
 * gameId and a userInfo were supplied. It then copies appId, userInfo and both configs onto a new
 * GameParams, while gameId and roomId go into its gameInfo object instead. The top-level
 * properties have private setters, so outside code can only read them.
 */
package com.evmevik.game

import android.text.TextUtils
import com.evmevik.game.model.GameConfig
import com.evmevik.game.model.GameViewConfig
import com.evmevik.game.model.UserInfo

/**
 * Class for game params
 */
class GameParams {
    val gameInfo = GameInfo("")
    /**
     * Set by build(); on a GameParams created directly with the constructor, reading it throws
     * until it is assigned.
     */
    lateinit var userInfo: UserInfo
        private set
    /**
     * Stays null when the Builder never received a view config; gameConfig below works the same
     * way.
     */
    var gameViewConfig: GameViewConfig? = null
        private set
    var gameConfig: GameConfig? = null
        private set

    var appId: String = ""
        private set

    class Builder {
        private var gameId: String = ""
        private var userInfo: UserInfo? = null
        private var roomId: String = ""
        private var gameViewConfig: GameViewConfig? = null
        private var gameConfig: GameConfig? = null
        private var appId: String = ""

        fun gameId(gameId: String): Builder {
            this.gameId = gameId
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun userInfo(userInfo: UserInfo): Builder {
            this.userInfo = userInfo
            return this
        }

        fun roomId(roomId: String): Builder {
            this.roomId = roomId
            return this
        }

        fun gameViewConfig(gameViewConfig: GameViewConfig): Builder {
            this.gameViewConfig = gameViewConfig
            return this
        }

        fun gameConfig(gameConfig: GameConfig): Builder {
            this.gameConfig = gameConfig
            return this
        }

        fun build(): GameParams {
            // gameId defaults to an empty string, so build() fails unless gameId() was called with
            // a non-empty value.
            if (TextUtils.isEmpty(gameId)) {
                throw IllegalArgumentException("gameId can not be empty !")
            }
            // This check is what lets the !! below never throw.
            if (userInfo == null) {
                throw IllegalArgumentException("userInfo can not be empty !")
            }
            // this@Builder is needed because the builder fields share their names with the
            // GameParams properties inside apply.
            return GameParams().apply {
                this.appId = this@Builder.appId
                this.gameInfo.gameId = this@Builder.gameId
                this.gameViewConfig = this@Builder.gameViewConfig
                this.userInfo = this@Builder.userInfo!!
                // roomId is not validated, so it may remain the empty default.
                this.gameInfo.roomId = this@Builder.roomId
                this.gameConfig = this@Builder.gameConfig
            }
        }
    }


}
