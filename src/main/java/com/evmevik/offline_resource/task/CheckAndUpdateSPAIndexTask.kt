/*
 * Downloads the page at loadUrl and compares the MD5 of its body with that of the local index.html
 * stored under the project's fullMD5 directory, replacing the local file when they differ. The
 * OkHttp async call is bridged into the coroutine, so execute suspends until a response or failure
 * arrives. Every failure path, whether an invalid URL, a network error, a null body, a non-2xx
 * status or any thrown error, only logs and returns.
 */
package com.evmevik.offline_resource.task

import com.evmevik.common.utils.FileHashUtil
import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.model.getUTime
import com.evmevik.offline_resource.utils.FileUtils
import fileio.LogFacade
import fileio.OfflinePaths
import kotlinx.coroutines.suspendCancellableCoroutine
import net.lorralin.DefaultClientHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/**
 * 请求线上 index.html，与本地单页模式下的 index.html 比较 MD5，不一致时覆盖本地文件
 */
class CheckAndUpdateSPAIndexTask(private val project: Project, private val loadUrl: String) : OfflineTask {

    override suspend fun execute() {
        LogFacade.i(TAG, "run, project:${project.getUTime()}")
        try {
            // A URL that OkHttp cannot parse ends the task without making a request.
            val httpUrl = loadUrl.toHttpUrlOrNull() ?: run {
                LogFacade.w(TAG, "httpUrl is null, return")
                return
            }

            val request = Request.Builder()
                .url(httpUrl)
                .get()
                .build()

            // An IO failure resumes with null, which the elvis below turns into a quiet return.
            val response = suspendCancellableCoroutine<Response?> { cont ->
                DefaultClientHolder.getClient().newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        LogFacade.w(TAG, "onFailure e:${e.message ?: ""}")
                        cont.resume(null)  // IOException 返回 null 表示失败
                    }

                    override fun onResponse(call: Call, response: Response) {
                        LogFacade.i(TAG, "onResponse, code:${response.code}")
                        cont.resume(response)
                    }
                })
            } ?: return

            if (response.isSuccessful) {
                // string() reads the whole body into memory, and a null body ends the task.
                val bodyStr = response.body?.string() ?: return
                val curMd5 = FileHashUtil.md5(bodyStr.toByteArray(Charsets.UTF_8))
                val indexFile = OfflinePaths.resolveFilePath(project.type, "${project.fullMD5}/index.html")
                val localIndexHtml = FileUtils.readText(indexFile)
                // Both hashes are taken over UTF-8 bytes of the text, so identical content gives
                // identical MD5s.
                val localMd5 = FileHashUtil.md5(localIndexHtml.toByteArray(Charsets.UTF_8))
                LogFacade.w(TAG, "localMd5 is $localMd5 and curMd5 is $curMd5")
                if (localMd5 != curMd5) {
                    // The old file is deleted before the new text is written to the same path.
                    FileUtils.deletePathByName(indexFile)
                    FileUtils.writeText(bodyStr, indexFile)
                    LogFacade.i(TAG, "update index success")
                }
            } else {
                LogFacade.w(TAG, "onFailure code:${response.code}, msg:${response.message}")
            }
        } catch (e: Throwable) {
            // Catching Throwable keeps any failure from escaping execute.
            LogFacade.e(TAG, "onFailure , error, msg:${e.message}", e)
        }
    }

    companion object {
        private const val TAG = "offline-resource:CheckAndUpdateSPAIndexTask"
    }
}
