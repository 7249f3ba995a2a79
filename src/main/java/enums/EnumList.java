package enums;

import java.util.List;

import markers.Marker;

/**
 * A List of enum constants that also carries the Marker type.
 */
public interface EnumList<E extends Enum<E>> extends List<E>, Marker {
}
