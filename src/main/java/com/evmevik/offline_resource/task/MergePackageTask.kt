/*
 * Merges downloaded sub-packages into their main package through MigrateUtils.migrateSubFile,
 * branching on extend.isSubPackage. For 0, the project is a main package: it walks its own
 * subList, and for type 6 it also migrates engine files. For 1, it finds the main project in
 * OfflineManager's cacheMap by the id before "#" and migrates only if that main project lists this
 * exact customId. Ids are "#"-separated: index 0 is the main package id and index 1 is the sub
 * file name. Each failed check logs, reports "fl_resource_merge" with its own error code and ends
 * execute.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.model.Project
import fileio.LogFacade
import fileio.MigrateUtils
import fileio.StatReporter

/**
 * 合并资源包任务
 *
 */
class MergePackageTask(private val project: Project) : OfflineTask {
    companion object {
        private const val TAG = "offline-resource:MergePackageTask"
    }

    override suspend fun execute() {
        try {
            // A project without extend does nothing and reports nothing.
            val extend = project.extend ?: return
            LogFacade.i(TAG, "run, isSubPackage = ${extend.isSubPackage}")

            /** 主资源包 */
            if (extend.isSubPackage == 0) {
                // A null subList skips the loop, so only the type 6 engine step can run.
                extend.subList?.forEach { subPackageIdName ->
                    val subPackageIdArray = subPackageIdName.split("#")
                    // "main#file" splits to ["main","file"] and gives "file"; an entry with no "#"
                    // splits to one element, so getOrNull(1) is null.
                    val subFileName = subPackageIdArray.getOrNull(1)
                    if (subFileName == null) {
                        LogFacade.w(TAG, "run, isSubPackage = 0, subPackageIdArray:$subPackageIdArray, subFileName is null")
                        /** 资源统计-合并流程:subFileName is null */
                        StatReporter.reportParams(
                            "fl_resource_merge",
                            "tag_id" to subPackageIdName, "type" to "0", "result" to "0", "error_code" to "1000"
                        )
                        // forEach is inline, so this return leaves execute itself: later entries
                        // and the type 6 engine migration are skipped.
                        return
                    }
                    // The project itself is passed as the main project, with the whole entry as
                    // the id.
                    MigrateUtils.migrateSubFile(subFileName, subPackageIdName, project, "0")
                }

                // Engine files are migrated only after every sub entry has been handled.
                if (project.type == 6) {
                    MigrateUtils.migrateEngineFile(project, "3")
                }
                /** 子包 */
            } else if (extend.isSubPackage == 1) {
                // A sub package without customId returns silently.
                val customId = extend.customId ?: return
                val subPackageIdArray = customId.split("#")
                val mainPackageId = subPackageIdArray.getOrNull(0)
                if (mainPackageId == null) {
                    LogFacade.w(TAG, "run, isSubPackage = 1, subPackageIdArray:$subPackageIdArray, mainPackageId is null")
                    /** 资源统计-合并流程:mainPackageId is null */
                    StatReporter.reportParams(
                        "fl_resource_merge",
                        "tag_id" to customId, "type" to "1", "result" to "0", "error_code" to "1001"
                    )
                    return
                }
                // A missing key gives null through the nullable cast.
                val localMainProject = OfflineManager.instance.cacheMap[mainPackageId] as Project?
                if (localMainProject == null) {
                    LogFacade.w(TAG, "run, isSubPackage = 1, mainPackageId:$mainPackageId, localMainProject is null")
                    /** 资源统计-合并流程:localMainProject is null */
                    StatReporter.reportParams(
                        "fl_resource_merge",
                        "tag_id" to customId, "type" to "1", "result" to "0", "error_code" to "1002"
                    )
                    return
                }
                // If the main project does not list this customId, nothing is migrated and nothing
                // is reported; the sub file name is checked only after this match.
                if (localMainProject.extend?.subList?.contains(customId) == true) {
                    val subFileName = subPackageIdArray.getOrNull(1)
                    if (subFileName == null) {
                        LogFacade.w(TAG, "run, isSubPackage = 1, subPackageIdArray:$subPackageIdArray, subFileName is null")
                        /** 资源统计-合并流程:subFileName is null */
                        StatReporter.reportParams(
                            "fl_resource_merge",
                            "tag_id" to customId, "type" to "1", "result" to "0", "error_code" to "1000"
                        )
                        return
                    }
                    // Here the cached main project, not the sub project, is passed as the target.
                    MigrateUtils.migrateSubFile(subFileName, customId, localMainProject, "1")
                }
            }
        } catch (e: Exception) {
            val msg = "MergePackageTask, run, error:${e.message}"
            LogFacade.e(TAG, msg, e)
            /** 资源统计-合并流程:运行异常 */
            StatReporter.reportParams(
                "fl_resource_merge",
                "tag_id" to project.extend?.customId.toString(), "type" to "2", "result" to "0", "error_code" to "1006", "error_message" to msg
            )
        }

    }
}
