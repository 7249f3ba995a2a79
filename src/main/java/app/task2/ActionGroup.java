/*
 * Runs a group of actions and waits for all of them before computing a combined result. run binds
 * one ActionLatch, sized to the action count, to every item; it then starts each item, waits on
 * the latch and stores computeResult in result. A GroupedAction passes that latch to its current
 * OneShotAction and posts the action to a MediaThread, and the OneShotAction counts the latch down
 * when it runs.
 */
package app.task2;

import androidx.annotation.NonNull;

import java.util.Vector;

import app.pipeline.MediaThread;
import pipeline.Task;
import sync.ActionLatch;

public abstract class ActionGroup implements Task {
    public final String name;
    public Object result;
    /**
     * A Vector, so each single add, clear or get is synchronized on the list.
     */
    public final Vector<ActionGroupItem> actions = new Vector<>();

    public ActionGroup(String name) {
        this.name = name;
    }

    public void addAction(ActionGroupItem action) {
        actions.add(action);
    }


    public void clearActions() {
        actions.clear();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Object getResult() {
        return result;
    }

    public abstract Object computeResult();

    /**
     * Synchronized so that two runs of the same group cannot interleave their latches.
     */
    @Override
    public synchronized void run() {
        // An empty group returns without calling computeResult, so result keeps its previous
        // value.
        if (actions.isEmpty()) {
            return;
        }

        ActionLatch completionCallback = new ActionLatch(name, actions.size());
        // Every item is bound before any runs, so an item that finishes at once already holds the
        // latch.
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).bindContext(completionCallback);
        }

        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).run();
        }

        // Any exception from await is ignored, and the result is computed anyway.
        try {
            completionCallback.await();
        } catch (Exception e) {

        }

        result = computeResult();
    }

    public static abstract class ActionGroupItem implements Task {
        public ActionLatch completionCallback;

        /**
         * Returns the bound latch; it does not stop anything.
         */
        public ActionLatch cancel() {
            return completionCallback;
        }

        public final void bindContext(ActionLatch callback) {
            this.completionCallback = callback;
        }

    }

    public static final class GroupedAction extends ActionGroupItem {
        public final MediaThread thread;
        public OneShotAction currentAction;

        public GroupedAction(@NonNull MediaThread thread) {
            this.thread = thread;
        }

        public OneShotAction getCurrentAction() {
            return currentAction;
        }

        public void setCurrentAction(@NonNull OneShotAction next) {
            this.currentAction = next;
        }

        @Override
        public String getName() {
            return currentAction == null ? "" : currentAction.getName();
        }

        @Override
        public Object getResult() {
            return currentAction == null ? null : currentAction.getResult();
        }

        /**
         * currentAction must be set before run; posting returns at once, and completion is
         * reported only through the latch.
         */
        @Override
        public void run() {
            currentAction.bindContext(cancel());
            thread.postWithDefaultDelay(currentAction);
        }
    }
}
