/*
 * Copies an engine script and sub project directories into a main project's directory, and keeps a
 * per-customId record of which copies are done. migrateEngineFile and migrateSubFile read that
 * record from OfflineKV. They check whether the destination already holds the file and whether the
 * record marks it as copied, and they delete an unrecorded leftover before copying again. An entry
 * is set to true, and the whole map written back, only after the copy call returns. Copies are
 * reported under "fl_resource_merge" with result "1", and failures with result "0" plus an error
 * code.
 */
package com.evmevik.offline_resource.utils

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.mmkv.OfflineKV
import com.evmevik.offline_resource.model.MigrateInfo
import com.evmevik.offline_resource.model.Project
import java.io.File

object MigrateUtils {

    /**
     * 复制附属模板文件到外链模板目录下
     */
    fun copySubFile(
        customId: String,
        subId: String,
        subProjectFilePath: String,
        migrateMap: MutableMap<String, Boolean>,
        reportResource: String
    ) {
        // The source project is found by subId in the config center's map, and its directory is
        // its fullMD5 under its type directory.
        val localSubProject = OfflineManager.configCenter.getProjectsByKey()[subId]
        if (localSubProject != null) {
            // 检测所复制的子模板在本地是否存在，如果不存在，上报异常
            FileUtils.copyPathByName(
                OfflinePathUtils.resolvePath(localSubProject.type, localSubProject.fullMD5 ?: ""),
                subProjectFilePath
            )
            // The map is the caller's own instance, so setting one key and saving keeps earlier
            // entries. For example, {"000000": true} with subId "a" is saved as {"000000": true,
            // "a": true}.
            migrateMap[subId] = true
            OfflineKV.setMigrateInfo(customId, MigrateInfo(migrateMap))
            StatisticReport.report(
                "fl_resource_merge",
                "type" to reportResource,
                "tag_id" to subId,
                "result" to "1"
            )
        } else {
            // Nothing is copied or recorded here, so the next migrateSubFile call for this sub
            // package tries the copy again.
            Logger.w(
                "MigrateUtils",
                "copySubFile, subPackageId:$subId, localSubProject is null"
            )
            StatisticReport.report(
                "fl_resource_merge",
                "tag_id" to subId,
                "type" to reportResource,
                "result" to "0",
                "error_code" to "1004"
            )
        }
    }

    /**
     * 把引擎模板复制到外链模板目录
     * 如果外链模板目录下存在引擎文件，则引擎外链模式处理已完成
     */
    fun migrateEngineFile(
        project: Project,
        type: String
    ) {
        // fullMD5 names the project's directory. A null or empty value skips all file work and
        // reports error code 1003.
        val localProjectId = project.fullMD5
        // With no extend or no customId, the empty string is used as both the KV key and the
        // reported tag_id.
        val customId = project.extend?.customId ?: ""
        if (localProjectId?.isNotEmpty() == true) {
            val projectFilePath = OfflinePathUtils.resolvePath(project.type, localProjectId)
            val migrateInfo = OfflineKV.getMigrateInfo(customId)
            // A missing record starts as an empty map, and that map is saved only after a
            // successful copy.
            val migrateMap = migrateInfo?.migrateMap ?: mutableMapOf()
            // hasEngineFile can delete an unrecorded cocos2d-js.js, so a false result leaves the
            // destination ready for a fresh copy.
            if (!hasEngineFile(projectFilePath, migrateMap)) {
                // 本地离线模板目录下不存在引擎文件
                val localEngineProject = OfflineManager.configCenter.getProjectsByKey()["000000"]
                if (localEngineProject != null) {
                    // The source is the file named "<fullMD5>.js" in the engine project's type
                    // directory. A missing directory makes listFiles() return null, and the loop
                    // never runs.
                    OfflinePathUtils.getTypeDir(localEngineProject.type).listFiles()?.forEach { localEngineFile ->
                        if (localEngineFile.name == "${localEngineProject.fullMD5}.js") {
                            // 引擎文件的目标路径, path/{ProjectId}/cocos2d-js.js
                            val fileDestPath = projectFilePath + File.separator + "cocos2d-js.js"
                            // Whatever the source file is named, the copy is always named
                            // cocos2d-js.js inside the project directory.
                            FileUtils.copyPathByName(
                                localEngineFile.absolutePath,
                                fileDestPath
                            )
                            migrateMap["000000"] = true
                            OfflineKV.setMigrateInfo(customId, MigrateInfo(migrateMap))
                            StatisticReport.report(
                                "fl_resource_merge",
                                "type" to type,
                                "tag_id" to customId,
                                "result" to "1"
                            )
                            // The scan stops at the first match. When nothing matches, the method
                            // ends without a record or a report.
                            return
                        }
                    }
                } else {
                    Logger.w(
                        "MigrateUtils",
                        "handleEngineFileMigrate, localEngineProject is null"
                    )
                    StatisticReport.report(
                        "fl_resource_merge",
                        "tag_id" to customId,
                        "type" to type,
                        "result" to "0",
                        "error_code" to "1004"
                    )
                }
            } else {
                Logger.i("MigrateUtils", "project.customId:$customId, isContainsEngineFile")
            }
        } else {
            StatisticReport.report(
                "fl_resource_merge",
                "tag_id" to customId,
                "type" to type,
                "result" to "0",
                "error_code" to "1003"
            )
        }
    }

