package com.evmevik.game.model.status

//玩家准备状态
data class PlayerReadyStateModel(
    val uid:String = "",
    val gameId:String = "",
    val isReady:Boolean = false,            //状态
    val timestamp: Long = 0L,               //准备的时间戳
    var extData:Map<*,*>? = null            //扩展字段
)
