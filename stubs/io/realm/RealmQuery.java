// Stand-in for Realm's io.realm.RealmQuery (no native core here): conditions, groups, sorting and limits over a store's objects.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Deque;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class RealmQuery<E> {

    interface Condition {
        boolean test(Object object);
    }

    /** Conditions are ANDed; or() starts a new AND-run, and a group is any run matching. */
    private static final class Group {
        final List<List<Condition>> runs = new ArrayList<>();
        boolean negateNext;

        Group() {
            runs.add(new ArrayList<>());
        }

        boolean test(Object object) {
            for (List<Condition> run : runs) {
                boolean all = true;
                for (Condition c : run) {
                    if (!c.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final ModelSchema schema;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private long limit = -1;
    private String distinctField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.schema = ModelSchema.of(clazz);
        groups.push(new Group());
    }

    // ---- field access, with "link.field" paths through linked objects and lists

    private void checkPath(String fieldName) {
        ModelSchema s = schema;
        String[] parts = fieldName.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            java.lang.reflect.Field f = s.field(parts[i]);
            if (i < parts.length - 1) {
                Class<?> next = f.getType();
                if (RealmList.class.isAssignableFrom(next)) {
                    java.lang.reflect.Type t = f.getGenericType();
                    next = (Class<?>) ((java.lang.reflect.ParameterizedType) t).getActualTypeArguments()[0];
                }
                s = ModelSchema.of(next);
            }
        }
    }

    /** Every value the path reaches (several when it goes through a list). */
    private static List<Object> values(Object object, String[] parts, int index) {
        List<Object> result = new ArrayList<>();
        if (object == null) {
            result.add(null);
            return result;
        }
        Object value = ModelSchema.of(object.getClass()).get(object, parts[index]);
        if (index == parts.length - 1) {
            result.add(value);
        } else if (value instanceof RealmList) {
            for (Object item : (RealmList<?>) value) {
                result.addAll(values(item, parts, index + 1));
            }
        } else {
            result.addAll(values(value, parts, index + 1));
        }
        return result;
    }

    private RealmQuery<E> add(String fieldName, Condition leaf) {
        checkPath(fieldName);
        final String[] parts = fieldName.split("\\.");
        Condition condition = object -> {
            for (Object v : values(object, parts, 0)) {
                if (leaf.test(v)) {
                    return true;
                }
            }
            return false;
        };
        return addCondition(condition);
    }

    private RealmQuery<E> addCondition(Condition condition) {
        Group group = groups.peek();
        if (group.negateNext) {
            final Condition inner = condition;
            condition = object -> !inner.test(object);
            group.negateNext = false;
        }
        group.runs.get(group.runs.size() - 1).add(condition);
        return this;
    }

    private static boolean same(Object stored, Object value, Case casing) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (stored instanceof Number && value instanceof Number) {
            return compare(stored, value) == 0;
        }
        if (stored instanceof String && value instanceof String && casing == Case.INSENSITIVE) {
            return ((String) stored).equalsIgnoreCase((String) value);
        }
        if (stored instanceof byte[] && value instanceof byte[]) {
            return Arrays.equals((byte[]) stored, (byte[]) value);
        }
        return stored.equals(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if ((a instanceof Double || a instanceof Float) || (b instanceof Double || b instanceof Float)) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return ((Comparable) a).compareTo(b);
    }

    /**
     * Lowercases every character with the root locale, whereas Realm's case-insensitive matching
     * covers only Latin letters up to Latin Extended B, so other scripts can match here where
     * Realm would not.
     */
    private static String fold(String s, Case casing) {
        return casing == Case.INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s;
    }

    // ---- equality

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, byte[] value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> !same(v, value, casing));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return add(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return add(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, v -> {
            for (String value : values) {
                if (same(v, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values);
    }

    private RealmQuery<E> inValues(String fieldName, Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, v -> {
            for (Object value : values) {
                if (same(v, value, Case.SENSITIVE)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        // A field of any other type simply never matches here, whereas Realm accepts isEmpty and
        // isNotEmpty only on string, binary and list fields and throws IllegalArgumentException
        // for the rest.
        return add(fieldName, v -> v instanceof String ? ((String) v).isEmpty()
                : v instanceof Collection ? ((Collection<?>) v).isEmpty()
                : v instanceof byte[] && ((byte[]) v).length == 0);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, v -> v instanceof String ? !((String) v).isEmpty()
                : v instanceof Collection ? !((Collection<?>) v).isEmpty()
                : v instanceof byte[] && ((byte[]) v).length > 0);
    }

    // ---- ranges

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return add(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return greaterThanOrEqualTo(fieldName, (long) value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return add(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return add(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return add(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    // ---- strings

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && fold((String) v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && fold((String) v, casing).startsWith(fold(value, casing)));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && fold((String) v, casing).endsWith(fold(value, casing)));
    }

    // ---- grouping

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup() for endGroup().");
        }
        Group group = groups.pop();
        return addCondition(group::test);
    }

    public RealmQuery<E> or() {
        Group group = groups.peek();
        group.runs.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        groups.peek().negateNext = true;
        return this;
    }

    // ---- order and size

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        checkPath(fieldName);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (int i = 0; i < fieldNames.length; i++) {
            sort(fieldNames[i], sortOrders[i]);
        }
        return this;
    }

    public RealmQuery<E> distinct(String fieldName) {
        checkPath(fieldName);
        distinctField = fieldName;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    // ---- running

    /** The matching objects of the store, in insertion order unless sorted. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup() for beginGroup().");
        }
        Group top = groups.peek();
        List<E> result = new ArrayList<>();
        for (Object object : realm.objects(clazz)) {
            if (top.test(object)) {
                result.add((E) object);
            }
        }
        if (distinctField != null) {
            List<E> unique = new ArrayList<>();
            List<Object> seen = new ArrayList<>();
            String[] parts = distinctField.split("\\.");
            for (E e : result) {
                Object key = values(e, parts, 0).get(0);
                boolean found = false;
                for (Object s : seen) {
                    if (same(s, key, Case.SENSITIVE)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    seen.add(key);
                    unique.add(e);
                }
            }
            result = unique;
        }
        if (!sortFields.isEmpty()) {
            result.sort((a, b) -> {
                for (int i = 0; i < sortFields.size(); i++) {
                    String[] parts = sortFields.get(i).split("\\.");
                    int c = compare(values(a, parts, 0).get(0), values(b, parts, 0).get(0));
                    if (c != 0) {
                        return sortOrders.get(i) == Sort.ASCENDING ? c : -c;
                    }
                }
                return 0;
            });
        }
        if (limit >= 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    /**
     * Runs on the calling thread, so the results are complete on first access, whereas Realm
     * queries in the background, hands back results that are not loaded yet and needs a Looper
     * thread.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> result = run();
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * Gives the first match, or null, at once, whereas Realm hands back a placeholder object that
     * is filled in later and is never null.
     */
    public E findFirstAsync() {
        return findFirst();
    }

    public long count() {
        return run().size();
    }

    public Number max(String fieldName) {
        return findAll().max(fieldName);
    }

    public Number min(String fieldName) {
        return findAll().min(fieldName);
    }

    public Number sum(String fieldName) {
        return findAll().sum(fieldName);
    }

    public double average(String fieldName) {
        return findAll().average(fieldName);
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    /** Keeps only the given objects (a query on results). */
    RealmQuery<E> restrictTo(List<E> objects) {
        final java.util.Set<Object> members = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        members.addAll(objects);
        return addCondition(members::contains);
    }

    Class<E> getType() {
        return clazz;
    }

    Realm getRealm() {
        return realm;
    }
}
