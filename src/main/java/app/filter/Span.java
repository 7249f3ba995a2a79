/*
 * Mutable int start and end; Lombok generates getStart and getEnd.
 */
package app.filter;

import lombok.Getter;
import lombok.experimental.Accessors;

@Accessors(prefix = "m")
public class Span {
    @Getter public int mStart;
    @Getter public int mEnd;
}
