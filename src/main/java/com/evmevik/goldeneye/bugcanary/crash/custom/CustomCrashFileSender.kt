/*
 * Forwards a crash file to CrashFileProcess.sendCrashIssue under group bug_canary and type key
 * crash_file, using the file's name as the report id.
 */
package com.evmevik.goldeneye.bugcanary.crash.custom

import android.content.Context
import com.evmevik.goldeneye.bugcanary.process.CrashFileProcess
import org.acra.sender.FileSenderException
import org.acra.sender.FileSender
import java.io.File

class CustomCrashFileSender(private val enabled: Boolean = true) :
  FileSender {

  /**
   * Deferral simply mirrors the enabled flag given at construction.
   */
  override fun isDeferred(): Boolean {
    return enabled
  }

  @Throws(FileSenderException::class)
  override suspend fun sendFile(context: Context, file: File) {
    val reportId = file.name
    val groupName: String = "bug_canary"
    val typeKey: String = "crash_file"
    CrashFileProcess.sendCrashIssue(
      "CustomCrashFileSender",
      context, "1.0.16", 0, 2306,
      groupName, typeKey, reportId, file
    )
  }
}
