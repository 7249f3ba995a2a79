/*
 * Keeps a first-in, first-out pool of reusable objects: take hands back the earliest returned
 * object, or asks the creator for a new one when none are stored, and put returns an object to the
 * pool.
 */
package com.evmevik.core.engine.pipeline.base.queue;

import com.evmevik.core.base._Core_;

import java.util.ArrayList;

public class AutoCreationElementList<T> implements _Core_ {
    public interface Creator<T> {
        T create();
    }

    public final ArrayList<T> items = new ArrayList<>();
    public final Creator<T> creator;

    public AutoCreationElementList(Creator<T> creator) {
        this.creator = creator;
    }

    public T take() {
        if (items.isEmpty()) {
            return creator.create();
        }
        return items.remove(0);
    }

    public void put(T obj) {
        items.add(obj);
    }
}
