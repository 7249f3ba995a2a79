/*
 * Identifies the device's ROM by checking vendor-specific system properties in a fixed order. It
 * returns "Vendor/OS/version" for the first property that is present, and the build fingerprint if
 * none are.
 */
package device.rom

import android.os.Build

object ChannelInfo {

    fun getRomVersion(): String {
        // Order matters: the first non-blank property wins, so a device that exposes several keys
        // reports the one checked earliest.
        getSystemProperty("ro.miui.ui.version.name")?.let { return "Xiaomi/MIUI/$it" }
        getSystemProperty("ro.build.version.emui")?.let { return "Huawei/EMUI/$it" }
        getSystemProperty("ro.build.version.opporom")?.let { return "Oppo/ColorOS/$it" }
        getSystemProperty("ro.vivo.os.version")?.let { return "Vivo/Funtouch/$it" }
        getSystemProperty("ro.vivo.os.build.display.id")?.let { return "Vivo/Funtouch/$it" }
        // Unlike the other cases, this one is detected from the build display string, and that
        // whole string goes into the result.
        Build.DISPLAY.also { if (it.contains("Flyme", true)) return "Meizu/Flyme/$it" }
        getSystemProperty("ro.build.version.oneui")?.let { return "Samsung/OneUI/$it" }
        getSystemProperty("ro.letv.release.version")?.let { return "LeEco/EUI/$it" }
        getSystemProperty("ro.smartisan.version")?.let { return "Smartisan/SmartisanOS/$it" }
        getSystemProperty("ro.htc.sense.version")?.let { return "HTC/Sense/$it" }
        getSystemProperty("ro.build.nubia.rom.code")?.let { return "Nubia/UI/$it" }
        return Build.FINGERPRINT
    }


    /**
     * Calls the hidden SystemProperties.get(String) through reflection. A blank value and any
     * reflection failure both give null, so callers treat them as absent.
     */
    fun getSystemProperty(key: String) = try {
        val systemProperties = Class.forName("android.os.SystemProperties")
        val get = systemProperties.getMethod("get", String::class.java)
        (get.invoke(null, key) as String).takeIf { it.isNotBlank() }
    } catch (_: Exception) {
        null
    }
}
