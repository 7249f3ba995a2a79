/*
 * Declares an empty timer class with an empty companion object.
 */
package com.evmevik.goldeneye.utils.timer

/**
 * 定时器
 *
 */
class GoldenEyeTimer {

    companion object {

    }
}
