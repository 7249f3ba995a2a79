/*
 * Checks a download URL before a task starts and returns a CheckResult describing it. prepare
 * picks one path in order: a configured custom data source provider that accepts the URL, then
 * plain HTTP(S), then magnet links, and finally the BT module's generic check. The custom and HTTP
 * paths open the source once, close it at once, and return code 10000 with "OK" on success or -1
 * with "check fail" when opening failed. Only the HTTP path records metadata through
 * UrlMetadataModel and derives a file name.
 */
package com.evmevik.downloader.model

import com.evmevik.common.utils.Md5Tool
import com.evmevik.downloader.DownloadUtils
import com.evmevik.downloader.bt.BtModuleHelper
import com.evmevik.downloader.findHeader
import com.evmevik.downloader.publish.CheckResult
import com.evmevik.downloader.publish.DownloadUrl
import com.evmevik.downloader.stream.DataSource
import com.evmevik.downloader.stream.HttpDataSource
import com.evmevik.downloader.util.HexTool
import kotlinx.coroutines.withTimeout

internal object UrlPrepareModel {

    private fun isHttpUrl(url: DownloadUrl): Boolean {
        val httpUrl = url.url
        return httpUrl.startsWith("https://") || httpUrl.startsWith("http://")
    }

    private fun isMagnetUrl(url: DownloadUrl): Boolean {
        val magnetUrl = url.url
        return magnetUrl.startsWith("magnet:?xt=")
    }

    suspend fun prepare(url: DownloadUrl): CheckResult {
        val customDataSourceProvider = ConfigModel.customDataSourceProvider
        return if (customDataSourceProvider?.canHandle(url) == true) {
            prepareCustom(url)
        } else if (isHttpUrl(url)) {
            prepareHttp(url)
        } else if (isMagnetUrl(url)) {
            BtModuleHelper.checkBtUrl(url.url, true)
        } else {
            BtModuleHelper.checkUrl(url.url)
        }
    }

    private fun prepareCustom(url: DownloadUrl): CheckResult {
        val taskKey = TaskKeyModel.createKey(url)
        val customDataSourceProvider = ConfigModel.customDataSourceProvider!!
        val dataSource = customDataSourceProvider.createDataSource(taskKey, url, 0, -1)
        var openResult: DataSource.OpenResult? = null
        try {
            openResult = dataSource.open()
        } catch (_: Exception) {
        }
        DownloadUtils.closeQuietly(dataSource)
        // Any exception from open leaves openResult null; the data source is closed before this
        // point either way.
        if (openResult == null) {
            return CheckResult(-1, "check fail", taskKey, -1, "", "")
        }
        val provider = ConfigModel.customDataSourceProvider!!
        val sourceKey = provider.getSourceKey(url)

        return CheckResult(10000, "OK", taskKey, -1, openResult.contentType, sourceKey)
    }

    private suspend fun prepareHttp(url: DownloadUrl): CheckResult {
        val taskKey = TaskKeyModel.createKey(url)
        val dataSource = HttpDataSource(
            requestPageUrl = "",
            url = url.url,
            startOffset = 0,
            endOffset = -1,
            headers = url.requestHeader,
        )
        var openResult: DataSource.OpenResult? = try {
            // A timeout after 8000 ms throws inside withTimeout and is caught below, so a slow
            // server counts as a failed open.
            withTimeout(8000) {
                dataSource.open()
            }
        } catch (_: Exception) {
            null
        }
        val contentDisposition = openResult?.ext?.findHeader("Content-Disposition")
        DownloadUtils.closeQuietly(dataSource)
        // Torrent detection runs before the null check, so a URL containing ".torrent" goes to the
        // BT module even when the open failed or timed out.
        if (openResult?.contentType == "application/x-bittorrent"
            || (contentDisposition?.endsWith(".torrent") == true)
            || url.url.contains(".torrent")
        ) {
            return BtModuleHelper.checkUrl(url.url)
        }
        if (openResult == null) {
            return CheckResult(-1, "check fail", taskKey, -1, "", "")
        }
        UrlMetadataModel.saveMetadata(url, openResult)
        val actualUrl = openResult.actualUrl
        val headers = openResult.ext
        val contentType = openResult.contentType
        // When neither the URL, Content-Disposition nor the content type yields a name, the hex
        // MD5 of the actual URL becomes the file name.
        val fileName = (DownloadUtils.guessFileName(
            actualUrl,
            headers?.findHeader("Content-Disposition"),
            contentType
        ) ?: HexTool.toHex(Md5Tool.digest(openResult.actualUrl.toByteArray())))
        return CheckResult(
            10000,
            "OK",
            taskKey,
            openResult.contentLength,
            DownloadUtils.resolveMimeType(
                fileName = fileName,
                contentType = contentType,
            ),
            fileName
        )
    }
}
