package com.evmevik.core.engine.pipeline.controllers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.contract.BaseType;
import com.evmevik.core.engine.log.MLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A utility class for dumping objects to JSON.
 */
public class ObjectDumper implements _Core_ {

    /**
     * Class names written as plain JSON values without recursion; primitive names such as "int"
     * appear because reflection boxes field values, and the boxed name is what gets matched.
     */
    public static final List<String> simpleTypeNames = Arrays.asList(
            String.class.getName(), Character.class.getName(),
            Boolean.class.getName(),
            Byte.class.getName(), Double.class.getName(), Float.class.getName(),
            Integer.class.getName(),
            Long.class.getName(), Short.class.getName(),
            int.class.getName(), float.class.getName(),
            boolean.class.getName(),
            long.class.getName(), byte.class.getName(),
            char.class.getName(), double.class.getName(),
            short.class.getName(),
            AtomicBoolean.class.getName(), AtomicInteger.class.getName(), AtomicLong.class.getName());

    /**
     * Objects of this type are written with toString() and never recursed into or tracked as
     * references.
     */
    public static final Class<?> baseTypeClass = BaseType.class;

    /**
     * Rule that decides which objects the dumper handles.
     */
    public interface Condition {

        /**
         * Returns whether an object of the given type is included for dumping.
         *
         * @return true if the object is included, false otherwise.
         */
        boolean isIncluded(Object target, Class<?> type);

        /**
         * Returns whether an object of the given type is excluded from dumping.
         *
         * @return true if the object is excluded, false otherwise.
         */
        boolean isExcluded(Object target, Class<?> type);

    }

    /**
     * Custom converter tried before reflective dumping; the first interpreter whose canInterpret
     * returns true wins.
     */
    public interface Interpreter {

        /**
         * Returns whether this interpreter can handle the target.
         *
         * @param target current target.
         * @param type   current target's type.
         * @return true if given the type can interpret, false otherwise
         */
        boolean canInterpret(Object target, Class<?> type);

        /**
         * Create JSONObject persistent from the base type object.
         *
         * @param target  the base type object instance.
         * @param filter  the object dumper filter, which determine what should include.
         * @param context the record of already dumped objects.
         * @return JSONObject persist from the target.
         */
        JSONObject toJson(@NonNull Object target, @NonNull Condition filter, @NonNull ObjectArchives context);
    }

    /**
     * The Object re-references record for JSON mapping.
     */
    public static class ObjectArchives implements _Core_ {

        /**
         * Only hash codes are kept, so two distinct objects with equal hashCode() are treated as
         * the same reference, and the second is written as a back-reference.
         */
        public final Set<Integer> hashCodes;

        public ObjectArchives() {
            this.hashCodes = new HashSet<>();
        }

        public boolean containsHash(Object object) {

            return hashCodes.contains(object.hashCode());
        }

        public void addHash(Object object) {

            hashCodes.add(object.hashCode());
        }

    }

    public static final List<String> shallowTypeNames = Arrays.asList(
            StringBuilder.class.getName(),
            StringBuffer.class.getName(),
            AtomicBoolean.class.getName(),
            AtomicInteger.class.getName(),
            AtomicLong.class.getName(),
            CountDownLatch.class.getName());

    public static final List<Interpreter> interpreters =
            Collections.singletonList(new ConcurrentObjectInterpreter());

    public final Condition condition;
    public final ObjectArchives archives;
    public int depth;

    /**
     * Constructor.
     *
     * @param condition the rule to dump the object.
     */
    public ObjectDumper(@NonNull Condition condition) {

        this(condition, new ObjectArchives());
    }

    /**
     * Constructor.
     *
     * @param condition the rule to dump the object.
     * @param archives  the JSON object re-references record.
     */
    public ObjectDumper(@NonNull Condition condition,
                        @NonNull ObjectArchives archives) {

        this.archives = archives;
        this.condition = condition;
    }

    /**
     * Dump the target to JSON.
     *
     * @param target The target of dumping.
     */
    public JSONObject dump(@NonNull Object target) {

        return dumpObject(target, target.getClass(), new JSONObject());
    }