    /**
     * 检测是否含有引擎文件
     */
    fun hasEngineFile(projectFilePath: String, migrateMap: MutableMap<String, Boolean>): Boolean {
        // Only the top level of the project directory is scanned. For example, a cocos2d-js.js
        // with no "000000" entry is deleted and the result is false, while with that entry true
        // the result is true at once.
        File(projectFilePath).listFiles()?.forEach { localEngineFile ->
            if (localEngineFile.name == "cocos2d-js.js") {
                // cocos2d-js.js 已存在，若没有迁移记录则删除该文件
                if (migrateMap["000000"] == true) {
                    return true
                } else {
                    FileUtils.deleteFile(localEngineFile)
                }
            }
        }
        // 项目没有包含引擎文件
        return false
    }

    /**
     * 把子模板文件复制到主模板的 assets 目录下
     */
    fun migrateSubFile(
        subFileName: String,
        subPackageId: String,
        mainProject: Project,
        type: String
    ) {
        // As in migrateEngineFile, fullMD5 names the main project's directory, and a null or empty
        // value reports error code 1003.
        val localProjectId = mainProject.fullMD5
        if (localProjectId?.isNotEmpty() == true) {
            val projectFilePath = OfflinePathUtils.resolvePath(mainProject.type, localProjectId)
            // 子项目的外链文件目录地址
            val subProjectFilePath =
                projectFilePath + File.separator + "assets" + File.separator + subFileName
            // 外链模板的 assets 目录地址
            val assetsFilePath =
                projectFilePath + File.separator + "assets"
            // The record is keyed by the main project's customId, so the engine and every sub
            // project of one main project share one map.
            val customId = mainProject.extend?.customId ?: ""
            val migrateInfo = OfflineKV.getMigrateInfo(customId)
            val migrateMap = migrateInfo?.migrateMap ?: mutableMapOf()

            // 检测是否存在外链模板缓存文件夹
            if (FileUtils.fileExists(subProjectFilePath)) {
                // 外链模板缓存文件存在，检测对应子模板Id是否已经复制
                if (migrateMap[subPackageId] != true) {
                    // 没有迁移记录，需要删除该文件夹
                    FileUtils.deletePathByName(subProjectFilePath)
                    // Deleting first removes a leftover from a copy that was never recorded, and
                    // then the sub project is copied again.
                    copySubFile(customId, subPackageId, assetsFilePath, migrateMap, type)
                } else {
                    // 该项目及改子项目此前已经外链化完毕
                }
            } else {
                // 外链模板缓存文件不存在，复制文件
                copySubFile(customId, subPackageId, assetsFilePath, migrateMap, type)
            }
        } else {
            // Here tag_id is the sub package id, unlike the failure report in migrateEngineFile,
            // which uses customId.
            StatisticReport.report(
                "fl_resource_merge",
                "tag_id" to subPackageId,
                "type" to type,
                "result" to "0",
                "error_code" to "1003"
            )
        }
    }
}
