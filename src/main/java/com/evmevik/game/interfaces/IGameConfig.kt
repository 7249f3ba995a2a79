package com.evmevik.game.interfaces

/**
 * 游戏配置
 */
interface IGameConfig {


}
