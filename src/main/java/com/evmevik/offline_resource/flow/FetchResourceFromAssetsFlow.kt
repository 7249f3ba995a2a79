/*
 * Copies a resource bundled in the app's assets into offline storage so it need not be downloaded.
 * The asset is named by project id plus the full URL's suffix. If the project has a decrypt
 * password, the asset is first copied to a separate file and then decrypted into the target file.
 * The result is checked against fullMD5. Missing URL or MD5 fails the flow. Any copy, decrypt or
 * MD5 failure deletes the partial files and still calls proceed, so a later step can fetch the
 * resource another way.
 */
package com.evmevik.offline_resource.flow

import com.evmevik.common.utils.FileHashUtil
import com.evmevik.offline_resource.OfflineManager
import app.download.task.DownloadUrl
import com.evmevik.offline_resource.ext.getSuffix
import com.evmevik.offline_resource.utils.CryptoUtils
import com.evmevik.offline_resource.utils.FileUtils
import fileio.LogFacade
import fileio.OfflinePaths
import fileio.StatReporter
import java.io.File

/**
 * 从assets目录获取
 */
class FetchResourceFromAssetsFlow(val flow: ResourceFlow, val updateSources: Boolean) : ResourceFlow.FlowStep {
    companion object {
        const val TAG = "offline-resource:FetchResourceFromAssetsFlow"
    }

    override suspend fun process() {
        val project = flow.project
        val projectId = project.id.orEmpty()
        LogFacade.i(TAG, "process, projectId:$projectId")
        // When sources are being updated, the asset copy is skipped entirely and the next step
        // runs.
        if (updateSources) {
            LogFacade.i(TAG, "update sources!")
            flow.proceed()
            return
        }
        if (project.fullUrl == null) {
            flow.fail(IllegalArgumentException("$TAG, url is null, projectId:$projectId"))
            return
        }
        // fullUrl was checked just above, so the empty fallback is never used here.
        val downloadUrl = DownloadUrl(project.fullUrl ?: "")

        val fullMd5 = project.fullMD5 ?: run {
            flow.fail(IllegalArgumentException("$TAG, md5 is null, projectId:$projectId"))
            return
        }

        // assets中的文件名由项目id和url的hash组成
        val assetName = projectId + (project.fullUrl?.getSuffix() ?: "")

        val decryptPwd = project.decryptPwd

        // 加密时先拷贝到加密文件,再解密到目标文件
        val encryptFile: File? = if (decryptPwd.isNullOrEmpty().not()) {
            val fileName = FileUtils.buildFileName(false, true, fullMd5, downloadUrl.url)
            File(OfflinePaths.resolveFilePath(project.type, fileName)).apply {
                this.parentFile?.mkdirs()
                if (this.exists()) {
                    this.delete()
                }
            }
        } else {
            null
        }

        val targetFile = File(OfflinePaths.resolveFilePath(project.type, FileUtils.buildFileName(false, false, fullMd5, downloadUrl.url))).apply {
            this.parentFile?.mkdirs()
            if (this.exists()) {
                this.delete()
            }
        }

        // The raw asset bytes land in the encrypted file when a password exists, otherwise
        // straight in the target file.
        val finalFile: File = encryptFile ?: targetFile

        // copy assets file to cache目录
        try {
            OfflineManager.getAppContext().assets.open(assetName).use {
                // The whole asset is read into memory before writing.
                finalFile.writeBytes(it.readBytes())
            }
        } catch (e: Throwable) {
            LogFacade.w(TAG, "$projectId copy file form assets fail! ${e.javaClass.name} ${e.message.orEmpty()}")
            finalFile.delete()
            // 继续后续下载流程
            flow.proceed()
            return
        }

        if (encryptFile != null) {
            try {
                // decryptPwd is non-empty here because encryptFile is only created when it is.
                CryptoUtils.decryptFile(decryptPwd!!, encryptFile.absolutePath, targetFile.absolutePath)
            } catch (e: Throwable) {
                LogFacade.w(TAG, "$projectId decrypt assets file fail! ${e.javaClass.name} ${e.message.orEmpty()}")
                encryptFile.delete()
                targetFile.delete()
                // 继续后续下载流程
                flow.proceed()
                return
            }
            encryptFile.delete()
        }


        // The hash is taken from the decrypted file, so fullMD5 must describe the plaintext, not
        // the bundled encrypted bytes.
        val md5 = FileHashUtil.md5(targetFile.readBytes())
        if (md5 != fullMd5) {
            LogFacade.w(TAG, "assets resource(id:$projectId) md5 not match!")
            targetFile.delete()
            // 继续后续下载流程
            flow.proceed()
            return
        }

        reportZipDownload(projectId, project.type, project.subType)
        // The target file is now plaintext. Clearing the password makes later checks of
        // decryptPwd, such as UpdateResourceFlow's encrypted temp-file cleanup, treat it as
        // unencrypted.
        flow.project.decryptPwd = null
        flow.proceed()
    }

    fun reportZipDownload(projectId: String, type: Int, subType: String?) {
        StatReporter.report("fl_resource_download_zip") {
            putParam("tag_id", projectId)
            putParam("page", "from_assets")
            putParam("type", type.toString())
            // A null subType is reported as the string "null".
            putParam("subtype", subType.toString())
            putParam("error_code", "0")
        }
    }
}
