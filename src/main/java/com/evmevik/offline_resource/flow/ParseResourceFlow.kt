/*
 * Turns a downloaded resource file for a project into a usable local resource, then either
 * advances the owning ResourceFlow or stops it. process checks that the file exists, decrypts full
 * encrypted packages, and verifies the MD5. For diff packages it rebuilds the full archive from
 * the previously installed one via applyPatch and checks it against the full MD5, and both paths
 * end in unzipOrSkip. Hard failures call resourceFlow.fail and unzipOrSkip calls
 * resourceFlow.proceed; a failed patch instead re-queues the project for a full download via
 * markForFullDownload, calling neither. Each outcome is also sent to StatReporter.
 */
package com.evmevik.offline_resource.flow

import com.evmevik.common.utils.FileHashUtil
import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.OfflineTaskManager
import com.evmevik.offline_resource.listener.ResourceFetchStage
import com.evmevik.offline_resource.model.Project
import com.melvinor.patch.PatchUtils
import com.evmevik.offline_resource.ext.getSuffix
import util.ProjectTypeUtils
import fileio.ArchiveExtractor
import com.evmevik.offline_resource.utils.CryptoUtils
import com.evmevik.offline_resource.utils.FileUtils
import fileio.LogFacade
import fileio.OfflinePaths
import fileio.StatReporter
import java.io.File

//解析资源
internal class ParseResourceFlow(val resourceFlow: ResourceFlow) : ResourceFlow.FlowStep {


    /**
     * UNZIP_POSTFIX is compared with the suffix getSuffix returns for the full URL, and is
     * stripped from an archive path to name its extraction folder.
     */
    companion object {
        private const val TAG = "offline-resource:ParseResourceFlow"
        private const val UNZIP_POSTFIX = ".zip";
    }


    /**
     * The steps run in a fixed order (existence, decrypt, MD5, patch, unzip), and each failing
     * step returns early so later steps never see a bad file.
     */
    override suspend fun process() {
        val project = resourceFlow.project;
        val projectId = project.id ?: "";
        // A non-empty diffUrl alone selects patch mode, and then the diff MD5 and URL are used in
        // place of the full ones everywhere in this method.
        val isPatch = !project.diffUrl.isNullOrEmpty();
        val md5 = if (isPatch) project.diffMD5 else project.fullMD5;
        val md5Value = md5 ?: "";
        val url = if (isPatch) project.diffUrl else project.fullUrl;
        val urlValue = url ?: ""
        val projectType = ProjectTypeUtils.typeName(project.type);
        val pageFrom = if (isPatch) "patch" else "full";
        val subType = "${project.subType}"
        val pwd = project.decryptPwd ?: "";
        LogFacade.i(TAG, "process, projectId:${projectId}")

        // Progress is reported as 0.99 before any work, so the parsing stage shows as nearly
        // complete while the steps below run.
        resourceFlow.reportProgress(ResourceFetchStage.PARSING, 0.99f);

        //1、判断是否需要解密
        val isEncryption = !project.decryptPwd.isNullOrEmpty()
        // The local file name depends on patch mode, encryption, MD5 and URL, so it must match how
        // the download step named the file.
        val fileName = FileUtils.buildFileName(isPatch, isEncryption, md5Value, urlValue);

        var filePath: String = OfflinePaths.resolveFilePath(project.type, fileName);
        //解密前的原文件，未解密时为空
        var sourcePath = ""

        // A missing download fails the flow at once; nothing is reported to StatReporter for this
        // case.
        if (!FileUtils.fileExists(filePath)) {
            resourceFlow.fail(
                ResourceFlow.FlowException(
                    "${TAG}, process, projectId:${projectId}, file is not exists, $filePath"
                )
            )
            return;
        }

        //需要解密
        if (!isPatch && isEncryption) {
            // Only full packages are decrypted; a patch package is used as downloaded even when a
            // password is set. The plaintext goes to a file named MD5 plus URL suffix.
            val decryptedFilePath = OfflinePaths.resolveFilePath(
                project.type,
                md5Value + urlValue.getSuffix()
            )
            val decryptSuc =
                decryptFile(filePath, decryptedFilePath, pwd, projectId, urlValue, projectType, pageFrom, subType)
            // decryptFile has already reported and failed the flow, so this branch only removes
            // the encrypted download before returning.
            if (!decryptSuc) {
                FileUtils.deletePathByName(filePath);
                return;
            }
            // The encrypted path is kept so that an MD5 mismatch below can delete both the
            // encrypted and the decrypted file.
            sourcePath = filePath
            filePath = decryptedFilePath;
        }
        //2、校验md5
        val fileMd5 = FileHashUtil.md5(File(filePath).readBytes())
        if (fileMd5 != md5Value) {
            val errorMessage = "${TAG}, file is damaged, correctMd5:${md5Value}, but it is ${fileMd5}";

            StatReporter.report("fl_resource_download_result") {
                putParam("tag_id", projectId)
                putParam("page", urlValue)
                putParam("type", projectType)
                putParam("subtype", "${subType}")
                putParam("page_from", pageFrom)
                putParam("error_code", "10003")
                putParam("error_message", errorMessage)
            }
            // Both files are removed on a mismatch, so the next attempt has to download the
            // package again rather than reuse a damaged copy.
            FileUtils.deletePathByName(sourcePath)
            FileUtils.deletePathByName(filePath);
            resourceFlow.fail(ResourceFlow.FlowException(errorMessage))
            return;
        }

        //3、增量包
        if (isPatch) {
            // A null result covers every patch failure: no local config, no previous full file, a
            // non-zero patch code, or an exception.
            val zipPath = applyPatch(project, urlValue)

            if (zipPath == null) {
                StatReporter.report("fl_resource_patch_to_full") {
                    putParam("tag_id", projectId)
                    putParam(
                        "page", 
                        "${urlValue}"
                    )
                    putParam("type", projectType)
                    putParam("subtype", "${subType}")
                    putParam("error_code", "10005")
                }
                // Falling back to a full download ends this run without fail or proceed; the
                // re-queued project carries on the work.
                markForFullDownload(project);
                return;
            }

            // 计算 zip md5
            val zipMd5 = FileHashUtil.md5(File(zipPath).readBytes())
            val fullMD5 = project.fullMD5
            if (fullMD5 != zipMd5) {
                StatReporter.report("fl_resource_patch_to_full") {
                    putParam("tag_id", projectId)
                    putParam(
                        "page", 
                        "${urlValue}"
                    )
                    putParam("type", projectType)
                    putParam("subtype", "${subType}")
                    putParam("error_code", "10004")
                }
                markForFullDownload(project);
                return;
            }

            // The rebuilt archive, not the diff file, is what gets unzipped, and it is reported
            // with page_from "patch".
            unzipOrSkip(project, true, zipPath, projectId, urlValue, projectType, "${subType}")
        }
        //4、全量包
        else {
            unzipOrSkip(project, false, filePath, projectId, urlValue, projectType, "${subType}")
        }
    }


