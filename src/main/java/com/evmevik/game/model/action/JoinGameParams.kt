/*
 * Optional seat, team and extra values for joining, all null by default.
 */
package com.evmevik.game.model.action

data class JoinGameParams(var seatIndex : Int ? = null, var teamId : Int? = null,var  extMap : Map<String,Any>?=null) {
}
