/*
 * Treats a Boolean AtomicAction as a logical AND of its sub-actions' results.
 */
package com.evmevik.core.engine.pipeline.base.action;

import com.evmevik.core.engine.log.MLog;

/**
 * {@link AtomicAction} with Boolean type result.
 */
public class BooleanAtomicAction extends AtomicAction<Boolean, AtomicAction.SubAction<Boolean>> {
    public BooleanAtomicAction(String name) {
        super(name);
    }

    /**
     * Reads the live subActions, so an empty list gives true. With results true, false, true it
     * stops at the second, logs its class and returns false.
     */
    @Override
    public Boolean computeResult() {
        boolean totalResult = true;
        for (int i = 0; i < subActions.size(); i++) {
            SubAction<Boolean> action = subActions.get(i);
            if (!action.getResult()) {
                totalResult = false;
                MLog.error(
                        getName(),
                        "statisticsResult = false sub action = " + action.getClass().getName());
                break;
            }
        }
        if (totalResult) {
            MLog.info(getName(), "statisticsResult = true");
        }
        return totalResult;
    }
}