    /**
     * Decides whether the archive needs extracting, and calls resourceFlow.proceed only when
     * extraction is skipped or succeeds.
     */
    private suspend fun unzipOrSkip(
        project: Project,
        isPatch: Boolean,
        filePath: String,
        projectId: String,
        urlValue: String,
        projectType: String,
        subType: String
    ) {
        //是否为zip包
        val isNeedUnzip = (project.fullUrl ?: "").getSuffix() == UNZIP_POSTFIX
        //1、是否免解压缩
        val noUnzip = project.extend?.noUnzip ?: 0
        // The zip check uses the full URL even in patch mode. For example, a fullUrl ending in
        // ".js" is not a zip, so the flow proceeds with no extraction; a ".zip" is skipped only
        // when noUnzip is 1 and the type allows it.
        if (!isNeedUnzip || (noUnzip == 1 && ProjectTypeUtils.canSkipUnzip(project.type))) {
            resourceFlow.proceed();
            return;
        }
        //2、解压缩
        val unZip = unZip(isPatch, filePath, projectId, urlValue, projectType, subType)
        // When unZip returns false it has already failed the flow, so proceeding here would signal
        // success twice.
        if (unZip) {
            resourceFlow.proceed();
        }
    }

    /**
     * Decrypts filePath into decryptedFilePath. Any Throwable is reported under two events with the
     * same code, fails the flow, and returns false; true means the output was written without an
     * exception.
     */
    private suspend fun decryptFile(
        filePath: String,
        decryptedFilePath: String,
        pwd: String,
        projectId: String,
        urlValue: String,
        projectType: String, pageFrom: String, subType: String
    ): Boolean {
        try {
            CryptoUtils.decryptFile(
                pwd,
                filePath,
                decryptedFilePath
            )
            return true;
        } catch (e: Throwable) {
            StatReporter.report("fl_resource_download_result") {
                putParam("tag_id", projectId)
                putParam(
                    "page", 
                    "${urlValue}"
                )
                putParam("type", projectType)
                putParam("subtype", "${subType}")
                putParam("page_from", pageFrom)
                putParam("error_code", "100011")
                putParam("error_message", e.message ?: "")
            }
            StatReporter.report("fl_resource_unzip") {
                putParam("tag_id", projectId)
                putParam("page",
                    "${urlValue}"
                )
                putParam("type", projectType)
                putParam("subtype", "${subType}")
                putParam("page_from", pageFrom)
                putParam("error_code", "100011")
                putParam("error_message", e.message ?: "")
            }
            resourceFlow.fail(ResourceFlow.FlowException(e.message ?: ""))
            return false;
        }
    }

    /**
     * Clearing the diff fields makes the re-queued project take the full branch of process. This
     * mutates the same Project instance this flow holds.
     */
    private fun markForFullDownload(project: Project) {
        project.diffMD5 = null
        project.diffUrl = null
        project.actionType = "patchToFull"
        OfflineTaskManager.downloadProject(project)
    }

