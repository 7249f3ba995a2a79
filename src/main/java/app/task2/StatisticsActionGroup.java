/*
 * ActionGroup whose result is true only when every item's result is true, logging the first item
 * that fails.
 */
package app.task2;

import log.Logger;

public class StatisticsActionGroup extends ActionGroup {

    public StatisticsActionGroup(String name) {
        super(name);
    }

    @Override
    public Boolean computeResult() {
        for (int i = 0; i < actions.size(); i++) {
            // Each item's result must be a non-null Boolean; a null throws when unboxed.
            if (!(Boolean) actions.get(i).getResult()) {
                Logger.warn(getName(), "statisticsResult = false sub action = " + actions.get(i).getClass().getName());
                return Boolean.FALSE;
            }
        }
        Logger.info(getName(), "statisticsResult = true");
        return Boolean.TRUE;
    }
}
