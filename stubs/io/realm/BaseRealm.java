// Stand-in for Realm's io.realm.BaseRealm (no native core here): what generated proxies ask of the Realm they live in, and the thread's object context they are built from.
package io.realm;

import io.realm.internal.Row;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    /** The Realm, row and column keys that the next proxy constructed on this thread binds to. */
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);
    public static final ThreadLocal<RealmObjectContext> l = objectContext;
    public static final ThreadLocal<RealmObjectContext> objectContextHolder = objectContext;

    final long threadId = Thread.currentThread().getId();
    /** threadId, under the name other generated proxies read it by. */
    final long a_4 = threadId;

    public abstract String getPath();

    public abstract boolean isClosed();

    public abstract RealmSchema getSchema();

    /** A proxy for the row of a class's table. */
    public abstract <E extends RealmModel> E get(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields);

    /**
     * Only closure is checked here; Realm's own check also throws when the instance is used from a
     * thread other than the one that opened it.
     */
    public void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    // The same under the names other generated proxies call them by.
    public void b() {
        checkIfValid();
    }

    public RealmSchema w() {
        return getSchema();
    }

    public <E extends RealmModel> E q(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        return get(clazz, rowKey, acceptDefaultValue, excludeFields);
    }

    public static class e_2 {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields = Collections.emptyList();

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public List<String> getExcludedFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }

        public void g(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            set(realm, row, columnInfo, acceptDefaultValue, excludeFields);
        }

        public BaseRealm e() {
            return realm;
        }

        public Row f() {
            return row;
        }

        public ColumnInfo c() {
            return columnInfo;
        }

        public boolean b() {
            return acceptDefaultValue;
        }

        public List<String> d() {
            return excludeFields;
        }

        public void a() {
            clear();
        }
    }

    public static class ObjectContext extends e_2 {
    }

    public static final class RealmObjectContext extends ObjectContext {
    }
}
