/*
 * Maps NotificationEntity objects onto rows of the "NotificationRealm" table, keyed by the string
 * id. A proxy gets its Realm, row and column indices from the thread-local object context in
 * realm$injectObjectContext; after that, every accessor reads or writes that one row, and a read
 * runs the Realm's validity check first. copyOrUpdate, copy and update move plain objects in
 * through OsObjectBuilder and return proxies. insert and insertList write columns directly through
 * the native table pointer and return only row indices. createDetachedCopy goes the other way and
 * produces a plain NotificationEntity from a managed one.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity;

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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for NotificationEntity, stored under the schema name "NotificationRealm"; "id" is the
 * primary key. Overrides the model's accessors (NotificationEntityRealmProxyInterface) so they read and write this proxy's row.
 */
public class NotificationRealmProxy extends NotificationEntity
    implements RealmObjectProxy, NotificationEntityRealmProxyInterface {

    /**
     * Holds the column index of each of the 11 persisted fields, resolved by name against the live
     * schema so accessors never depend on declaration order. maxColumnIndexValue sizes the
     * OsObjectBuilder used by copy and update.
     */
    static final class NotificationRealmColumnInfo extends ColumnInfo {
        long idIndex;
        long titleIndex;
        long subtitleIndex;
        long bodyIndex;
        long linkIndex;
        long payloadJsonIndex;
        long categoryIndex;
        long isReadIndex;
        long isSyncedIndex;
        long isArchivedIndex;
        long dateIndex;
        long maxColumnIndexValue;

        NotificationRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 11 equals the number of addColumnDetails calls below and the property count
            // given to the schema builder, so a new field has to raise all three.
            super(11);
            // The table is looked up by its schema name "NotificationRealm", not by the Java class
            // name; it is the same name that createExpectedObjectSchemaInfo registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NotificationRealm");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.subtitleIndex = addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.bodyIndex = addColumnDetails("body", "body", objectSchemaInfo);
            this.linkIndex = addColumnDetails("link", "link", objectSchemaInfo);
            this.payloadJsonIndex = addColumnDetails("payloadJson", "payloadJson", objectSchemaInfo);
            this.categoryIndex = addColumnDetails("category", "category", objectSchemaInfo);
            this.isReadIndex = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.isSyncedIndex = addColumnDetails("isSynced", "isSynced", objectSchemaInfo);
            this.isArchivedIndex = addColumnDetails("isArchived", "isArchived", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Both arguments must be NotificationRealmColumnInfo or the casts throw
         * ClassCastException. A field added to the class also needs a line here, or dst keeps a
         * stale index.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final NotificationRealmColumnInfo srcInfo = (NotificationRealmColumnInfo) src;
            final NotificationRealmColumnInfo dstInfo = (NotificationRealmColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.subtitleIndex = srcInfo.subtitleIndex;
            dstInfo.bodyIndex = srcInfo.bodyIndex;
            dstInfo.linkIndex = srcInfo.linkIndex;
            dstInfo.payloadJsonIndex = srcInfo.payloadJsonIndex;
            dstInfo.categoryIndex = srcInfo.categoryIndex;
            dstInfo.isReadIndex = srcInfo.isReadIndex;
            dstInfo.isSyncedIndex = srcInfo.isSyncedIndex;
            dstInfo.isArchivedIndex = srcInfo.isArchivedIndex;
            dstInfo.dateIndex = srcInfo.dateIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo always hands out this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext and null until then, so every accessor requires
     * injection to have happened first.
     */
    private NotificationRealmColumnInfo columnInfo;
    /**
     * A non-null value marks an injected proxy; realm$injectObjectContext relies on that to run
     * only once.
     */
    private ProxyState<NotificationEntity> proxyState;

    /**
     * proxyState must already be non-null when this body runs, so the object context has to be set
     * on this thread beforehand, as newProxyInstance and copyOrUpdate do. The
     * construction-finished mark is what lets the setters tell creation-time writes from later
     * ones.
     */
    NotificationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first state, so the proxy stays bound to the row it was built
        // for even if the thread's context has changed since.
        if (proxyState != null) {
            return;
        }
        // Reads the context the caller set on this thread. The cast fails if that context holds
        // column info for another model.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (NotificationRealmColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides, in the setters below, whether writes made while the
        // object is under construction reach the row at all.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- column access

    private String getStringColumn(long columnIndex) {
        // Every read passes the Realm's validity check first, and the row is accessed only after
        // that check returns.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnIndex);
    }

    /**
     * There are two write paths. Under construction, the value goes through the table with the
     * last flag true, and it is dropped entirely when defaults are not accepted. After
     * construction, it goes through the row once the validity check passes. In both paths a null
     * is written with setNull rather than as a string.
     */
    private void setStringColumn(long columnIndex, String value) {
        if (proxyState.isUnderConstruction()) {
            // Example: under construction with acceptDefaultValue false, realmSet$title("x")
            // returns here, and the column keeps whatever the builder wrote.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnIndex);
        } else {
            proxyState.getRow$realm().setString(columnIndex, value);
        }
    }

    private boolean getBooleanColumn(long columnIndex) {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnIndex);
    }

    /**
     * Follows the same two paths as setStringColumn, without a null case because the value is a
     * primitive.
     */
    private void setBooleanColumn(long columnIndex, boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnIndex, value);
    }

    // ---- the model's accessors (NotificationEntityRealmProxyInterface)

    @Override
    public String realmGet$id() {
        // A null id is a real key value: copyOrUpdate and rowFor look it up with their separate
        // null search.
        return getStringColumn(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // The primary key is fixed once the row exists; during construction the row already holds it.
        if (!proxyState.isUnderConstruction()) {
            // The validity check runs before the throw, so an invalid Realm reports that problem
            // instead of the primary-key error.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$title() {
        return getStringColumn(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        setStringColumn(columnInfo.titleIndex, value);
    }

    @Override
    public String realmGet$subtitle() {
        return getStringColumn(columnInfo.subtitleIndex);
    }

    @Override
    public void realmSet$subtitle(String value) {
        setStringColumn(columnInfo.subtitleIndex, value);
    }

    @Override
    public String realmGet$body() {
        return getStringColumn(columnInfo.bodyIndex);
    }

    @Override
    public void realmSet$body(String value) {
        setStringColumn(columnInfo.bodyIndex, value);
    }

    @Override
    public String realmGet$link() {
        return getStringColumn(columnInfo.linkIndex);
    }

    @Override
    public void realmSet$link(String value) {
        setStringColumn(columnInfo.linkIndex, value);
    }

    @Override
    public String realmGet$payloadJson() {
        return getStringColumn(columnInfo.payloadJsonIndex);
    }

    @Override
    public void realmSet$payloadJson(String value) {
        setStringColumn(columnInfo.payloadJsonIndex, value);
    }

    @Override
    public String realmGet$category() {
        return getStringColumn(columnInfo.categoryIndex);
    }

    @Override
    public void realmSet$category(String value) {
        setStringColumn(columnInfo.categoryIndex, value);
    }

    /**
     * The return type is a primitive, so a flag read always yields true or false, never null.
     */
    @Override
    public boolean realmGet$isRead() {
        return getBooleanColumn(columnInfo.isReadIndex);
    }

    @Override
    public void realmSet$isRead(boolean value) {
        setBooleanColumn(columnInfo.isReadIndex, value);
    }

    @Override
    public boolean realmGet$isSynced() {
        return getBooleanColumn(columnInfo.isSyncedIndex);
    }

    @Override
    public void realmSet$isSynced(boolean value) {
        setBooleanColumn(columnInfo.isSyncedIndex, value);
    }

    @Override
    public boolean realmGet$isArchived() {
        return getBooleanColumn(columnInfo.isArchivedIndex);
    }

    @Override
    public void realmSet$isArchived(boolean value) {
        setBooleanColumn(columnInfo.isArchivedIndex, value);
    }

    /**
     * The date column is nullable, so isNull is checked first and getDate is called only on a
     * non-null cell.
     */
    @Override
    public Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    /**
     * Mirrors setStringColumn: under construction, defaults go through the table; later writes go
     * through the row; a null clears the column in both cases.
     */
    @Override
    public void realmSet$date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dateIndex, value);
        }
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 11 equals the number of addPersistedProperty calls that follow, and it must agree
        // with NotificationRealmColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NotificationRealm", 11, 0);
        // id is declared as primary key and indexed but not required, which is why null ids get
        // their own null search elsewhere.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subtitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("body", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("link", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("payloadJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category", RealmFieldType.STRING, false, false, false);
        // The three flags are the only required columns, which matches their primitive boolean
        // accessors.
        builder.addPersistedProperty("isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isSynced", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isArchived", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("date", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the live schema, so the indices it resolves can differ from the declaration
     * order above.
     */
    public static NotificationRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NotificationRealmColumnInfo(schemaInfo);
    }

    /**
     * Sets the thread's object context just long enough for the constructor to bind to row, then
     * clears it so the next proxy built on this thread does not pick up this row.
     */
    private static NotificationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false here, so setters called during construction are ignored and
        // the row keeps the values the builder wrote.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(NotificationEntity.class), false, Collections.<String>emptyList());
        NotificationRealmProxy obj = new NotificationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * copyOrUpdate: a managed object of this realm is returned as it is; with update, the row with
     * the same id is overwritten, otherwise a new row is inserted.
     */
    public static NotificationEntity copyOrUpdate(Realm realm, NotificationRealmColumnInfo columnInfo, NotificationEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy whose Realm is set is managed. A proxy from another thread is rejected, and one
        // from the same file is returned untouched. A proxy with no Realm falls through and is
        // copied like a plain object.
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
        // The cache maps source objects to the proxies made during this operation, so an object
        // reached twice yields one row and one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NotificationEntity) cachedRealmObject;
        }
        NotificationEntity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(NotificationEntity.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((NotificationEntityRealmProxyInterface) object).realmGet$id();
            // Example: id "n1" stored at row 4 gives rowIndex 4 and leads to an update. Id "n9"
            // with no matching row gives NO_MATCH, canUpdate becomes false, and copy inserts a
            // fresh row.
            long rowIndex = value == null ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // No fields are excluded here. The finally block clears the context even if
                    // the constructor throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new NotificationRealmProxy();
                    // The proxy is cached before update runs, so the same source object met again
                    // reuses it.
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
     * Writes every column, including id, into the builder. copy (new row) and update (existing
     * row) share this one list, so a new field needs adding here only once.
     */
    private static void addColumns(OsObjectBuilder builder, NotificationRealmColumnInfo columnInfo, NotificationEntityRealmProxyInterface object) {
        builder.addString(columnInfo.idIndex, object.realmGet$id());
        builder.addString(columnInfo.titleIndex, object.realmGet$title());
        builder.addString(columnInfo.subtitleIndex, object.realmGet$subtitle());
        builder.addString(columnInfo.bodyIndex, object.realmGet$body());
        builder.addString(columnInfo.linkIndex, object.realmGet$link());
        builder.addString(columnInfo.payloadJsonIndex, object.realmGet$payloadJson());
        builder.addString(columnInfo.categoryIndex, object.realmGet$category());
        builder.addBoolean(columnInfo.isReadIndex, object.realmGet$isRead());
        builder.addBoolean(columnInfo.isSyncedIndex, object.realmGet$isSynced());
        builder.addBoolean(columnInfo.isArchivedIndex, object.realmGet$isArchived());
        builder.addDate(columnInfo.dateIndex, object.realmGet$date());
    }

    /**
     * The cache is checked again here because copy is public and can be called without going
     * through copyOrUpdate.
     */
    public static NotificationEntity copy(Realm realm, NotificationRealmColumnInfo columnInfo, NotificationEntity newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NotificationEntity) cachedRealmObject;
        }
        Table table = realm.getTable(NotificationEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        // createNewObject builds the row from the values added above, primary key included.
        UncheckedRow row = builder.createNewObject();
        // The proxy is made only after the row exists, because its constructor binds to that row
        // through the context.
        NotificationRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * realmObject must be the proxy copyOrUpdate already bound to the matching row. The columns
     * from newObject are collected and applied in a single updateExistingObject call, and the
     * proxy passed in is returned rather than a new one.
     */
    static NotificationEntity update(Realm realm, NotificationRealmColumnInfo columnInfo, NotificationEntity realmObject, NotificationEntity newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(NotificationEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        builder.updateExistingObject();
        return realmObject;
    }

    /** Writes the object into the table without a proxy; a row with the same id is reused. */
    public static long insert(Realm realm, NotificationEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NotificationEntity.class);
        NotificationRealmColumnInfo columnInfo = (NotificationRealmColumnInfo) realm.getSchema().getColumnInfo(NotificationEntity.class);
        // rowFor finds or creates the row by id, so inserting an object whose id already exists
        // overwrites that row's other columns instead of adding a second row.
        long rowIndex = rowFor(table, columnInfo, object);
        // The index is cached before the columns are written.
        cache.put(object, rowIndex);
        // setColumns writes every column except id, which rowFor already placed when it created
        // the row.
        setColumns(table.getNativePtr(), columnInfo, rowIndex, object);
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table and column info are fetched once for the whole batch rather than once per
        // element.
        Table table = realm.getTable(NotificationEntity.class);
        NotificationRealmColumnInfo columnInfo = (NotificationRealmColumnInfo) realm.getSchema().getColumnInfo(NotificationEntity.class);
        while (objects.hasNext()) {
            NotificationEntity object = (NotificationEntity) objects.next();
            // Objects already in the cache, whether from earlier in this batch or from an earlier
            // call sharing the same map, are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Unlike insert, this branch records a managed object of the same file in the
                // cache under its existing index.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = rowFor(table, columnInfo, object);
            cache.put(object, rowIndex);
            setColumns(table.getNativePtr(), columnInfo, rowIndex, object);
        }
    }

    /**
     * Example: id "n1" present at row 7 returns 7. A null id with no null-keyed row creates a new
     * row whose key is null.
     */
    private static long rowFor(Table table, NotificationRealmColumnInfo columnInfo, NotificationEntity object) {
        long tableNativePtr = table.getNativePtr();
        String primaryKeyValue = ((NotificationEntityRealmProxyInterface) object).realmGet$id();
        long rowIndex = primaryKeyValue == null
                ? Table.nativeFindFirstNull(tableNativePtr, columnInfo.idIndex)
                : Table.nativeFindFirstString(tableNativePtr, columnInfo.idIndex, primaryKeyValue);
        if (rowIndex == Table.NO_MATCH) {
            // A newly created row gets only its primary key here; setColumns fills in the other
            // columns.
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, primaryKeyValue);
        }
        return rowIndex;
    }

    /**
     * Writes with the last flag false, whereas the construction-time setters pass true.
     */
    private static void setString(long tableNativePtr, long columnIndex, long rowIndex, String value) {
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
    }

    /**
     * The booleans are always written, and strings and the date are written as null when absent,
     * so a reused row takes every value from object and keeps none of its old ones.
     */
    private static void setColumns(long tableNativePtr, NotificationRealmColumnInfo columnInfo, long rowIndex, NotificationEntity object) {
        NotificationEntityRealmProxyInterface values = (NotificationEntityRealmProxyInterface) object;
        setString(tableNativePtr, columnInfo.titleIndex, rowIndex, values.realmGet$title());
        setString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, values.realmGet$subtitle());
        setString(tableNativePtr, columnInfo.bodyIndex, rowIndex, values.realmGet$body());
        setString(tableNativePtr, columnInfo.linkIndex, rowIndex, values.realmGet$link());
        setString(tableNativePtr, columnInfo.payloadJsonIndex, rowIndex, values.realmGet$payloadJson());
        setString(tableNativePtr, columnInfo.categoryIndex, rowIndex, values.realmGet$category());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, values.realmGet$isRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedIndex, rowIndex, values.realmGet$isSynced(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedIndex, rowIndex, values.realmGet$isArchived(), false);
        Date date = values.realmGet$date();
        if (date != null) {
            // The date is passed as epoch milliseconds taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static NotificationEntity createDetachedCopy(NotificationEntity realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at currentDepth 0 copies the fields, while a call at
        // currentDepth 1 returns null. A null input also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NotificationEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NotificationEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object cached at depth 2 and visited again at depth 1 has its fields
            // copied again, and minDepth drops to 1. A later visit at depth 2 then returns the
            // cached object.
            if (currentDepth >= cachedObject.minDepth) {
                return (NotificationEntity) cachedObject.object;
            }
            unmanagedObject = (NotificationEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        NotificationEntityRealmProxyInterface source = (NotificationEntityRealmProxyInterface) realmObject;
        NotificationEntityRealmProxyInterface target = (NotificationEntityRealmProxyInterface) unmanagedObject;
        // The target is a plain NotificationEntity, not this proxy, so this class's primary-key
        // rule in realmSet$id does not apply to it.
        target.realmSet$id(source.realmGet$id());
        target.realmSet$title(source.realmGet$title());
        target.realmSet$subtitle(source.realmGet$subtitle());
        target.realmSet$body(source.realmGet$body());
        target.realmSet$link(source.realmGet$link());
        target.realmSet$payloadJson(source.realmGet$payloadJson());
        target.realmSet$category(source.realmGet$category());
        target.realmSet$isRead(source.realmGet$isRead());
        target.realmSet$isSynced(source.realmGet$isSynced());
        target.realmSet$isArchived(source.realmGet$isArchived());
        target.realmSet$date(source.realmGet$date());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Null strings and a null date print as "null" through string concatenation.
        return "NotificationRealm = proxy[{id:" + realmGet$id() + "},{title:" + realmGet$title() + "},{subtitle:" + realmGet$subtitle() + "},{body:" + realmGet$body()
                + "},{link:" + realmGet$link() + "},{payloadJson:" + realmGet$payloadJson() + "},{category:" + realmGet$category() + "},{isRead:" + realmGet$isRead()
                + "},{isSynced:" + realmGet$isSynced() + "},{isArchived:" + realmGet$isArchived() + "},{date:" + realmGet$date() + "}]";
    }

    @Override
    public int hashCode() {
        // Hashes the Realm path, table name and row index, the same three parts that equals
        // compares. Example: rowIndex 5 adds 5, while rowIndex 4294967297 folds to 4294967297 ^ 1,
        // which is 0 when cast to int.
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
        // Only exact NotificationRealmProxy instances can be equal, so a plain NotificationEntity
        // never equals a proxy.
        if (o == null || NotificationRealmProxy.class != o.getClass()) return false;
        NotificationRealmProxy other = (NotificationRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Field values are not compared, so two proxies on the same row are equal whatever they
        // held when they were read.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
