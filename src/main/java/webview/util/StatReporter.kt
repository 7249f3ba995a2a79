/*
 * Sends named statistic events through StatFacade in two categories, technology and game. The
 * builder and vararg entry points only gather parameters. sendTech and sendGame fetch an event for
 * their category, add the parameters, log them at debug level and send it.
 */
package webview.util

import com.evmevik.common.stat.StatAnm
import app.stat.StatFacade

object StatReporter {

    fun reportTech(action: String, buildParams: ParamsBuilder.() -> Unit) {
        val parameters = ParamsBuilder().apply(buildParams)
        sendTech(action, parameters.params)
    }

    fun reportTechParams(action: String, vararg logParams: Pair<String, String>) {
        // An empty action is dropped here and again in sendTech. toMap keeps the last pair when
        // keys repeat.
        if (action.isEmpty()) return

        sendTech(action, logParams.toMap())
    }

    fun sendTech(action: String, parameters: Map<String, String>) {
        if (action.isEmpty()) return

        val event = StatFacade.fetchStatWithInfo(action, StatAnm.TECHNOLOGY)
        event.putAll(parameters)
        Logger.d("offline-webview:StatisticReport", "report[$action] params -> $parameters")
        event.send()
    }

    fun reportGame(action: String, buildParams: ParamsBuilder.() -> Unit) {
        val parameters = ParamsBuilder().apply(buildParams)
        sendGame(action, parameters.params)
    }

    fun sendGame(action: String, parameters: Map<String, String>) {
        if (action.isEmpty()) return

        val event = StatFacade.fetchStatWithInfo(action, StatAnm.GAME)
        event.putAll(parameters)
        Logger.d("offline-webview:StatisticReport", "report[$action] params -> $parameters")
        event.send()
    }
}
