/*
 * Declares a Constants singleton whose nested objects all have no members.
 */
package com.evmevik.game

object Constants {
    object String


    object Long
    object Id
    object Statistic

    object Int
    object Status
    object Key
    object Action
}
