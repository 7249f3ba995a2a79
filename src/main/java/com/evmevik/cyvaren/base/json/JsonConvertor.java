/*
 * Static initializer creates a JsonConvertor instance and builds protobuf JsonFormat printer and
 * parser settings when the class loads.
 */
package com.evmevik.cyvaren.base.json;

import com.google.protobuf.util.JsonFormat;

public final class JsonConvertor {

    static {
        new JsonConvertor();
        JsonFormat.printer().printingEnumsAsInts().omittingInsignificantWhitespace();
        JsonFormat.parser().ignoringUnknownFields();
    }
}
