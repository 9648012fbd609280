// Stand-in for the Firestore SDK's Query, written for this project: a filtered, ordered and
// limited view of one collection of the in-memory Firestore stand-in. Each builder call returns
// a new Query; get() runs it against the current documents: the where* filters (equality,
// array-contains, greater-than(-or-equal), numbers compared across Long/Double), then ordering
// (documents lacking an ordered field are left out, as in Firestore; ties and unordered queries
// go by document id; an inequality filter without orderBy orders by its field), then the
// startAfter cursor (the cursor snapshot's own values), then the limit - whatever order the
// builder calls came in.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK's Query, this class overrides neither equals nor hashCode, so two queries with
 * the same collection and clauses are unequal unless they are the same object.
 */
public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    /**
     * Only four operators exist here; the SDK's Query also has less-than, not-equal, in and
     * array-contains-any filters, and startAt, endAt and limitToLast methods, none of which this
     * stub offers.
     */
    private enum Operator {
        EQUAL,
        ARRAY_CONTAINS,
        GREATER_THAN,
        GREATER_THAN_OR_EQUAL
    }

    private static final class Filter {
        final String field;
        final Operator operator;
        final Object value;

        Filter(String field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }

        boolean matches(Map<String, Object> data) {
            if (!Values.hasPath(data, field)) {
                return false;
            }
            Object actual = Values.getPath(data, field);
            switch (operator) {
                case EQUAL:
                    return Values.valuesEqual(actual, value);
                case ARRAY_CONTAINS:
                    return actual instanceof List && Values.containsEqual((List<?>) actual, value);
                case GREATER_THAN:
                    return comparable(actual) && Values.compare(actual, value) > 0;
                case GREATER_THAN_OR_EQUAL:
                    return comparable(actual) && Values.compare(actual, value) >= 0;
                default:
                    return false;
            }
        }

        /** Range filters only match values of the operand's type (and never null or NaN). */
        private boolean comparable(Object actual) {
            if (value == null || Values.typeRank(actual) != Values.typeRank(value)) {
                return false;
            }
            return !(actual instanceof Double && ((Double) actual).isNaN())
                    && !(value instanceof Double && ((Double) value).isNaN());
        }

        boolean isInequality() {
            return operator == Operator.GREATER_THAN || operator == Operator.GREATER_THAN_OR_EQUAL;
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final Long limit;
    private final DocumentSnapshot startAfter;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.<Filter>emptyList(), Collections.<Order>emptyList(), null, null);
    }

    private Query(FirebaseFirestore firestore, String path, List<Filter> filters, List<Order> orders,
                  Long limit, DocumentSnapshot startAfter) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    private Query withFilter(String field, Operator operator, Object value) {
        checkField(field);
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(new Filter(field, operator, Values.normalize(value, false)));
        return new Query(firestore, path, newFilters, orders, limit, startAfter);
    }

    private static void checkField(String field) {
        if (field == null || field.isEmpty()) {
            throw new IllegalArgumentException("Field name must not be empty");
        }
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        return withFilter(field, Operator.EQUAL, value);
    }

    @NonNull
    public Query whereArrayContains(@NonNull String field, @NonNull Object value) {
        return withFilter(field, Operator.ARRAY_CONTAINS, value);
    }

    @NonNull
    public Query whereGreaterThan(@NonNull String field, @NonNull Object value) {
        return withFilter(field, Operator.GREATER_THAN, value);
    }

    @NonNull
    public Query whereGreaterThanOrEqualTo(@NonNull String field, @NonNull Object value) {
        return withFilter(field, Operator.GREATER_THAN_OR_EQUAL, value);
    }

    @NonNull
    public Query orderBy(@NonNull String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        checkField(field);
        List<Order> newOrders = new ArrayList<>(orders);
        newOrders.add(new Order(field, direction));
        return new Query(firestore, path, filters, newOrders, limit, startAfter);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, path, filters, orders, limit, startAfter);
    }

    /** Starts after {@code snapshot}'s position in this query's order (by its values when read). */
    @NonNull
    public Query startAfter(@NonNull DocumentSnapshot snapshot) {
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist");
        }
        return new Query(firestore, path, filters, orders, limit, snapshot);
    }

    /**
     * Only the no-argument get exists; the SDK's get(Source) overload for cache or server reads is
     * absent, and this task is always already complete.
     */
    @NonNull
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> matches = new ArrayList<>();
        List<Order> effectiveOrders = effectiveOrders();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.list(path)) {
            Map<String, Object> data = entry.getValue();
            if (!matchesFilters(data) || !hasOrderFields(data, effectiveOrders)) {
                continue;
            }
            matches.add(new DocumentSnapshot(new DocumentReference(firestore, entry.getKey()), data));
        }
        Comparator<DocumentSnapshot> comparator = comparator(effectiveOrders);
        Collections.sort(matches, comparator);
        if (startAfter != null) {
            List<DocumentSnapshot> after = new ArrayList<>();
            for (DocumentSnapshot snapshot : matches) {
                if (comparator.compare(snapshot, startAfter) > 0) {
                    after.add(snapshot);
                }
            }
            matches = after;
        }
        if (limit != null && matches.size() > limit) {
            matches = new ArrayList<>(matches.subList(0, (int) (long) limit));
        }
        return Tasks.forResult(new QuerySnapshot(matches));
    }

    private boolean matchesFilters(Map<String, Object> data) {
        for (Filter filter : filters) {
            if (!filter.matches(data)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasOrderFields(Map<String, Object> data, List<Order> orders) {
        for (Order order : orders) {
            if (!Values.hasPath(data, order.field)) {
                return false;
            }
        }
        return true;
    }

    private List<Order> effectiveOrders() {
        if (!orders.isEmpty()) {
            return orders;
        }
        for (Filter filter : filters) {
            if (filter.isInequality()) {
                return Collections.singletonList(new Order(filter.field, Direction.ASCENDING));
            }
        }
        return orders;
    }

    /** Orders by the given fields, then by document path in the direction of the last one. */
    private static Comparator<DocumentSnapshot> comparator(final List<Order> orders) {
        final Direction last = orders.isEmpty() ? Direction.ASCENDING : orders.get(orders.size() - 1).direction;
        return (a, b) -> {
            for (Order order : orders) {
                int c = Values.compare(Values.getPath(a.rawData(), order.field),
                        Values.getPath(b.rawData(), order.field));
                if (c != 0) {
                    return order.direction == Direction.ASCENDING ? c : -c;
                }
            }
            int c = a.getReference().getPath().compareTo(b.getReference().getPath());
            return last == Direction.ASCENDING ? c : -c;
        };
    }
}
