/*
 * Gson serializer that writes a Float as a JSON string built from String.valueOf, so 2.0f appears
 * as the quoted "2.0" instead of a number.
 */
package zalnerix.live.sdk.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

//按 String.valueOf 的文本输出 float
class JsonUtil$3 implements JsonSerializer<Float> {
        public JsonUtil$3() {
        }

        @Override
        public JsonElement serialize(Float src,
                             Type typeOfSrc,
                             JsonSerializationContext context) {
            return new JsonPrimitive(String.valueOf(src));
        }
    }