    /**
     * Rebuilds the new full archive from the previously installed full archive of the same project
     * id and the downloaded diff. Returns the output path only when the patch returns 0, and
     * returns null otherwise.
     */
    private fun applyPatch(project: Project, url: String): String? {
        val localProjects = OfflineManager.instance.configCenter.loadResourceConfig()?.projects
        if (localProjects.isNullOrEmpty()) {
            LogFacade.w(TAG, "patch error, localProjects isNullOrEmpty, return.")
            return null;
        }
        val projectType = ProjectTypeUtils.typeName(project.type);
        val projectId = project.id ?: "";
        try {
            // The old archive is located through the stored config entry's type, full MD5 and URL
            // suffix, not through the incoming project's values.
            val local = localProjects.firstOrNull { it.id == projectId };
            val oldFilePath =
                if (local != null) OfflinePaths.resolveFilePath(local.type, (local.fullMD5 ?: "") + (local.fullUrl ?: "").getSuffix()) else ""
            // Without the old full archive there is nothing to patch against, so the caller falls
            // back to a full download.
            if (!FileUtils.fileExists(oldFilePath)) {
                LogFacade.w(TAG, "patch error, oldFilePath:${oldFilePath} is not Exists")
                return null;
            }
            //输出文件地址
            val zipPath =
                OfflinePaths.resolveFilePath(project.type, (project.fullMD5 ?: "") + (project.fullUrl ?: "").getSuffix())
            //差分包地址
            val diffPatchFilePath = OfflinePaths.resolveFilePath(project.type, project.diffMD5 ?: "")
            //patch
            val patchCode =
                PatchUtils.INSTANCE.patch(oldFilePath, zipPath, diffPatchFilePath)

            // A patch code of 0 means success; any other code is reported in the result parameter
            // and treated as failure.
            if (patchCode == 0) {
                StatReporter.report("fl_resource_patch_result") {
                    putParam("tag_id", projectId)
                    putParam("page", "${url}")
                    putParam("type", projectType)
                    putParam("subtype", "${project.subType}")
                    putParam("page_from", "patch")
                    putParam("error_code", "0")
                }
                return zipPath
            } else {
                StatReporter.report("fl_resource_patch_result") {
                    putParam("tag_id", projectId)
                    putParam("page", "${url}")
                    putParam("type", projectType)
                    putParam("subtype", "${project.subType}")
                    putParam("page_from", "patch")
                    putParam("error_code", "10005")
                    putParam("result", "$patchCode")
                }
                return null
            }
        } catch (e: Throwable) {
            // Any exception from lookup or patching is logged and reported with the same code as a
            // non-zero result, so the caller sees no difference between the two.
            StatReporter.report("fl_resource_patch_result") {
                putParam("tag_id", projectId)
                putParam("page", "${url}")
                putParam("type", projectType)
                putParam("subtype", "${project.subType}")
                putParam("page_from", "patch")
                putParam("error_code", "10005")
            }
            LogFacade.e(TAG, "patch error:${e.message}", e)
            return null;
        }
    }


    /**
     * Extracts the archive next to itself and reports the result. It returns true on success; on
     * any exception it fails the flow, reports under two events, and returns false.
     */
    private suspend fun unZip(
        isPatch: Boolean,
        filePath: String,
        projectId: String,
        urlValue: String,
        projectType: String,
        subType: String,
    ): Boolean {
        val pageFrom = if (isPatch) "patch" else "full";
        try {
            //执行解压
            val outputPath = filePath.removeSuffix(UNZIP_POSTFIX);
            ArchiveExtractor.extractPaths(filePath, outputPath, "");

            StatReporter.report("fl_resource_unzip") {
                putParam("tag_id", projectId)
                putParam("page", "${urlValue}")
                putParam("type", projectType)
                putParam("subtype", "${subType}")
                putParam("page_from", pageFrom)
                putParam("error_code", "0")
            }
            return true
        } catch (e: Throwable) {
            LogFacade.e(TAG, "unZip error:${e.message}", e)
            // The flow is failed before the reports are sent, so a listener reacting to the
            // failure may run before the statistics are recorded.
            resourceFlow.fail(ResourceFlow.FlowException(e.message ?: ""))

            StatReporter.report("fl_resource_download_result") {
                putParam("tag_id", projectId)
                putParam(
                    "page", 
                    urlValue
                )
                putParam("type", projectType)
                putParam("subtype", "${subType}")
                putParam("page_from", pageFrom)
                putParam("error_code", "10007")
                putParam("error_message", e.message ?: "")
            }

            StatReporter.report("fl_resource_unzip") {
                putParam("tag_id", projectId)
                putParam("page", "${urlValue}")
                putParam("type", projectType)
                putParam("subtype", "${subType}")
                putParam("page_from", pageFrom)
                putParam("error_code", "10007")
                putParam("error_message", e.message ?: "")
            }
            return false;
        }
    }


}
