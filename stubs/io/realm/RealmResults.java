// Stand-in for Realm's io.realm.RealmResults (no native core here): the live result of a query, run again after each store change.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long seenVersion = -1;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        long version = realm.store.version + io.realm.internal.Table.modifications();
        if (rows == null || seenVersion != version) {
            seenVersion = version;
            rows = query.run();
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the objects matching when iteration starts, so changes in the loop don't skip any. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    /**
     * Always true, even after findAllAsync, since every query here runs synchronously; Realm
     * reports false for async results until they arrive.
     */
    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(0);
    }

    public E first(E defaultValue) {
        List<E> r = rows();
        return r.isEmpty() ? defaultValue : r.get(0);
    }

    public E last() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(r.size() - 1);
    }

    public E last(E defaultValue) {
        List<E> r = rows();
        return r.isEmpty() ? defaultValue : r.get(r.size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, query.getType()).restrictTo(new ArrayList<>(rows()));
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    public void deleteFromRealm(int location) {
        realm.checkInTransaction();
        realm.store.remove(rows().get(location));
    }

    public boolean deleteFirstFromRealm() {
        realm.checkInTransaction();
        List<E> r = rows();
        if (r.isEmpty()) {
            return false;
        }
        realm.store.remove(r.get(0));
        return true;
    }

    public boolean deleteLastFromRealm() {
        realm.checkInTransaction();
        List<E> r = rows();
        if (r.isEmpty()) {
            return false;
        }
        realm.store.remove(r.get(r.size() - 1));
        return true;
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> r = new ArrayList<>(rows());
        for (E e : r) {
            realm.store.remove(e);
        }
        return !r.isEmpty();
    }

    /**
     * Skips values that are neither numbers nor dates instead of throwing, as Realm does for
     * aggregates over unsupported field types, and turns dates into epoch milliseconds, so max and
     * min of a date field come back as a Long where Realm offers maxDate and minDate.
     */
    private List<Number> numbers(String fieldName) {
        ModelSchema schema = ModelSchema.of(query.getType());
        List<Number> values = new ArrayList<>();
        for (E e : rows()) {
            Object v = schema.get(e, fieldName);
            if (v instanceof Number) {
                values.add((Number) v);
            } else if (v instanceof java.util.Date) {
                values.add(((java.util.Date) v).getTime());
            }
        }
        return values;
    }

    public Number max(String fieldName) {
        Number best = null;
        for (Number n : numbers(fieldName)) {
            if (best == null || RealmQuery.compare(n, best) > 0) {
                best = n;
            }
        }
        return best;
    }

    public Number min(String fieldName) {
        Number best = null;
        for (Number n : numbers(fieldName)) {
            if (best == null || RealmQuery.compare(n, best) < 0) {
                best = n;
            }
        }
        return best;
    }

    public Number sum(String fieldName) {
        List<Number> values = numbers(fieldName);
        boolean floating = false;
        double d = 0;
        long l = 0;
        for (Number n : values) {
            if (n instanceof Double || n instanceof Float) {
                floating = true;
            }
            d += n.doubleValue();
            l += n.longValue();
        }
        return floating ? (Number) d : (Number) l;
    }

    public double average(String fieldName) {
        List<Number> values = numbers(fieldName);
        if (values.isEmpty()) {
            return 0;
        }
        double d = 0;
        for (Number n : values) {
            d += n.doubleValue();
        }
        return d / values.size();
    }
}
