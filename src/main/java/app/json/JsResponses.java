package app.json;

import com.evmevik.common.utils.JsonUtils;
import com.evmevik.js_bridge.model.JsResponseBody;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class JsResponses {

    public static final JsResponses instance = new JsResponses();

    // private constructor
    private JsResponses() {
        super();
    }

    // Default-argument bridge: bit 4 of the mask leaves the message out
    public static JsResponseBody createResponseWithDefaults(JsResponses responses, int status, Object data, String message, int mask, Object marker) {
        // Bit 4 also decides the message; the marker argument is never read.
        return responses.createResponse(status, data, (mask & 4) != 0 ? null : message);
    }

    // Default-argument bridge: bit 2 of the mask leaves the message out
    public static JsResponseBody createOkResponseWithDefaults(JsResponses responses, Object data, String message, int mask, Object marker) {
        return responses.createOkResponse(data, (mask & 2) != 0 ? null : message);
    }

    /**
     * A null message becomes "" and null data becomes MapsKt.emptyMap(), so neither field is ever left
     * null; the status is passed through unchecked.
     */
    public JsResponseBody createResponse(int status, Object data, String message) {
        final JsResponseBody response = new JsResponseBody();
        response.setStatus(status);
        response.setMessage(message == null ? "" : message);
        response.setData(data == null ? MapsKt.emptyMap() : data);
        return response;
    }

    /**
     * Same null handling as createResponse, with the status fixed at 200.
     */
    public JsResponseBody createOkResponse(Object data, String message) {
        final JsResponseBody response = new JsResponseBody();
        response.setStatus(200);
        response.setMessage(message == null ? "" : message);
        response.setData(data == null ? MapsKt.emptyMap() : data);
        return response;
    }

    /**
     * A null body is replaced by a fresh one before serialising, and any failure in the JSON round
     * trip gives MapsKt.emptyMap() instead of throwing.
     */
    public Map<String, Object> toMap(JsResponseBody body) {
        try {
            if (body == null) {
                body = new JsResponseBody();
            }
            return JsonUtils.INSTANCE.parseMap(JsonUtils.INSTANCE.toJson(body), String.class, Object.class);
        } catch (Exception ignore) {
            return MapsKt.emptyMap();
        }
    }

}
