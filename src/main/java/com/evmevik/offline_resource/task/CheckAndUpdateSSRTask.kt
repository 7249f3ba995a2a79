/*
 * Downloads the server-rendered page of one SSR project and stores it locally when its MD5 differs
 * from the stored copy. Each outcome goes to the listener and to a "fl_resource_download_result"
 * stat. run picks the URL and builds a GET with buildRequest. It then turns OkHttp's callback into
 * a suspension and compares hashes. When the body changed and its file name differs from the
 * stored project's, saveProjectToConfig rewrites the SSR config under the config center's ssrLock,
 * the same lock ClearTask takes before pruning that config.
 */
package com.evmevik.offline_resource.task

import com.evmevik.common.utils.FileHashUtil
import com.evmevik.nettier.NetworkManager
import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.model.SSRConfig
import com.evmevik.offline_resource.model.SSRProject
import com.evmevik.offline_resource.model.fileName
import com.evmevik.offline_resource.model.uTimes
import com.evmevik.offline_resource.utils.FileUtils
import fileio.LogFacade
import fileio.OfflinePaths
import fileio.StatReporter
import kotlinx.coroutines.suspendCancellableCoroutine
import net.lorralin.DefaultClientHolder
import offline.ssr.SsrFetchListenerWrapper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class CheckAndUpdateSSRTask(
    private val project: SSRProject,
    private val listener: SsrFetchListenerWrapper,
    private val url: String?
) : IRunnable {

    override suspend fun run() {
        LogFacade.i(TAG, "run, project:${project.uTimes}")
        // A missing id is reported and looked up as an empty string, so the stat and config calls
        // never get null.
        val id = project.id ?: ""
        // The constructor url wins only when non-empty; null or "" falls back to project.web.
        val resolvedUrl = url?.takeIf { it.isNotEmpty() } ?: project.web.orEmpty()

        try {
            // This path calls onError but reports no stat, unlike the other failure paths.
            val httpUrl = resolvedUrl.toHttpUrlOrNull() ?: run {
                listener.onError(project, IllegalArgumentException("$TAG, httpUrl is null, return."))
                return
            }

            val request = buildRequest(httpUrl, project.commonParam)

            // Resumes with null on failure, so onFailure alone reports that error and run just
            // returns; a response resumes the coroutine for the checks below.
            val response = suspendCancellableCoroutine<Response?> { continuation ->
                val client = DefaultClientHolder.getClient()
                val call = client.newCall(request)
                call.enqueue(object : Callback {
                    // Runs on OkHttp's callback thread, so the listener's onError may be called
                    // off the caller's thread.
                    override fun onFailure(call: Call, e: IOException) {
                        listener.onError(project, IOException("$TAG, get html failure, msg:${e.message}"))
                        StatReporter.report("fl_resource_download_result") {
                            putParam("tag_id", id)
                            putParam("page", resolvedUrl)
                            putParam("type", "ssr_index")
                            putParam("error_message", e.message.orEmpty())
                        }
                        continuation.resume(null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        LogFacade.i(TAG, "onResponse, code:${response.code}")
                        continuation.resume(response)
                    }
                })
            }

            if (response == null) {
                return
            }

            if (response.isSuccessful) {
                // string() consumes the body, so it is read once and the same text is both hashed
                // and written.
                val body = response.body?.string() ?: run {
                    listener.onError(project, IllegalStateException("$TAG, response body is null"))
                    return
                }
                // The downloaded text's hash is compared with the hash of the file named by the
                // stored project with the same id, not by this project.
                val curMD5 = FileHashUtil.md5(body.toByteArray())
                val existedProject = OfflineManager.instance.configCenter.findSSRProject(id)
                val existedFileName = existedProject?.let { it.fileName }
                val localMd5 = FileHashUtil.md5(
                    FileUtils.readText(OfflinePaths.resolveSsrFilePath(existedFileName.orEmpty())).toByteArray()
                )
                // False when no project with this id is stored or when the stored one names a
                // different file; only then is the config rewritten.
                val nameSame = project.fileName == existedProject?.let { it.fileName }

                LogFacade.w(TAG, "localMd5 is $localMd5 and curMd5 is $curMD5")
                // Equal hashes skip the write and onProgress, but still report error_code 0 and
                // call onSuccess.
                if (localMd5 != curMD5) {
                    val filePath = OfflinePaths.resolveSsrFilePath(project.fileName)
                    // The old file at the target path is removed before the new text is written.
                    FileUtils.deletePathByName(filePath)
                    FileUtils.writeText(body, filePath)
                    // With an unchanged name the config already points at this file, so only its
                    // content is replaced.
                    if (!nameSame) {
                        saveProjectToConfig()
                    }
                    listener.onProgress(project)
                }

                StatReporter.report("fl_resource_download_result") {
                    putParam("tag_id", id)
                    putParam("page", resolvedUrl)
                    putParam("type", "ssr_index")
                    putParam("error_code", "0")
                }
                listener.onSuccess(project)
            } else {
                StatReporter.report("fl_resource_download_result") {
                    putParam("tag_id", id)
                    putParam("page", resolvedUrl)
                    putParam("type", "ssr_index")
                    putParam("error_code", response.code.toString())
                    putParam("error_message", response.message)
                }
                listener.onError(
                    project,
                    IllegalStateException("$TAG, getSSRHtml, onResponse, fail, code:${response.code}, msg:${response.message}")
                )
            }
        } catch (throwable: Throwable) {
            // Exceptions from the network setup, file I/O, config access or the listener callbacks
            // above all end here as a stat plus an onError.
            StatReporter.report("fl_resource_download_result") {
                putParam("tag_id", id)
                putParam("page", resolvedUrl)
                putParam("type", "ssr_index")
                putParam("error_message", throwable.message.orEmpty())
            }
            listener.onError(project, IllegalStateException("$TAG, getSSRHtml, onFailure, msg:${throwable.message}"))
        }
    }

    /**
     * Adds only the query parameters listed in commonParams, with values taken from
     * NetworkManager.buildParams(). For example, ["a"] with {"a":"1","b":"2"} yields "?a=1". A
     * null list adds none.
     */
    fun buildRequest(url: HttpUrl, commonParams: List<String>?): Request {
        val builder = url.newBuilder()
        val allParams = NetworkManager.buildParams()
        commonParams?.forEach { name ->
            builder.addQueryParameter(name, allParams[name])
        }
        return Request.Builder()
            .url(builder.build())
            .get()
            .build()
    }

    // Replaces any stored entry with the same id by this project, removing the old entry's file.
    fun saveProjectToConfig() {
        val manager = OfflineManager.instance
        val lock = manager.configCenter.ssrLock
        // The lock is held across load, edit and save, so this read-modify-write does not
        // interleave with ClearTask.pruneSSRConfig.
        lock.lock()
        try {
            val config = manager.configCenter.loadSsrConfig()
            // With no stored config, a new one holding only this project is saved.
            if (config == null) {
                manager.configCenter.saveSsrConfig(
                    SSRConfig(projects = mutableListOf(project))
                )
                return
            }
            val projects = config.projects
            if (projects != null) {
                val iterator = projects.iterator()
                while (iterator.hasNext()) {
                    val deployedProject = iterator.next()
                    // Only the first entry with this id is removed, and its file is deleted
                    // because it names a different file than this project.
                    if (deployedProject.id == project.id) {
                        iterator.remove()
                        val fileName = deployedProject.fileName
                        FileUtils.deletePathByName(OfflinePaths.resolveSsrFilePath(fileName))
                        break
                    }
                }
                // The project is appended whether or not a matching entry was found.
                projects.add(project)
                manager.configCenter.saveSsrConfig(config)
            }
        } finally {
            lock.unlock()
        }
    }

    companion object {
        private const val TAG = "offline-resource:CheckAndUpdateSSRTask"
    }
}
