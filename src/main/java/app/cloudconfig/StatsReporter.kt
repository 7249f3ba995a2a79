package app.cloudconfig

import app.stat.StatFacade
import com.evmevik.cloudconfig.core.ConfigManager
import com.evmevik.common.stat.StatAnm

/**
 * Statistics reporter for configuration operations
 *
 * Centralizes all analytics reporting for cloud configuration events.
 * Events are sent delayed by the host configuration's delay.
 */
internal object StatsReporter {

    /**
     * Reports request failure
     *
     * @param waitTime Total wait time
     * @param reason Failure reason description
     */
    fun reportRequestFail(waitTime: Long, reason: String) {
        // Every report needs a host config: getHostConfig() returning null throws here.
        StatFacade.fetchStatWithInfo("config_request_fail", StatAnm.TECHNOLOGY)
            .addParameter("wait_time", waitTime.toString())
            .addParameter("reason", reason)
            .sendDelayed(ConfigManager.hostConfig!!.getStatDelay())
    }

    /**
     * Reports request success
     *
     * @param waitTime Total wait time
     * @param vidSize Number of VIDs fetched
     * @param retry Retry count
     */
    fun reportRequestSuccess(waitTime: Long, vidSize: Int, retry: Int) {
        StatFacade.fetchStatWithInfo("config_request_succ", StatAnm.TECHNOLOGY)
            .addParameter("wait_time", waitTime.toString())
            .addParameter("vid_size", vidSize.toString())
            .addParameter("retry", retry.toString())
            .sendDelayed(ConfigManager.hostConfig!!.getStatDelay())
    }

    /**
     * Reports individual item request failure
     *
     * @param data Item identifier
     * @param reason Failure reason description
     */
    fun reportItemRequestFail(data: String, reason: String) {
        // This uses the same event name as reportRequestFail, told apart by item_name in place of
        // wait_time.
        StatFacade.fetchStatWithInfo("config_request_fail", StatAnm.TECHNOLOGY)
            .addParameter("item_name", data)
            .addParameter("reason", reason)
            .sendDelayed(ConfigManager.hostConfig!!.getStatDelay())
    }

    /**
     * Reports co registration error
     *
     * @param reason Error reason description
     */
    fun reportRegisterCoError(reason: String) {
        StatFacade.fetchStatWithInfo("config_register_co_error", StatAnm.TECHNOLOGY)
            .addParameter("reason", reason)
            .sendDelayed(ConfigManager.hostConfig!!.getStatDelay())
    }

    /**
     * Reports co notification error
     *
     * @param reason Error reason description
     */
    fun reportNotifyCoError(reason: String) {
        StatFacade.fetchStatWithInfo("config_notify_co_error", StatAnm.TECHNOLOGY)
            .addParameter("reason", reason)
            .sendDelayed(ConfigManager.hostConfig!!.getStatDelay())
    }

}
