/*
 * A runtime-visible annotation on types that carries one discriminator string, which code can read
 * through reflection.
 */
package serial.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PolymorphicDiscriminator {
    String discriminator();
}
