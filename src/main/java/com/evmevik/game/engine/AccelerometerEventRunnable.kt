/*
 * Holds one accelerometer sample and, when run, passes it to
 * Cocos2dxAccelerometer.onSensorChanged.
 */
package com.evmevik.game.engine

import org.cocos2dx.lib.Cocos2dxAccelerometer

internal class AccelerometerEventRunnable: Runnable {
  internal var accelX = 0f
  internal var accelY = 0f
  internal var accelZ = 0f
  internal var timestamp = 0L
  override fun run() {
    Cocos2dxAccelerometer.onSensorChanged(accelX, accelY, accelZ, timestamp);
  }
}
