/*
 * Mutable user identity and profile fields, all empty by default.
 */
package com.evmevik.game.model

data class UserInfo(
    var uid : String ="",
    var token : String ="",
    var userName : String = "",
    var avatarUrl : String = "",
    var extension : Map<String,Any> = emptyMap()
) {

}
