/*
 * Reports the HarmonyOS platform version, or an empty string on other systems. getHarmonyVersion
 * first checks the OS brand through reflection. It then reads the version system property
 * reflectively, and if that is blank it runs getprop in a shell. The brand check and the version
 * are both cached in fields, so later calls skip the reflection and process work.
 */
package com.evmevik.common.utils

import android.annotation.SuppressLint
import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader

object HarmonyUtils {
    /**
     * -1 means not yet checked, 1 means HarmonyOS and 0 means another brand.
     */
    private var harmonyState: Int = -1
    /**
     * The marker "*!" means not yet computed; any other value, even an empty string, is returned
     * as is.
     */
    private var cachedVersion: String = "*!"

    private fun execCommand(command: String): String? {
        var line: String?
        var ir: InputStreamReader? = null
        var input: BufferedReader? = null
        try {
            val process = Runtime.getRuntime().exec(command)
            ir = InputStreamReader(process.inputStream)
            input = BufferedReader(ir)
            val builder = StringBuilder()
            // Output lines are joined without separators; null comes back only when exec or
            // reading fails.
            while ((input.readLine().also { line = it }) != null) {
                builder.append(line)
            }
            return builder.toString()
        } catch (ignore: Throwable) {
            Log.d("HarmonyUtils", "Runtime exec error \$ignore")
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (ignore: Throwable) {
                }
            }
            if (ir != null) {
                try {
                    ir.close()
                } catch (ignore: Throwable) {
                }
            }
        }
        return null
    }

    private fun getSystemProperty(key: String, defaultValue: String): String? {
        var line: String?
        try {
            @SuppressLint("PrivateApi")
            val clz = Class.forName("android.os.SystemProperties")
            // SystemProperties.get(String) is a hidden platform method, so it is looked up
            // reflectively; a blank result or any failure falls back to defaultValue.
            val method = clz.getDeclaredMethod("get", *arrayOf<Class<*>>(String::class.java))
            line = method.invoke(clz, key) as String
            if (line.isBlank()) {
                line = defaultValue
            }
            return line
        } catch (ignore: Throwable) {
        }
        return defaultValue
    }

    private fun isHarmonyOs(): Boolean {
        if (harmonyState != -1) {
            return harmonyState == 1
        }
        try {
            val buildExClass: Class<*> = Class.forName("com.huawei.system.BuildEx")
            val osBrand: Any? = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            if (osBrand != null) {
                if ("harmony".equals(osBrand.toString(), ignoreCase = true)) {
                    harmonyState = 1
                } else {
                    harmonyState = 0
                }
            } else {
                // A null brand returns false without setting harmonyState, so the reflection is
                // retried on the next call.
                return false
            }
            return harmonyState == 1
        } catch (ignore: Throwable) {
        }
        return false
    }

    fun getHarmonyVersion(): String {
        if ("*!" != cachedVersion) {
            return cachedVersion
        }
        var version: String? = null
        if (isHarmonyOs()) {
            version = getSystemProperty("hw_sc.build.platform.version", "")
            if (version == null || version.isBlank()) {
                version = execCommand("getprop hw_sc.build.platform.version")
            }
        }
        cachedVersion = version ?: ""
        return cachedVersion
    }
}
