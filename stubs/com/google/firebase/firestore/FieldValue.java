// Stand-in for the Firestore SDK's FieldValue, written for this project: the write sentinels the
// app uses (increment, arrayUnion, arrayRemove). The in-memory store applies them to the
// document's current value when a set/add/update is written.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only increment, arrayUnion and arrayRemove exist here; the SDK's FieldValue also offers delete()
 * and serverTimestamp().
 */
public abstract class FieldValue {

    FieldValue() {
    }

    /** Returns the value the field gets when this sentinel is applied to {@code current}. */
    @Nullable
    abstract Object applyTo(@Nullable Object current);

    @NonNull
    public static FieldValue increment(long l) {
        return new Increment(l);
    }

    @NonNull
    public static FieldValue increment(double l) {
        return new Increment(l);
    }

    @NonNull
    public static FieldValue arrayUnion(@NonNull Object... elements) {
        return new ArrayUnion(Values.normalizeList(Arrays.asList(elements)));
    }

    @NonNull
    public static FieldValue arrayRemove(@NonNull Object... elements) {
        return new ArrayRemove(Values.normalizeList(Arrays.asList(elements)));
    }

    private static final class Increment extends FieldValue {
        private final Number operand; // Long or Double

        Increment(Number operand) {
            this.operand = operand;
        }

        @Override
        Object applyTo(Object current) {
            // A field that is missing or not a number is replaced by the operand.
            if (!(current instanceof Long) && !(current instanceof Double)) {
                return operand;
            }
            if (current instanceof Long && operand instanceof Long) {
                long a = (Long) current;
                long b = (Long) operand;
                long sum = a + b;
                // Integer overflow saturates instead of wrapping.
                if (((a ^ sum) & (b ^ sum)) < 0) {
                    return a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
                }
                return sum;
            }
            return ((Number) current).doubleValue() + operand.doubleValue();
        }
    }

    private static final class ArrayUnion extends FieldValue {
        private final List<Object> elements;

        ArrayUnion(List<Object> elements) {
            this.elements = elements;
        }

        @Override
        Object applyTo(Object current) {
            List<Object> result = new ArrayList<>();
            if (current instanceof List) {
                result.addAll(Values.deepCopyList((List<?>) current));
            }
            for (Object element : elements) {
                if (!Values.containsEqual(result, element)) {
                    result.add(Values.deepCopy(element));
                }
            }
            return result;
        }
    }

    private static final class ArrayRemove extends FieldValue {
        private final List<Object> elements;

        ArrayRemove(List<Object> elements) {
            this.elements = elements;
        }

        @Override
        Object applyTo(Object current) {
            List<Object> result = new ArrayList<>();
            if (current instanceof List) {
                for (Object item : (List<?>) current) {
                    if (!Values.containsEqual(elements, item)) {
                        result.add(Values.deepCopy(item));
                    }
                }
            }
            return result;
        }
    }
}
