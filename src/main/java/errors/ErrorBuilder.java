/*
 * One shared instance maps each class name to a stable short id. The synchronized getter stops two
 * threads from giving the same id to different names.
 */
package errors;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each pipeline module, keyed by its class name, the node id packed into its error codes.
 * Ids start at 1 and are handed out in the order the modules first ask; 0 is never used.
 */
public class ErrorBuilder {
    public static final ErrorBuilder INSTANCE = new ErrorBuilder();

    public final Map<String, Short> idsByName = new HashMap<>();

    public static ErrorBuilder getInstance() {
        return INSTANCE;
    }

    public synchronized short getModuleId(String className) {
        Short id = idsByName.get(className);
        if (id == null) {
            // The next id is size plus one: with two names stored, a third name gets 3.
            id = (short) (idsByName.size() + 1);
            idsByName.put(className, id);
        }
        return id;
    }
}
