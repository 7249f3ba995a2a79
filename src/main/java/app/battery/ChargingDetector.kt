/*
 * Loads the solrovik library once when the object initializes. initNative returns true only if
 * that load worked and nativeInit(pid) agrees. The four checks call native code directly and throw
 * UnsatisfiedLinkError if the library is absent.
 */
package app.battery

/**
 * JNI face of the native device checks (emulator, cloud phone, virtual app, device cluster) that
 * SolrovikLib runs. initNative answers false when the native library is not there, so SolrovikLib
 * never reaches the other checks.
 */
object ChargingDetector {
    private val loaded: Boolean = try {
        System.loadLibrary("solrovik")
        true
    } catch (e: Throwable) {
        false
    }

    @JvmStatic
    fun initNative(pid: Int): Boolean = loaded && nativeInit(pid)

    @JvmStatic
    private external fun nativeInit(pid: Int): Boolean

    @JvmStatic
    external fun checkEmulator(): Boolean

    @JvmStatic
    external fun checkCloudPhone(): Boolean

    @JvmStatic
    external fun checkVirtualApp(): Boolean

    @JvmStatic
    external fun checkDeviceCluster(): Boolean
}
