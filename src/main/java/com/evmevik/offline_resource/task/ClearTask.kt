/*
 * Removes offline files that no config entry references, then removes config entries whose file is
 * gone, for both the resource and SSR stores. run sweeps the resource directories of types 1, 2,
 * 3, 6 and 7 and every type in PortRangeHolder's range. It then prunes the resource config, clears
 * SSR files and prunes the SSR config. Config edits hold the config center's resourceLock or
 * ssrLock. The file sweeps reload the config once per file through hasResourceProject or
 * hasSSRProject and take no lock. Any Throwable stops the remaining steps and is only logged.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.PortRangeHolder
import com.evmevik.offline_resource.model.fileName
import com.evmevik.offline_resource.utils.FileUtils
import fileio.LogFacade
import fileio.OfflinePaths
import com.evmevik.offline_resource.ext.getSuffix
import util.ProjectTypeUtils

class ClearTask : IRunnable {

    override suspend fun run() {
        try {
            LogFacade.i(TAG, "run")
            clearResourcesOfType(1)
            clearResourcesOfType(2)
            clearResourcesOfType(3)
            clearResourcesOfType(6)
            clearResourcesOfType(7)
            val portRange = PortRangeHolder.instance.getPortRange()
            // Both bounds are inclusive; a range 100..102 sweeps types 100, 101 and 102.
            for (type in portRange.first..portRange.last) {
                clearResourcesOfType(type)
            }

            pruneResourceConfig()
            clearSSRFiles()
            pruneSSRConfig()

            LogFacade.i(TAG, "run end")
        } catch (throwable: Throwable) {
            LogFacade.e(TAG, "error:${throwable.message}", throwable)
        }
    }

    fun pruneResourceConfig() {
        val manager = OfflineManager.instance
        val lock = manager.configCenter.resourceLock
        lock.lock()
        try {
            val config = manager.configCenter.loadResourceConfig() ?: return
            val projects = config.projects ?: return
            val iterator = projects.iterator()
            while (iterator.hasNext()) {
                val project = iterator.next()
                val fullUrl = project.fullUrl.orEmpty()
                // The zip check uses the URL's suffix, not the file on disk.
                val isZip = fullUrl.getSuffix() == ".zip"
                // Skipping the unzip needs both the project flag equal to 1 and the type allowing
                // it.
                val noUnzip = project.extend?.noUnzip == 1 && ProjectTypeUtils.canSkipUnzip(project.type)
                // This rebuilds the name a project's file is expected to have. With fullMD5 "abc",
                // a ".js" URL gives "abc.js", while an unzipped ".zip" gives just "abc".
                val fileName = if (noUnzip || !isZip) {
                    project.fullMD5 + (project.fullUrl?.getSuffix().orEmpty())
                } else {
                    project.fullMD5.orEmpty()
                }
                val filePath = OfflinePaths.resolveFilePath(project.type, fileName)
                if (!FileUtils.fileExists(filePath)) {
                    iterator.remove()
                    LogFacade.w(TAG, "delete resource config:${project.id}")
                }
            }
            // The config is saved even when no entry was removed.
            manager.configCenter.saveResourceConfig(config)
        } finally {
            lock.unlock()
        }
    }

    fun clearResourcesOfType(type: Int) {
        val directory = OfflinePaths.resolveTypeDir(type)
        if (!directory.exists() || !directory.isDirectory) {
            return
        }
        // listFiles returns null on an I/O error; that is treated like an empty directory.
        val files = directory.listFiles()
        if (files.isNullOrEmpty()) {
            return
        }
        files.forEach { file ->
            // Resource files are named after the project's MD5.
            val md5 = file.nameWithoutExtension
            // nameWithoutExtension drops the suffix, so "abc.js" and "abc" both match an entry of
            // this type whose fullMD5 is "abc".
            if (!hasResourceProject(type, md5)) {
                FileUtils.deletePath(file)
                LogFacade.w(TAG, "delete resource File:${file.absolutePath}")
            }
        }
    }

    fun pruneSSRConfig() {
        val manager = OfflineManager.instance
        val lock = manager.configCenter.ssrLock
        lock.lock()
        try {
            val config = manager.configCenter.loadSsrConfig() ?: return
            val projects = config.projects ?: return
            val iterator = projects.iterator()
            while (iterator.hasNext()) {
                val project = iterator.next()
                val fileName = project.fileName
                val filePath = OfflinePaths.resolveSsrFilePath(fileName)
                if (!FileUtils.fileExists(filePath)) {
                    iterator.remove()
                    LogFacade.w(TAG, "delete ssr config:${project.id}")
                }
            }
            manager.configCenter.saveSsrConfig(config)
        } finally {
            lock.unlock()
        }
    }

    fun clearSSRFiles() {
        val directory = OfflinePaths.ssrIndexDir()
        if (!directory.exists() || !directory.isDirectory) {
            return
        }
        val files = directory.listFiles()
        if (files.isNullOrEmpty()) {
            return
        }
        files.forEach { file ->
            val fileName = file.name
            // SSR files are matched by full name including extension, unlike resource files.
            if (!hasSSRProject(fileName)) {
                FileUtils.deletePath(file)
                LogFacade.w(TAG, "delete ssr File:${file.absolutePath}")
            }
        }
    }

    /**
     * A missing config or project list returns false, so every file of the type is then deleted.
     */
    fun hasResourceProject(type: Int, md5: String): Boolean {
        val config = OfflineManager.instance.configCenter.loadResourceConfig() ?: return false
        return config.projects?.any { it.type == type && it.fullMD5 == md5 } ?: false
    }

    /**
     * Returns false when no SSR config is stored, so clearSSRFiles then deletes every file in the
     * directory.
     */
    fun hasSSRProject(fileName: String): Boolean {
        val config = OfflineManager.instance.configCenter.loadSsrConfig() ?: return false
        return config.projects?.any { it.fileName == fileName } ?: false
    }

    companion object {
        private const val TAG = "offline-resource:ClearTask"
    }
}
