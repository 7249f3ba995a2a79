/*
 * Command named "report" that sends a statistics event through StatFacade, built from the map's
 * "action" and "param", or answers with an error map when no action is given.
 */
package com.evmevik.game.engine.command;

import kotlin.coroutines.jvm.internal.Boxing;

import com.evmevik.game.GameLogger;

import convert.MapConverter;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import app.stat.StatFacade;

public final class ReportCommand implements Command {
    public final String tag = ReportCommand.class.getSimpleName();

    @Override
    public String name() {
        return "report";
    }

    @Override
    public Object execute(Map<?, ?> map, Continuation<? super Map<?, ?>> continuation) {
        GameLogger.INSTANCE.debug(this.tag, "parameters:" + map);
        String action = map != null ? (String) map.get("action") : null;
        if (action == null) {
            action = "";
        }
        Object param = map != null ? map.get("param") : null;
        // A blank or missing action sends nothing and returns status 20001 with an empty msg.
        if (StringsKt.isBlank(action)) {
            return MapsKt.mapOf(new Pair("status", Boxing.boxInt(20001)), new Pair("msg", ""));
        }
        // The param entries go in first and "cver" is put after them, then the event is sent at
        // priority 0; success returns null.
        StatFacade.INSTANCE.fetchStat(action).putAll(MapConverter.toMap(param)).put("cver", "1.4.9").setPriority(0).send();
        return null;
    }
}
