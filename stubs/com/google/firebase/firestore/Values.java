// Part of the Firestore stand-in written for this project (not an SDK class): how the in-memory
// store keeps values and compares them. Stored values are null, Boolean, Long, Double, String,
// Timestamp, DocumentReference, List and Map<String, Object>; everything written is normalised
// to these (ints to Long, floats to Double, Date to Timestamp, enums to their name, objects to
// maps by ClassMapper). Ordering follows Firestore's type order: null < booleans < numbers <
// timestamps < strings < references < arrays < maps.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private Values() {
    }

    /** Converts a value handed to set/add/update/where* into its stored form. */
    static Object normalize(Object value, boolean allowSentinels) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Timestamp || value instanceof DocumentReference) {
            return value;
        }
        if (value instanceof FieldValue) {
            if (!allowSentinels) {
                throw new IllegalArgumentException("FieldValue is not allowed here (inside an array or a query)");
            }
            return value;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        // A Character becomes a one-letter String here; the SDK's mapper rejects Characters with
        // an error asking for Strings.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Map keys must be strings, got " + entry.getKey());
                }
                result.put((String) entry.getKey(), normalize(entry.getValue(), allowSentinels));
            }
            return result;
        }
        // Any Collection, a Set included, is stored as a list here, and arrays below are too; the
        // SDK's mapper accepts only Lists and throws for other collections and for arrays.
        if (value instanceof Collection) {
            return normalizeList((Collection<?>) value);
        }
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                list.add(Array.get(value, i));
            }
            return normalizeList(list);
        }
        return ClassMapper.serialize(value, allowSentinels);
    }

    static List<Object> normalizeList(Collection<?> values) {
        List<Object> result = new ArrayList<>();
        for (Object item : values) {
            result.add(normalize(item, false));
        }
        return result;
    }

    /** Copies maps and lists so that stored data never shares mutable containers with callers. */
    static Object deepCopy(Object value) {
        if (value instanceof Map) {
            return deepCopyMap((Map<?, ?>) value);
        }
        if (value instanceof List) {
            return deepCopyList((List<?>) value);
        }
        return value;
    }

    static Map<String, Object> deepCopyMap(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put((String) entry.getKey(), deepCopy(entry.getValue()));
        }
        return copy;
    }

    static List<Object> deepCopyList(List<?> list) {
        List<Object> copy = new ArrayList<>(list.size());
        for (Object item : list) {
            copy.add(deepCopy(item));
        }
        return copy;
    }

    /** Resolves FieldValue sentinels in {@code newValue} against the value it replaces. */
    static Object resolve(Object newValue, Object oldValue) {
        if (newValue instanceof FieldValue) {
            return ((FieldValue) newValue).applyTo(oldValue);
        }
        if (newValue instanceof Map) {
            Map<?, ?> oldMap = oldValue instanceof Map ? (Map<?, ?>) oldValue : null;
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) newValue).entrySet()) {
                Object old = oldMap == null ? null : oldMap.get(entry.getKey());
                result.put((String) entry.getKey(), resolve(entry.getValue(), old));
            }
            return result;
        }
        return newValue;
    }

    /** Reads a field, following dots into nested maps ("a.b"). */
    static boolean hasPath(Map<String, Object> data, String path) {
        return lookup(data, path) != MISSING;
    }

    static Object getPath(Map<String, Object> data, String path) {
        Object value = lookup(data, path);
        return value == MISSING ? null : value;
    }

    private static final Object MISSING = new Object();

    private static Object lookup(Map<String, Object> data, String path) {
        if (data == null) {
            return MISSING;
        }
        if (data.containsKey(path)) {
            return data.get(path);
        }
        Object current = data;
        for (String segment : path.split("\\.", -1)) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) {
                return MISSING;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    static int typeRank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof DocumentReference) return 5;
        if (value instanceof List) return 6;
        if (value instanceof Map) return 7;
        return 8;
    }

    static boolean valuesEqual(Object a, Object b) {
        int rank = typeRank(a);
        if (rank != typeRank(b)) {
            return false;
        }
        if (rank == 2 || rank == 6 || rank == 7) {
            return compare(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    static boolean containsEqual(List<?> list, Object value) {
        for (Object item : list) {
            if (valuesEqual(item, value)) {
                return true;
            }
        }
        return false;
    }

    static int compare(Object a, Object b) {
        int rankA = typeRank(a);
        int rankB = typeRank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        switch (rankA) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return compareNumbers((Number) a, (Number) b);
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 6:
                return compareLists((List<?>) a, (List<?>) b);
            case 7:
                return compareMaps((Map<?, ?>) a, (Map<?, ?>) b);
            default:
                return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    private static int compareNumbers(Number a, Number b) {
        if (a instanceof Long && b instanceof Long) {
            return Long.compare(a.longValue(), b.longValue());
        }
        double x = a.doubleValue();
        double y = b.doubleValue();
        // NaN sorts before every other number and equals itself.
        if (Double.isNaN(x) || Double.isNaN(y)) {
            return Double.isNaN(x) ? (Double.isNaN(y) ? 0 : -1) : 1;
        }
        if (!Double.isInfinite(x) && !Double.isInfinite(y)) {
            // Compare exactly: a large long is not exact as a double.
            return exact(a).compareTo(exact(b));
        }
        return Double.compare(x == 0.0 ? 0.0 : x, y == 0.0 ? 0.0 : y);
    }

    private static java.math.BigDecimal exact(Number n) {
        return n instanceof Long ? java.math.BigDecimal.valueOf(n.longValue())
                : new java.math.BigDecimal(n.doubleValue());
    }

    private static int compareLists(List<?> a, List<?> b) {
        Iterator<?> i = a.iterator();
        Iterator<?> j = b.iterator();
        while (i.hasNext() && j.hasNext()) {
            int c = compare(i.next(), j.next());
            if (c != 0) {
                return c;
            }
        }
        return Boolean.compare(i.hasNext(), j.hasNext());
    }

    private static int compareMaps(Map<?, ?> a, Map<?, ?> b) {
        Iterator<? extends Map.Entry<?, ?>> i = new TreeMap<>(a).entrySet().iterator();
        Iterator<? extends Map.Entry<?, ?>> j = new TreeMap<>(b).entrySet().iterator();
        while (i.hasNext() && j.hasNext()) {
            Map.Entry<?, ?> x = i.next();
            Map.Entry<?, ?> y = j.next();
            int c = ((String) x.getKey()).compareTo((String) y.getKey());
            if (c == 0) {
                c = compare(x.getValue(), y.getValue());
            }
            if (c != 0) {
                return c;
            }
        }
        return Boolean.compare(i.hasNext(), j.hasNext());
    }
}
