package gamesdk

/**
 * The mode a player is in when its state is reported to the game; optional in
 * ISPGame.notifyStateChange.
 */
class PlayerMode
