/*
 * Wraps native ChargingDetector checks for emulators, cloud phones, virtual apps and device
 * clusters behind a one-time init. Until init succeeds, each check returns false without touching
 * native code. All native calls run on Dispatchers.IO.
 */
package com.solrovik.lib

import app.battery.ChargingDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SolrovikLib {
    @Volatile
    private var initialized = false

    /**
     * 初始化检测库。
     */
    suspend fun init(pid: Int) {
        withContext(Dispatchers.IO) {
            // The lock keeps concurrent init calls from running initNative again once it has
            // succeeded. A false result leaves initialized unset, so a later init retries.
            synchronized(SolrovikLib::class.java) {
                if (!initialized) {
                    initialized = ChargingDetector.initNative(pid)
                }
            }
        }
    }

    suspend fun checkIsEmulator(): Boolean {
        if (!initialized) {
            return false
        }
        return withContext(Dispatchers.IO) {
            ChargingDetector.checkEmulator()
        }
    }

    suspend fun checkIsCloudPhone(): Boolean {
        if (!initialized) {
            return false
        }
        return withContext(Dispatchers.IO) {
            ChargingDetector.checkCloudPhone()
        }
    }

    suspend fun checkIsVirtualApp(): Boolean {
        if (!initialized) {
            return false
        }
        return withContext(Dispatchers.IO) {
            ChargingDetector.checkVirtualApp()
        }
    }

    suspend fun checkIsDeviceCluster(): Boolean {
        if (!initialized) {
            return false
        }
        return withContext(Dispatchers.IO) {
            ChargingDetector.checkDeviceCluster()
        }
    }
}
