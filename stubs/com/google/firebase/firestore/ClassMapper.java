// Part of the Firestore stand-in written for this project (not an SDK class): turns the app's
// model objects (Kotlin data classes, POJOs) into stored maps and back, by reflection on their
// instance fields. A property's stored name is its field name, or the value of @PropertyName on
// the field, its getter or its setter. A @DocumentId property is left out when writing and gets
// the document's id when reading. Reading needs a no-argument constructor (Kotlin emits one when
// every constructor parameter has a default); stored numbers are converted to the field's
// numeric type, lists/maps/nested objects follow the field's generic type, enums come from their
// names, a Date field accepts a Timestamp. Fields missing from the document keep their defaults.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

final class ClassMapper {
    private ClassMapper() {
    }

    private static final class Property {
        final Field field;
        final String name;
        final boolean documentId;

        Property(Field field, String name, boolean documentId) {
            this.field = field;
            this.name = name;
            this.documentId = documentId;
        }
    }

    private static final Map<Class<?>, List<Property>> CACHE = new ConcurrentHashMap<>();

    private static List<Property> properties(Class<?> type) {
        List<Property> cached = CACHE.get(type);
        if (cached != null) {
            return cached;
        }
        List<Property> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // Every instance field, private ones included, becomes a property and is read and written
        // directly, while the SDK's mapper finds properties through public getters, setters and
        // fields and uses the getter when there is one.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.getName().contains("$") || !seen.add(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Method getter = accessor(c, field, true);
                Method setter = accessor(c, field, false);
                String name = field.getName();
                PropertyName named = field.getAnnotation(PropertyName.class);
                if (named == null && getter != null) named = getter.getAnnotation(PropertyName.class);
                if (named == null && setter != null) named = setter.getAnnotation(PropertyName.class);
                if (named != null) {
                    name = named.value();
                }
                boolean documentId = field.isAnnotationPresent(DocumentId.class)
                        || getter != null && getter.isAnnotationPresent(DocumentId.class)
                        || setter != null && setter.isAnnotationPresent(DocumentId.class);
                result.add(new Property(field, name, documentId));
            }
        }
        CACHE.put(type, result);
        return result;
    }

    /** Finds the getter (getFoo/isFoo, or isFoo itself for a Kotlin "isFoo" property) or setter of a field. */
    private static Method accessor(Class<?> owner, Field field, boolean getter) {
        String name = field.getName();
        String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        List<String> candidates = new ArrayList<>();
        boolean kotlinIs = name.length() > 2 && name.startsWith("is") && Character.isUpperCase(name.charAt(2));
        if (getter) {
            candidates.add("get" + capitalized);
            candidates.add("is" + capitalized);
            if (kotlinIs) candidates.add(name);
        } else {
            candidates.add("set" + capitalized);
            if (kotlinIs) candidates.add("set" + name.substring(2));
        }
        for (Method method : owner.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || !candidates.contains(method.getName())) {
                continue;
            }
            if (method.getParameterTypes().length == (getter ? 0 : 1)) {
                return method;
            }
        }
        return null;
    }

    /** Object to stored map. */
    static Map<String, Object> serialize(Object object, boolean allowSentinels) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Property property : properties(object.getClass())) {
            if (property.documentId) {
                continue;
            }
            Object value;
            try {
                value = property.field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Could not read " + property.field, e);
            }
            result.put(property.name, Values.normalize(value, allowSentinels));
        }
        return result;
    }

    /** Stored map to an instance of {@code type}; {@code reference} fills the @DocumentId property. */
    @SuppressWarnings("unchecked")
    static <T> T deserialize(Map<String, Object> data, Class<T> type, DocumentReference reference) {
        if (type == Object.class || Map.class.isAssignableFrom(type)) {
            if (type.isInterface() || type == Object.class) {
                return (T) Values.deepCopyMap(data);
            }
            Map<String, Object> map = (Map<String, Object>) newInstance(type);
            map.putAll(Values.deepCopyMap(data));
            return (T) map;
        }
        T instance = newInstance(type);
        // Document keys with no matching property are skipped silently, while the SDK's mapper
        // logs a warning for each one.
        for (Property property : properties(type)) {
            Object value;
            if (property.documentId) {
                if (reference == null) {
                    continue;
                }
                Class<?> fieldType = property.field.getType();
                if (fieldType == String.class) {
                    value = reference.getId();
                } else if (fieldType == DocumentReference.class) {
                    value = reference;
                } else {
                    throw fail("@DocumentId is on " + property.field + ", which is not a String or DocumentReference");
                }
            } else if (data.containsKey(property.name)) {
                value = convert(data.get(property.name), property.field.getGenericType(), property.name);
                if (value == null && property.field.getType().isPrimitive()) {
                    continue;
                }
            } else {
                continue;
            }
            try {
                property.field.set(instance, value);
            } catch (IllegalAccessException e) {
                throw fail("could not set " + property.field + ": " + e);
            }
        }
        return instance;
    }

    private static <T> T newInstance(Class<T> type) {
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            throw fail("class " + type.getName() + " is abstract or an interface");
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw fail("class " + type.getName() + " does not define a no-argument constructor");
        } catch (ReflectiveOperationException e) {
            throw fail("could not create " + type.getName() + ": " + e);
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return rawClass(((ParameterizedType) type).getRawType());
        if (type instanceof WildcardType) return rawClass(((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        throw fail("unsupported type " + type);
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[index];
        }
        return Object.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type, String path) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            return null;
        }
        if (raw == Object.class) {
            return Values.deepCopy(value);
        }
        if (raw == String.class) {
            if (value instanceof String) return value;
            throw mismatch(value, raw, path);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) return value;
            throw mismatch(value, raw, path);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            if (!(value instanceof Number)) throw mismatch(value, raw, path);
            return convertNumber((Number) value, raw, path);
        }
        if (raw == Timestamp.class) {
            if (value instanceof Timestamp) return value;
            throw mismatch(value, raw, path);
        }
        if (raw == Date.class) {
            if (value instanceof Timestamp) return ((Timestamp) value).toDate();
            throw mismatch(value, raw, path);
        }
        if (raw == DocumentReference.class) {
            if (value instanceof DocumentReference) return value;
            throw mismatch(value, raw, path);
        }
        if (raw.isEnum()) {
            if (value instanceof String) {
                for (Object constant : raw.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(value)) return constant;
                }
                throw fail("no constant " + value + " in " + raw.getName() + " (field " + path + ")");
            }
            throw mismatch(value, raw, path);
        }
        if (Collection.class.isAssignableFrom(raw) || raw == Iterable.class) {
            if (!(value instanceof List)) throw mismatch(value, raw, path);
            Collection collection;
            if (!raw.isInterface() && !Modifier.isAbstract(raw.getModifiers())) {
                collection = (Collection) newInstance(raw);
            } else if (SortedSet.class.isAssignableFrom(raw)) {
                collection = new TreeSet();
            } else if (Set.class.isAssignableFrom(raw)) {
                collection = new LinkedHashSet();
            } else {
                collection = new ArrayList();
            }
            Type elementType = typeArgument(type, 0);
            int i = 0;
            for (Object item : (List<?>) value) {
                collection.add(convert(item, elementType, path + "[" + i++ + "]"));
            }
            return collection;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof Map)) throw mismatch(value, raw, path);
            Map map;
            if (!raw.isInterface() && !Modifier.isAbstract(raw.getModifiers())) {
                map = (Map) newInstance(raw);
            } else if (SortedMap.class.isAssignableFrom(raw)) {
                map = new TreeMap();
            } else {
                map = new LinkedHashMap();
            }
            Type valueType = typeArgument(type, 1);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys are copied whatever the declared key type is, while the SDK's mapper
                // accepts only map fields with String keys.
                map.put(entry.getKey(), convert(entry.getValue(), valueType, path + "." + entry.getKey()));
            }
            return map;
        }
        // Array fields are filled from stored lists here, while the SDK's mapper rejects arrays
        // and asks for Lists.
        if (raw.isArray()) {
            if (!(value instanceof List)) throw mismatch(value, raw, path);
            List<?> list = (List<?>) value;
            Object array = java.lang.reflect.Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                java.lang.reflect.Array.set(array, i, convert(list.get(i), raw.getComponentType(), path + "[" + i + "]"));
            }
            return array;
        }
        if (value instanceof Map) {
            return deserialize((Map<String, Object>) value, raw, null);
        }
        throw mismatch(value, raw, path);
    }

    private static Object convertNumber(Number number, Class<?> raw, String path) {
        if (raw == double.class || raw == Double.class) return number.doubleValue();
        if (raw == float.class || raw == Float.class) return number.floatValue();
        if (raw == Number.class) return number;
        long min;
        long max;
        if (raw == long.class || raw == Long.class) {
            min = Long.MIN_VALUE;
            max = Long.MAX_VALUE;
        } else if (raw == int.class || raw == Integer.class) {
            min = Integer.MIN_VALUE;
            max = Integer.MAX_VALUE;
        } else if (raw == short.class || raw == Short.class) {
            min = Short.MIN_VALUE;
            max = Short.MAX_VALUE;
        } else if (raw == byte.class || raw == Byte.class) {
            min = Byte.MIN_VALUE;
            max = Byte.MAX_VALUE;
        } else {
            throw fail("cannot store a number in a " + raw.getName() + " (field " + path + ")");
        }
        long whole;
        if (number instanceof Double) {
            double d = number.doubleValue();
            // A double goes into an integral field by truncation (e.g. a count raised by increment(1.0)).
            if (Double.isNaN(d) || d < min || d > max) {
                throw fail("value " + d + " does not fit a " + raw.getName() + " (field " + path + ")");
            }
            whole = (long) d;
        } else {
            whole = number.longValue();
            if (whole < min || whole > max) {
                throw fail("value " + whole + " does not fit a " + raw.getName() + " (field " + path + ")");
            }
        }
        if (raw == long.class || raw == Long.class) return whole;
        if (raw == int.class || raw == Integer.class) return (int) whole;
        if (raw == short.class || raw == Short.class) return (short) whole;
        return (byte) whole;
    }

    private static RuntimeException mismatch(Object value, Class<?> target, String path) {
        return fail("cannot convert a " + value.getClass().getSimpleName() + " to " + target.getName()
                + " (field " + path + ")");
    }

    private static RuntimeException fail(String message) {
        return new RuntimeException("Could not deserialize object: " + message);
    }
}
