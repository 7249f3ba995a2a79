/*
 * A runtime-visible list of names. The empty target means it can only appear as a member value
 * inside another annotation.
 */
package serial.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface ObjectNames {
    String[] names();
}
