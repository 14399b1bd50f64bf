/*
 * Binds NamedKey objects to rows of the "ServiceProductGroup" table, whose three String columns
 * are id, name and key. ServiceProductGroupColumnInfo looks up each column's index by name in the
 * opened schema. Every accessor then reads or writes the bound row through proxyState, which
 * realm$injectObjectContext fills once from the thread-local BaseRealm.objectContext. That context
 * must be set just before a proxy is constructed and cleared right after, as newProxyInstance and
 * copyOrUpdate do. copyOrUpdate, copy and update turn an unmanaged NamedKey into a managed one
 * through OsObjectBuilder, insert and insertList write rows without creating proxies, and
 * createDetachedCopy goes the other way.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.services.local.model.NamedKey;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for NamedKey, stored under the schema name "ServiceProductGroup"; "id" is the primary
 * key. Overrides the model's open properties and its accessors (NamedKeyRealmProxyInterface) so they read and write this
 * proxy's row.
 */
public class ServiceProductGroupRealmProxy extends NamedKey
    implements RealmObjectProxy, NamedKeyRealmProxyInterface {

    /**
     * Caches the column index of each field of "ServiceProductGroup". The indexes are looked up by
     * column name in the schema of the opened file, so the accessors keep working whatever order
     * the columns are stored in.
     */
    static final class ServiceProductGroupColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long keyIndex;
        long maxColumnIndexValue;

        ServiceProductGroupColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 passed to the superclass matches the three addColumnDetails calls below, so a
            // new field needs both changed.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ServiceProductGroup");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            // The highest column index in the stored schema. copy and update pass it to
            // OsObjectBuilder, so every index above must lie within it.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments are cast to this class, so copying from or into another ColumnInfo
            // subclass throws ClassCastException. All three indexes and maxColumnIndexValue are
            // copied, which leaves dst interchangeable with src.
            final ServiceProductGroupColumnInfo srcInfo = (ServiceProductGroupColumnInfo) src;
            final ServiceProductGroupColumnInfo dstInfo = (ServiceProductGroupColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ServiceProductGroupColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. That method uses this null check so it runs
     * at most once per proxy.
     */
    private ProxyState<NamedKey> proxyState;

    ServiceProductGroupRealmProxy() {
        // Reads the row, column info and flags from the thread-local context, so the caller must
        // fill that context before calling new. Marking construction finished afterwards moves
        // later setter calls out of the under-construction branch of setStringColumn.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // Whatever was last set on this thread's context is taken as it is. newProxyInstance and
        // copyOrUpdate set it immediately before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ServiceProductGroupColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- column access

    private String getStringColumn(long columnIndex) {
        // The Realm is checked on every read before the row is touched, which is why the getters
        // go through this helper instead of reading the row directly.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnIndex);
    }

    private void setStringColumn(long columnIndex, String value, String fieldName) {
        // Null is rejected before either branch, so a null still throws even where a non-null
        // write would be dropped during construction. All three columns are declared required in
        // createExpectedObjectSchemaInfo.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
        }
        // While the proxy is still being constructed, the write is either skipped, when default
        // values are not accepted, or sent to the table by column and row index with the trailing
        // true. newProxyInstance always passes false for accepting default values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setString(columnIndex, row.getIndex(), value, true);
            return;
        }
        // After construction the Realm is checked and the value goes through the row, the same row
        // the getters read.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setString(columnIndex, value);
    }

    // ---- the model's properties

    @Override
    public String getName() {
        // The model's getters and setters forward to the realmGet$ and realmSet$ accessors, so on
        // a managed object they act on the row and not on NamedKey's own fields.
        return realmGet$name();
    }

    @Override
    public void setName(String value) {
        realmSet$name(value);
    }

    @Override
    public String getKey() {
        return realmGet$key();
    }

    @Override
    public void setKey(String value) {
        realmSet$key(value);
    }

    // ---- the model's accessors (NamedKeyRealmProxyInterface)

    @Override
    public String realmGet$id() {
        // The primary key is read like any other String column. Only its setter differs.
        return getStringColumn(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // The primary key is fixed once the row exists; during construction the row already holds it.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        return getStringColumn(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        setStringColumn(columnInfo.nameIndex, value, "name");
    }

    @Override
    public String realmGet$key() {
        return getStringColumn(columnInfo.keyIndex);
    }

    @Override
    public void realmSet$key(String value) {
        setStringColumn(columnInfo.keyIndex, value, "key");
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 3 matches the three properties added below, and the order here is the order of the
        // expected schema.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ServiceProductGroup", 3, 0);
        // Read as primary key, indexed and required, id has all three flags set.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        // name and key are required but are neither primary key nor indexed.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("key", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ServiceProductGroupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ServiceProductGroupColumnInfo(schemaInfo);
    }

    private static ServiceProductGroupRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Sets the context with the column info the realm's schema holds for NamedKey, false for
        // accepting default values and no excluded fields. It then clears the context as soon as
        // the constructor returns, so no later proxy on this thread picks up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(NamedKey.class), false, Collections.<String>emptyList());
        ServiceProductGroupRealmProxy obj = new ServiceProductGroupRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * A managed object of this realm is returned as it is; with update, the row with the same id is
     * overwritten, otherwise a new row is inserted.
     */
    public static NamedKey copyOrUpdate(Realm realm, ServiceProductGroupColumnInfo columnInfo, NamedKey object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object managed by a Realm on another thread throws. One managed by a Realm at the
        // same path is returned unchanged. A managed object from a different path on the same
        // thread falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this object was already handled in the current operation, so the proxy made
        // then is returned and no second row is written.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NamedKey) cachedRealmObject;
        }
        NamedKey realmObject = null;
        // canUpdate becomes false when update is true but no row holds the id. For example, with
        // update true and id "a" absent, findFirstString returns Table.NO_MATCH and the object is
        // inserted by copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(NamedKey.class);
            long rowIndex = table.findFirstString(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only for the constructor and is cleared in finally, even
                    // if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ServiceProductGroupRealmProxy();
                    // The proxy is cached before update writes any values, so later lookups in the
                    // same operation return it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * The only place where a NamedKey's columns are handed to the builder. copy and update both
     * use it, so a new field is added here once. The id is included, so update writes the primary
     * key column with the same value copyOrUpdate found the row by.
     */
    private static void addColumns(OsObjectBuilder builder, ServiceProductGroupColumnInfo columnInfo, NamedKey object) {
        builder.addString(columnInfo.idIndex, object.realmGet$id());
        builder.addString(columnInfo.nameIndex, object.realmGet$name());
        builder.addString(columnInfo.keyIndex, object.realmGet$key());
    }

    public static NamedKey copy(Realm realm, ServiceProductGroupColumnInfo columnInfo, NamedKey newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The same cache check as in copyOrUpdate, for callers that reach copy directly.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NamedKey) cachedRealmObject;
        }
        Table table = realm.getTable(NamedKey.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        // createNewObject inserts the row. The proxy is bound to that row and cached under the
        // unmanaged source object.
        UncheckedRow row = builder.createNewObject();
        ServiceProductGroupRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the realmObject passed in. Its row receives newObject's values through the builder,
     * and nothing new is cached here.
     */
    static NamedKey update(Realm realm, ServiceProductGroupColumnInfo columnInfo, NamedKey realmObject, NamedKey newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(NamedKey.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        builder.updateExistingObject();
        return realmObject;
    }

    /** Writes the object into a new row without a proxy; an id already stored is a RealmPrimaryKeyConstraintException. */
    public static long insert(Realm realm, NamedKey object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at this path writes nothing and returns its own row
        // index.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NamedKey.class);
        long tableNativePtr = table.getNativePtr();
        ServiceProductGroupColumnInfo columnInfo = (ServiceProductGroupColumnInfo) realm.getSchema().getColumnInfo(NamedKey.class);
        long rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, object.realmGet$id());
        // The row index is cached right after the row is created, before name and key are set.
        cache.put(object, rowIndex);
        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, object.realmGet$name(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, object.realmGet$key(), false);
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            NamedKey object = (NamedKey) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is inserted once.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static NamedKey createDetachedCopy(NamedKey realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input, or a depth past maxDepth, yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NamedKey unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NamedKey();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at the same or a shallower depth is reused as it is. If it
            // is reached again at a shallower depth, it is refilled and its minDepth lowered. For
            // example, an object cached at depth 2 and now reached at depth 1 gives 1 < 2, so its
            // fields are copied again and minDepth becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (NamedKey) cachedObject.object;
            }
            unmanagedObject = (NamedKey) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // NamedKey has no list or link fields, so these three copies are the whole object, and
        // maxDepth matters only for the check above.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$key(realmObject.realmGet$key());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object prints "Invalid object" without reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "ServiceProductGroup = proxy[{id:" + realmGet$id() + "},{name:" + realmGet$name() + "},{key:" + realmGet$key() + "}]";
    }

    @Override
    public int hashCode() {
        // Combines path, table name and row index with the 17/31 scheme, the same three things
        // equals compares. The 64-bit row index is folded by XOR-ing its high half into its low
        // half. For row index 5 the high half is 0, so 5 is added.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared, so a plain NamedKey never equals a proxy. Two proxies are equal
        // when path, table name and row index all match, whatever their field values are.
        if (o == null || getClass() != o.getClass()) return false;
        ServiceProductGroupRealmProxy other = (ServiceProductGroupRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
