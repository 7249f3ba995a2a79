/*
 * Bundles the user, view settings, host container and lobby game id that a game session needs.
 * Builder.build() checks the required inputs and sets every lateinit property, which outside code
 * can only read because the setters are private. Reading a property before it is set throws, so an
 * instance made directly with the constructor is unusable.
 */
package com.evmevik.game.lobby

import android.view.ViewGroup
import com.evmevik.game.model.GameViewConfig
import com.evmevik.game.model.UserInfo

class LobbyGameConfig {
    lateinit var userInfo: UserInfo
        private set
    lateinit var gameViewConfig : GameViewConfig
        private set
    lateinit var gameContainer: ViewGroup
        private set
    lateinit var lobbyGameId: String
        private set

    internal class Builder {
        private var userInfo: UserInfo? = null
        /**
         * This is public, with no chained setter, so callers assign it directly.
         */
        var gameViewConfig : GameViewConfig? = null
        private var gameContainer: ViewGroup? = null
        /**
         * This default is used when setLobbyGameId is never called.
         */
        private var lobbyGameId : String = "001000"

        /**
         * The container is checked before the user, and either missing one throws
         * IllegalArgumentException. A null gameViewConfig becomes a GameViewConfig with every
         * value zero.
         */
        fun build(): LobbyGameConfig {
            val container = gameContainer
                ?: throw IllegalArgumentException("gameContainer can not be empty !")
            val realUserInfo = userInfo
                ?: throw IllegalArgumentException("userInfo can not be empty !")
            return LobbyGameConfig().let {
                it.gameViewConfig = gameViewConfig ?: GameViewConfig()
                it.userInfo = realUserInfo
                it.gameContainer = container
                it.lobbyGameId = lobbyGameId
                it
            }
        }

        fun setGameContainer(gameContainer: ViewGroup): Builder {
            this.gameContainer = gameContainer
            return this
        }

        fun setLobbyGameId(lobbyGameId: String): Builder {
            this.lobbyGameId = lobbyGameId
            return this
        }

        fun setUserInfo(userInfo: UserInfo): Builder {
            this.userInfo = userInfo
            return this
        }

    }

}
