/*
 * Steps hand over by calling proceed() inside their own process(), so the calls nest on the stack
 * and onComplete runs within the last step's process(). A step that calls neither proceed() nor
 * fail() stalls the flow, and no event is sent.
 */
package com.evmevik.offline_resource.flow

import com.evmevik.offline_resource.listener.ResourceFetchStage
import com.evmevik.offline_resource.model.Project

/**
 * Runs the steps of one project's fetch in the order they were added: each step calls proceed()
 * to hand over to the next one, or fail() to stop the flow. The listener hears of the progress,
 * of the end of the last step and of a failure.
 */
class ResourceFlow(val project: Project) {

    /**
     * One step of the flow, or the flow's listener: each has only the members it needs.
     */
    interface FlowStep {
        suspend fun process() {}

        suspend fun onComplete(project: Project) {}

        suspend fun onError(project: Project, e: Throwable) {}

        fun onProgress(project: Project, stage: ResourceFetchStage, progress: Float) {}
    }

    class FlowException(message: String) : Exception(message)

    private val steps = ArrayList<FlowStep>()

    /**
     * Index of the running step, -1 before start. proceed() increments it before reading, so the
     * first call runs steps[0].
     */
    private var index = -1

    private var listener: FlowStep? = null

    fun addStep(step: FlowStep) {
        steps.add(step)
    }

    fun setListener(listener: FlowStep) {
        this.listener = listener
    }

    suspend fun start() {
        // Resetting here lets the same flow run again from its first step. With no steps, the
        // listener hears onComplete at once.
        index = -1
        proceed()
    }

    /**
     * Runs the next step; after the last one the listener is told the flow is complete.
     */
    suspend fun proceed() {
        index++
        if (index < steps.size) {
            steps[index].process()
        } else {
            listener?.onComplete(project)
        }
    }

    /**
     * Leaves index where it is, so a later proceed() would continue with the next step.
     */
    suspend fun fail(e: Throwable) {
        listener?.onError(project, e)
    }

    fun reportProgress(stage: ResourceFetchStage, progress: Float) {
        listener?.onProgress(project, stage, progress)
    }
}
