/*
 * Migrates offline packages after they are fetched. Merge-type main or sub packages are merged and
 * the step ends there. Engine-type packages whose extend customId is "000000" trigger a migration
 * over every project in the saved resource config. All other projects pass straight on.
 */
package com.evmevik.offline_resource.flow

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.model.isMainPackage
import com.evmevik.offline_resource.task.MergePackageTask
import com.evmevik.offline_resource.task.MigrateEnginePackageTask
import util.ProjectTypeUtils

/**
 * 迁移某些类型的离线包
 */
class MigrateResourceFlow(val flow: ResourceFlow) : ResourceFlow.FlowStep {
    override suspend fun process() {

        val resource = flow.project
        if (ProjectTypeUtils.isMergeType(resource.type)) {
            // 主包或者子包
            if (resource.isMainPackage() || resource.extend?.isSubPackage == 1) {
                // 合包
                MergePackageTask(resource).execute()
                // The early return keeps merge packages from also reaching the engine check below.
                flow.proceed()
                return
            }
        }
        if (ProjectTypeUtils.isEngineType(resource.type) && resource.extend?.customId == "000000") {
            // 引擎离线包
            val projectList = OfflineManager.configCenter.loadResourceConfig()?.projects
            // The project list may be null if no resource config has been saved yet.
            MigrateEnginePackageTask(projectList, "4").execute()
        }

        flow.proceed()
    }


}
