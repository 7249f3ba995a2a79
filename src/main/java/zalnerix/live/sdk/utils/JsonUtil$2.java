/*
 * Gson serializer that writes a Float as a JSON string of its String.valueOf text, so 1.5f is
 * emitted as the quoted "1.5" rather than as a bare number.
 */
package zalnerix.live.sdk.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

//按 String.valueOf 的文本输出 float
class JsonUtil$2 implements JsonSerializer<Float> {
        public JsonUtil$2() {
        }

        @Override
        public JsonElement serialize(Float src,
                                    Type typeOfSrc,
                                    JsonSerializationContext context) {
            return new JsonPrimitive(String.valueOf(src));
        }
    }
