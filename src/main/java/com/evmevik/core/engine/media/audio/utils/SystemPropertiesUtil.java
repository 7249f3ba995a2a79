/*
 * Reads an Android system property by running the getprop command and returning the first line of
 * its output. On an I/O failure it logs the error and returns null.
 */
package com.evmevik.core.engine.media.audio.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemPropertiesUtil implements _Core_ {


    public static @Nullable
    String getProperty(@NonNull String key) {
        BufferedReader reader = null;
        try {
            // The key is appended to the command string, and exec splits that string on whitespace
            // into arguments.
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first output line is read; readLine gives null if the command printed
            // nothing.
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            MLog.logException("Unable to read sysprop " + key, e);
            return null;
        } finally {
            // Closes the reader on the exception path; after the close inside try, this second
            // close has no further effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    MLog.logException("Exception while closing InputStream", e);
                }
            }
        }
    }
}
