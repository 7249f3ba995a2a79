package context;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Labels and values that decorate an exception with contextual information.
 */
public interface ExceptionContext {
    /**
     * Adds the specified contextValue to the exception context.
     *
     * @param label a textual label associated with contextValue
     * @param value information of contextual significance
     * @return the context
     */
     ExceptionContext addContextValue(String label, Object value);

     /**
      * The name suggests that, unlike add, this replaces values under label; only the add method
      * is documented here.
      */
     ExceptionContext setContextValue(String label, Object value);

     List<Pair<String, Object>> getContextEntries();

     Object getFirstContextValue(String label);

     /**
      * A label can hold several values, which is why there is a first-value getter and a list
      * getter.
      */
     List<Object> getContextValues(String label);

     Set<String> getContextLabels();
     /**
      * Builds a message from baseMessage plus the context entries.
      */
     String getFormattedExceptionMessage(String baseMessage);
}
