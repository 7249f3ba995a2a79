/*
 * Gson serializer that writes a Double as a JSON string from String.valueOf text, so 3.25 appears
 * quoted as "3.25", not as a number.
 */
package zalnerix.live.sdk.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

//按 String.valueOf 的文本输出 double
class JsonUtil$5 implements JsonSerializer<Double> {
        public JsonUtil$5() {
        }

        @Override
        public JsonElement serialize(Double src, Type typeOfSrc,
                             JsonSerializationContext context) {
            return new JsonPrimitive(String.valueOf(src));
        }
    }
