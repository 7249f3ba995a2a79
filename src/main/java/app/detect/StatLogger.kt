/*
 * Sends technology stat events through StatFacade, logging each one first and tagging it with a
 * fixed cver.
 */
package app.detect

import app.stat.StatFacade
import com.evmevik.common.stat.StatAnm
import com.evmevik.goldeneye.utils.Logger
import com.evmevik.goldeneye.utils.buildTag

object StatLogger {
    private val TAG = buildTag("GoldenEyeStat")


    fun log(action : String , vararg logParams  : Pair<String, String>) {
        // With duplicate keys the last pair wins, since toMap keeps the later value.
        val par = logParams.toMap()
        report(action , par)
    }

    fun report(action : String , params : Map<String, String>) {
        // An empty action is dropped silently, with no log and no event.
        if (action.isEmpty()) return
        Logger.d(TAG , "action -> $action params -> $params")
        StatFacade.fetchStatWithInfo(action, StatAnm.TECHNOLOGY).put("cver", "1.1.21").putAll(params).send()
    }

    fun reportWithPriority(action : String , params : Map<String, String>) {
        if (action.isEmpty()) return
        Logger.d(TAG , "action -> $action params -> $params")
        // Same as report, except the event is marked with priority 1.
        StatFacade.fetchStatWithInfo(action, StatAnm.TECHNOLOGY).put("cver", "1.1.21").putAll(params).setPriority(1).send()
    }
}
