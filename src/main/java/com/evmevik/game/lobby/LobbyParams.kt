/*
 * Assembles the settings a lobby needs through a builder: callers chain the setters, then build
 * rejects a missing container or user info with IllegalArgumentException and copies the values
 * into a new LobbyParams whose fields only the builder can assign.
 */
package com.evmevik.game.lobby

import android.view.ViewGroup
import com.evmevik.frame.base.ext.isNull
import com.evmevik.game.model.GameViewConfig
import com.evmevik.game.model.UserInfo

class LobbyParams {
    /**
     * Assigned only inside Builder.build; reading a field of an instance not produced by build
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userInfo: UserInfo
        private set
    lateinit var gameViewConfig: GameViewConfig
        private set
    lateinit var gameContainer: ViewGroup
        private set
    lateinit var lobbyGameId: String
        private set

    class Builder {
        private var userInfo: UserInfo? = null
        private var gameViewConfig: GameViewConfig? = null
        private var gameContainer: ViewGroup? = null
        /**
         * Kept as-is unless setLobbyGameId replaces it, so build never fails for lack of a game
         * id.
         */
        private var lobbyGameId: String = "001000"

        fun setUserInfo(userInfo: UserInfo): Builder {
            this.userInfo = userInfo
            return this
        }

        fun setGameContainer(gameContainer: ViewGroup): Builder {
            this.gameContainer = gameContainer
            return this
        }

        fun setLobbyGameId(lobbyGameId: String): Builder {
            this.lobbyGameId = lobbyGameId
            return this
        }

        fun build(): LobbyParams {
            if (gameContainer.isNull()) {
                throw IllegalArgumentException("gameContainer can not be empty !")
            }
            if (userInfo == null) {
                throw IllegalArgumentException("userInfo can not be empty !")
            }

            val params = LobbyParams()
            // Fall back to the default view configuration when none was given
            if (gameViewConfig.isNull())
                params.gameViewConfig = GameViewConfig()
            else
                params.gameViewConfig = gameViewConfig!!

            // These non-null assertions rely on the checks above having already thrown for missing
            // values.
            params.userInfo = userInfo!!
            params.gameContainer = gameContainer!!
            params.lobbyGameId = lobbyGameId

            return params
        }
    }
}
