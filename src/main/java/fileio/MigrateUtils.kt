/*
 * Copies shared files from other offline projects into a project's directory and records which
 * copies are done in a migrate map, stored under the main project's customId. migrateEngineFile
 * brings in the engine script from the project keyed "000000"; migrateSubFile brings in a
 * sub-package project's directory through migrateSubPackage. Results and failures are reported as
 * fl_resource_merge events with result 1, or with result 0 plus an error code.
 */
package fileio

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.utils.FileUtils
import com.evmevik.offline_resource.model.MigrateInfo
import com.evmevik.offline_resource.model.Project
import offline.OfflineResourceStore
import java.io.File

object MigrateUtils {

    fun migrateEngineFile(project: Project, type: String) {
        val customId = project.extend?.customId ?: ""

        val md5Length = project.fullMD5?.length ?: 0
        // A null or empty fullMD5 leaves no project directory to copy into, so the case is
        // reported with error code 1003 and nothing on disk is changed.
        if (md5Length > 0) {
            // The project directory is the type directory plus fullMD5; for example, type 6 with
            // fullMD5 "ab12" gives <filesDir>/offline_resource/game/web/ab12.
            val resolveFilePath =
                OfflinePaths.resolveFilePath(
                    project.type,
                    project.fullMD5 ?: ""
                )
            val migrateInfo = OfflineResourceStore.getMigrateInfo(customId)
            val migrateMap = migrateInfo?.migrateMap ?: mutableMapOf()
            // hasEngineFile deletes a cocos2d-js.js that lacks the "000000" flag before returning
            // false, so an unflagged file is replaced rather than kept.
            if (!hasEngineFile(resolveFilePath, migrateMap)) {
                val localEngineProject = OfflineManager.configCenter.getProjectsByKey()["000000"]
                if (localEngineProject == null) {
                    LogFacade.w(
                        "MigrateUtils",
                        "handleEngineFileMigrate, localEngineProject is null"
                    )
                    StatReporter.reportParams(
                        "fl_resource_merge",
                        "tag_id" to customId,
                        "type" to type,
                        "result" to "0",
                        "error_code" to "1004"
                    )

                    return
                }
                // The engine script is looked up in the engine project's type directory by the
                // name <fullMD5>.js. If listFiles returns null or no file matches, the method ends
                // without copying, saving or reporting.
                val file =
                    OfflinePaths.resolveTypeDir(
                        localEngineProject.type
                    )
                val files = file.listFiles()
                files?.forEach {
                    if (it.name == localEngineProject.fullMD5 + ".js") {
                        val targetFullName = resolveFilePath + File.separator + "cocos2d-js.js"
                        // 将引擎目录下的 <fullMD5>.js 复制为项目目录下的 cocos2d-js.js
                        FileUtils.copyPathByName(it.absolutePath, targetFullName)

                        // The flag is saved only after the copy call. A run that stops before this
                        // point leaves the flag unset, so the next call deletes the file and
                        // copies it again.
                        migrateMap["000000"] = true
                        OfflineResourceStore.setMigrateInfo(
                            customId, MigrateInfo(
                                migrateMap
                            )
                        )

                        StatReporter.reportParams(
                            "fl_resource_merge",
                            "type" to type,
                            "tag_id" to customId,
                            "result" to "1"
                        )

                        return
                    }
                }

            } else {
                LogFacade.i(
                    "MigrateUtils",
                    "project.customId:$customId, isContainsEngineFile"
                )
                return
            }
        } else {
            StatReporter.reportParams(
                "fl_resource_merge",
                "tag_id" to customId,
                "type" to type,
                "result" to "0",
                "error_code" to "1003"
            )

            return
        }
    }

    /**
     * Returns true only when the directory holds cocos2d-js.js and migrateMap marks "000000" as
     * migrated. When the file is there without that flag, it is deleted and false is returned. A
     * missing directory, or one listFiles cannot read, also gives false.
     */
    fun hasEngineFile(rootPath: String, migrateMap: MutableMap<String, Boolean>): Boolean {
        val fileArr = File(rootPath).listFiles()
        var result = false
        fileArr?.let {
            for (file in it) {
                if (file.name == "cocos2d-js.js") {
                    result = migrateMap["000000"] ?: false
                    if (!result) {
                        // 引擎文件未迁移过，需要将自身下的 cocos2d-js.js 文件删除
                        FileUtils.deletePath(file)
                    }
                    break;
                }
            }
        }

        return result
    }

    /**
     * The target is <main project dir>/assets/<subFileName>. An existing file is kept only when
     * subPackageId is flagged in the main project's map. An unflagged file is deleted and copied
     * again, and a missing file is copied whatever the flag says.
     */
    fun migrateSubFile(
        subFileName: String,
        subPackageId: String,
        mainProject: Project,
        type: String
    ) {
        val md5Length = mainProject.fullMD5?.length ?: 0
        if (md5Length > 0) {
            val resolveFilePath = OfflinePaths.resolveFilePath(mainProject.type, mainProject.fullMD5 ?: "")
            val targetPath = "$resolveFilePath${File.separator}assets"

            val fullName = "$targetPath${File.separator}${subFileName}"
            val customId = mainProject.extend?.customId ?: ""

            val migrateInfo = OfflineResourceStore.getMigrateInfo(customId)
            val migrateMap = migrateInfo?.migrateMap ?: mutableMapOf()

            if (FileUtils.fileExists(fullName)) {// 子包存在

                if (migrateMap[subPackageId] != true) { // 是否迁移过，没有迁移，再走迁移逻辑
                    FileUtils.deletePathByName(fullName)
                    migrateSubPackage(customId, subPackageId, targetPath, migrateMap, type)
                }
            } else { // 子包不存在
                migrateSubPackage(customId, subPackageId, targetPath, migrateMap, type)
            }
        } else {
            StatReporter.reportParams(
                "fl_resource_merge",
                "tag_id" to subPackageId,
                "type" to type,
                "result" to "0",
                "error_code" to "1003"
            )
        }
    }

    /**
     * Copies the sub-package project's whole directory (its type directory plus its fullMD5) to
     * targetPath. It then flags subPackageId in the caller's map and saves that map under
     * customId, so flags already in the map are saved too.
     */
    fun migrateSubPackage(
        customId: String,
        subPackageId: String,
        targetPath: String,
        migrateMap: MutableMap<String, Boolean>,
        type: String
    ) {
        // A sub-package missing from the config center is logged and reported with error code
        // 1004, and its flag stays unset.
        val localProject = OfflineManager.configCenter.getProjectsByKey()[subPackageId]
        if (localProject == null) {
            LogFacade.w("MigrateUtils", "copySubFile, subPackageId:$subPackageId, localSubProject is null")
            StatReporter.reportParams(
                "fl_resource_merge",
                "tag_id" to subPackageId,
                "type" to type,
                "result" to "0",
                "error_code" to "1004"
            )

        } else {
            val id = localProject.fullMD5

            val subRootFullPath =
                OfflinePaths.resolveFilePath(
                    localProject.type,
                    id ?: ""
                )
            FileUtils.copyPathByName(subRootFullPath, targetPath)
            migrateMap[subPackageId] = true
            OfflineResourceStore.setMigrateInfo(customId, MigrateInfo(migrateMap))

            StatReporter.reportParams(
                "fl_resource_merge",
                "type" to type,
                "tag_id" to subPackageId,
                "result" to "1"
            )
        }
    }
}
