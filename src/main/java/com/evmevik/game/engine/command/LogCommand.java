/*
 * Command named "log" that writes a line taken from its parameter map to GameLogger, at a level
 * and tag also read from the map.
 */
package com.evmevik.game.engine.command;

import com.evmevik.game.GameLogger;

import java.util.Map;

import kotlin.coroutines.Continuation;

public final class LogCommand implements Command {
    public final String tag = LogCommand.class.getSimpleName();

    @Override
    public String name() {
        return "log";
    }

    @Override
    public Object execute(Map<?, ?> map, Continuation<? super Map<?, ?>> continuation) {
        GameLogger.INSTANCE.debug(this.tag, "parameters:" + map);
        // An absent map or missing "level" becomes the empty string, which matches no case and so
        // logs at debug.
        String level = map != null ? (String) map.get("level") : null;
        if (level == null) {
            level = "";
        }
        String jsTag = map != null ? (String) map.get("tag") : null;
        String log = map != null ? (String) map.get("log") : null;
        if (log == null) {
            log = "";
        }
        // A "tag" of "ui" gives "JS: ui"; a null or empty tag gives plain "JS".
        String logTag = jsTag == null || jsTag.length() == 0 ? "JS" : "JS: " + jsTag;
        switch (level) {
            case "d":
            case "debug":
                GameLogger.INSTANCE.debug(logTag, log);
                break;
            case "e":
            case "error":
                GameLogger.INSTANCE.error(logTag, log);
                break;
            // Fatal has no own logger call and goes to error, the same as "e" and "error".
            case "f":
            case "fatal":
                GameLogger.INSTANCE.error(logTag, log);
                break;
            case "i":
            case "info":
                GameLogger.INSTANCE.info(logTag, log);
                break;
            case "v":
            case "verbose":
                GameLogger.INSTANCE.verbose(logTag, log);
                break;
            case "w":
            case "warning":
                GameLogger.INSTANCE.warn(logTag, log);
                break;
            default:
                GameLogger.INSTANCE.debug(logTag, log);
                break;
        }
        // No result map is produced, so callers get null.
        return null;
    }
}
