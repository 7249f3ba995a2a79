/*
 * Abstract contract that turns a list of ValueAccessor values into a single ValueAccessor.
 */
package app.config5;

import typed.codec.ValueAccessor;

import java.util.List;

public abstract class Resolver {

    public abstract ValueAccessor<?> resolve(List<? extends ValueAccessor<?>> configs);

}