    /**
     * Dump the target to JSON.
     *
     * @param target The target of dumping.
     * @param clazz  The target's type.
     * @param json   The intermediate JSONObject.
     */
    public final JSONObject dumpObject(Object target, Class<?> clazz, JSONObject json) {
        // Counted per instance and undone in finally, so one dumper is not safe to share across
        // threads dumping at once.
        depth++;
        try {
            JSONObject outJson = new JSONObject();
            // limit the nesting depth of recursive dumping
            if (depth >= 16) {
                return outJson;
            }
            if (!isDumpable(target, clazz)) {
                return json;
            }
            // Only fields declared on this exact class; inherited fields are picked up by the
            // superclass recursion below.
            Field[] fields = clazz.getDeclaredFields();
            if (fields.length > 0) {

                // The hash is recorded before fields are walked, so a field pointing back to this
                // object becomes a hash_code reference instead of looping.
                if (isReferenceType(target, clazz)) {
                    // mark the hash,in case of re references
                    outJson.put("hash_code", target.hashCode());
                    archives.addHash(target);
                }

                for (Field field : fields) {
                    // Needed to read private fields; throws on modules or platforms that forbid
                    // access, landing in the catch below.
                    field.setAccessible(true);
                    Object value = field.get(target);
                    if (value == null) {
                        outJson.put(field.getName(), null);
                        continue;
                    }
                    Class<?> valClass = value.getClass();
                    // "[L" marks arrays of objects only; primitive arrays such as int[] skip this
                    // and fall to interpretation or reflection.
                    if (valClass.getName().startsWith("[L")) {
                        value = filterDumpable((Object[]) value);
                    }
                    if (shouldDumpField(field, value, valClass)) {
                        if (isReferenceType(value, valClass)
                                && archives.containsHash(value)) {

                            // re references
                            JSONObject refer = new JSONObject();
                            refer.put("hash_code", value.hashCode());
                            outJson.put(field.getName(), refer);
                            continue;
                        }
                        putFieldValue(field, value, valClass, outJson);
                    }
                }
                // A JSONObject always prints at least "{}", so this is never empty and every class
                // level with fields gets an entry, even an empty one.
                if (!outJson.toString().isEmpty()) {
                    json.put(clazz.getName(), outJson);
                }
            }

            Class<?> superClass = clazz.getSuperclass();
            if (superClass != null && !condition.isExcluded(target, superClass)) {
                // Each superclass is dumped into the same json under its own class name, so a
                // subclass and parent appear as sibling keys.
                return dumpObject(target, superClass, json);
            }
            return json;
        } catch (Exception | Error e) {
            e.printStackTrace();
            MLog.error("ObjectDumper", "Dump error: " + e.toString());
            return json;
        } finally {
            depth--;
        }
    }

    public final void putFieldValue(Field field, Object value, Class<?> valClass, JSONObject outJson) throws JSONException {

        String valueClassName = valClass.getName();
        Object val = value;

        if (!simpleTypeNames.contains(valueClassName)) {
            // Decided by the declared field type, so an enum held in an Object field is not named
            // here and goes through reflective dumping.
            if (field.getType().isEnum()) {
                val = ((Enum) val).name();
            } else if (shallowTypeNames.contains(valueClassName)) {
                val = val.toString();
            } else if (baseTypeClass.isInstance(value)) {
                val = val.toString();
            } else if (valueClassName.startsWith("[L")) {
                JSONArray array = new JSONArray();
                for (Object each : (Object[]) value) {
                    // Safe only because filterDumpable already dropped null elements.
                    Class<?> elementType = each.getClass();
                    if (simpleTypeNames.contains(elementType.getName())) {
                        array.put(each);
                        continue;
                    }
                    Object interpretValue = interpret(each, elementType);
                    if (interpretValue == null) {
                        interpretValue = dumpObject(each, elementType, new JSONObject());
                    }
                    array.put(interpretValue);
                }
                val = array;
            } else {
                Object interpretValue = interpret(value, valClass);
                if (interpretValue == null) {
                    val = dumpObject(value, valClass, new JSONObject());
                } else {
                    val = interpretValue;
                }
            }
        }
        // JSON numbers cannot be NaN, so NaN is stored as the string "NaN"; infinities are not
        // handled here.
        if (val instanceof Number && Double.isNaN(((Number)val).doubleValue())) {
            outJson.put(field.getName(), "" + val);
        } else {
            outJson.put(field.getName(), val);
        }
    }

    /**
     * Drops nulls and excluded elements; the result is always an Object[] regardless of the
     * input's component type.
     */
    public final Object[] filterDumpable(Object[] objects) {
        List<Object> filteredObjects = new ArrayList<>();
        for (Object o : objects) {
            if (o != null && isDumpable(o, o.getClass())) {
                filteredObjects.add(o);
            }
        }
        return filteredObjects.toArray();
    }

    public final boolean shouldDumpField(Field field, Object value, Class<?> valClass) {
        // Static final constants are skipped; plain static fields are still dumped.
        if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
            return false;
        }
        if (valClass.getName().startsWith("[L")) {
            // Empty arrays, including ones emptied by filterDumpable, are left out of the output
            // entirely.
            return ((Object[]) value).length > 0;
        }
        // Enums bypass the condition and are always written.
        return valClass.isEnum() || isDumpable(value, valClass);
    }

    /**
     * Simple values, collections and BaseType objects are not tracked and never replaced by
     * hash_code references.
     */
    public final boolean isReferenceType(Object value, Class<?> valClass) {

        String valClassName = valClass.getName();
        return !(simpleTypeNames.contains(valClassName)
                || value instanceof Collection
                || baseTypeClass.isInstance(value));
    }

    public final boolean isDumpable(Object target, Class<?> clazz) {

        // Both checks must pass; exclusion overrides inclusion.
        return condition.isIncluded(target, clazz)
                && !condition.isExcluded(target, clazz);
    }

    @Nullable
    public final Object interpret(Object target, Class<?> type) {

        for (int i = 0; i < interpreters.size(); i++) {
            if (interpreters.get(i).canInterpret(target, type)) {
                return (interpreters.get(i)).toJson(target, condition, archives);
            }
        }
        return null;
    }

}
