/*
 * Turns ArrayBlockingQueue and LinkedBlockingQueue instances into JSON for ObjectDumper.
 * canInterpret claims them by exact class name, and toJson records the size and dumps each element
 * through a new ObjectDumper that shares the caller's condition and archiver. Any other object
 * gets an empty JSON object. Errors while filling the JSON are logged, and whatever was filled in
 * so far is returned.
 */
package com.evmevik.core.engine.pipeline.controllers;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConcurrentObjectInterpreter implements ObjectDumper.Interpreter, _Core_ {
    /**
     * Matched by exact name, so subclasses of these queues and other Queue types are not claimed.
     */
    public static final List<String> queueClassNames = Arrays.asList(
            ArrayBlockingQueue.class.getName(),
            LinkedBlockingQueue.class.getName()
    );

    @NonNull
    @Override
    public JSONObject toJson(@NonNull Object object, @NonNull ObjectDumper.Condition condition, @NonNull ObjectDumper.ObjectArchives archiver) {
        JSONObject json = new JSONObject();
        if (object instanceof Queue) {
            Queue<?> queue = (Queue<?>) object;
            try {
                // size and toArray are read at different moments, so on a live queue the count can
                // differ from the number of items.
                json.put("size", queue.size());
                json.put("items", dumpItems(queue, condition, archiver));
            } catch (Exception e) {
                e.printStackTrace();
                MLog.info("ConcurrentObjectInterpreter", "interpret error: " + e.toString());
            }
        }
        return json;
    }

    @Override
    public boolean canInterpret(Object object, Class<?> type) {
        return queueClassNames.contains(type.getName());
    }

    public final JSONArray dumpItems(Queue<?> queue, ObjectDumper.Condition condition, ObjectDumper.ObjectArchives archiver) {
        JSONArray items = new JSONArray();
        if (queue.isEmpty()) {
            return items;
        }
        ObjectDumper dumper = new ObjectDumper(condition, archiver);
        Object[] objects = queue.toArray();
        for (Object object : objects) {
            items.put(dumper.dump(object));
        }
        return items;
    }
}
