/*
 * Stores a TemplateEntry as a row of the "SimpleTargetRealm" table and reads it back. The getters
 * and setters map onto six columns: getUuid to target, getDescription to imageUrl, getNotes to
 * iconUrl, getTagName to name, getPosition to order and getRemark to rawData. They find each
 * column through the indexes held in SimpleTargetRealmColumnInfo. Static helpers copy plain
 * objects in (copyOrUpdate leading to copy or update), upsert them by primary key (insertRow,
 * insertRows) and build detached copies. A proxy picks up its realm, row and column info from the
 * per-thread ObjectContext, so that context must be set before `new` and cleared afterward.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.TemplateEntry;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Both a TemplateEntry and a live view of one row: every accessor override goes to the row through
 * proxyState rather than to the inherited fields.
 */
public class SimpleTargetRealmProxy extends TemplateEntry implements RealmObjectProxy, SimpleTargetRealmInterface {

    /**
     * Built once, when the class loads, and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes for this object's table, taken from the ObjectContext in injectObjectContext;
     * every getter and setter indexes the row with them.
     */
    private SimpleTargetRealmProxy.SimpleTargetRealmColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flag and the accept-default-value flag; a null
     * value means injectObjectContext has not run yet.
     */
    private ProxyState<TemplateEntry> proxyState;

    /**
     * The body reads proxyState, so proxyState must already be set when it runs; in the code shown
     * only injectObjectContext sets it, from the ObjectContext that callers fill before `new`.
     */
    SimpleTargetRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Returns a managed TemplateEntry for object, checking in this order: object already managed
     * by this file, object already handled in this call (cache), an existing row with the same
     * target key when update is true, and otherwise a new row from copy.
     */
    public static TemplateEntry copyOrUpdate(
            Realm realm, SimpleTargetRealmProxy.SimpleTargetRealmColumnInfo columnInfo, TemplateEntry object,
            boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm() != null) {
                BaseRealm otherRealm = proxy.getProxyState().getRealm();
                // The thread check comes before the path check, so an object from another thread
                // fails even if it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm on the same file path is returned as it is,
                // with no copy made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.ObjectContext objectContext = BaseRealm.objectContextHolder.get();
        // The cache maps source objects to the proxies already made during this operation, so an
        // object that appears twice resolves to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TemplateEntry) cachedRealmObject;
        }

        TemplateEntry realmObject = null;
        // If no row has the key, canUpdate drops to false and the object is created by copy
        // instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TemplateEntry.class);
            long pkColumnIndex = columnInfo.targetIndex;
            String value = object.getUuid();
            // The target column is nullable in the schema, so a null uuid is a valid key and is
            // looked up with findFirstNull.
            long rowIndex = value == null ? table.findFirstNull(pkColumnIndex)
                    : table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the existing row, with default values refused, so that the new proxy
                    // attaches to it; the finally block clears the context even if construction
                    // throws, so no stale row reaches the next proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false,
                            Collections.<String>emptyList());
                    realmObject = new SimpleTargetRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // The original update flag still goes to copy even when no matching row was found.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static SimpleTargetRealmProxy.SimpleTargetRealmColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new SimpleTargetRealmProxy.SimpleTargetRealmColumnInfo(osSchemaInfo);
    }

    public static TemplateEntry copy(
            Realm realm, SimpleTargetRealmProxy.SimpleTargetRealmColumnInfo columnInfo, TemplateEntry newObject,
            boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returning the cached proxy keeps a single row per source object within one copy
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TemplateEntry) cachedRealmObject;
        }

        Table table = realm.getTable(TemplateEntry.class);
        // The builder is sized by the highest column index in the live schema, not by the count of
        // six properties.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.targetIndex, newObject.getUuid());
        // The column order follows the getter mapping: description goes to imageUrl, notes to
        // iconUrl, tag name to name, position to order and remark to rawData.
        builder.addString(columnInfo.imageUrlIndex, newObject.getDescription());
        builder.addString(columnInfo.iconUrlIndex, newObject.getNotes());
        builder.addString(columnInfo.nameIndex, newObject.getTagName());
        builder.addInteger(columnInfo.orderIndex, newObject.getPosition());
        builder.addString(columnInfo.rawDataIndex, newObject.getRemark());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new row is wrapped in a proxy, with column info looked up from the realm's schema.
        SimpleTargetRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Upserts object by its target key with direct table calls and returns the row index,
     * recording it in cache; no proxy is created. An object already managed on the same path just
     * yields its own row index.
     */
    public static long insertRow(Realm realm, TemplateEntry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(TemplateEntry.class);
        long tableNativePtr = table.getNativePtr();
        SimpleTargetRealmColumnInfo columnInfo =
                (SimpleTargetRealmColumnInfo) realm.getSchema().getColumnInfo(TemplateEntry.class);
        // The primary key column is looked up first; the other columns are written only once a row
        // index exists.
        long pkColumnIndex = columnInfo.targetIndex;
        String primaryKeyValue = object.getUuid();
        long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        if (rowIndex == Table.NO_MATCH) {
            // When no row matches, a row is created that already holds the key, so the key column
            // is never written separately.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The index goes into the cache before the columns are written.
        cache.put(object, rowIndex);
        String realmGet$imageUrl = object.getDescription();
        if (realmGet$imageUrl != null) {
            // Null strings become explicit nulls rather than being skipped, so the stored row
            // always matches the object and older values are overwritten. The trailing false marks
            // these as ordinary writes, not default values.
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
        }
        String realmGet$iconUrl = object.getNotes();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
        }
        String realmGet$name = object.getTagName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        // Order is an int and can never be null, so it has no null branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, object.getPosition(), false);
        String realmGet$rawData = object.getRemark();
        if (realmGet$rawData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rawDataIndex, rowIndex, realmGet$rawData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * The same upsert as insertRow, applied to each object of the iterator; the table, pointer and
     * column info are looked up once for the whole batch. If two different instances share key
     * "a", the first creates the row and the second finds it and overwrites every column, so the
     * last one wins.
     */
    public static void insertRows(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TemplateEntry.class);
        long tableNativePtr = table.getNativePtr();
        SimpleTargetRealmColumnInfo columnInfo =
                (SimpleTargetRealmColumnInfo) realm.getSchema().getColumnInfo(TemplateEntry.class);
        long pkColumnIndex = columnInfo.targetIndex;
        SimpleTargetRealmInterface object;
        while (objects.hasNext()) {
            // Each element is cast to TemplateEntry, so an element of another model type throws
            // ClassCastException.
            object = (TemplateEntry) objects.next();
            // An instance met earlier in this batch, or recorded beforehand by the caller, is
            // skipped entirely.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                    && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                // An object already managed on the same file contributes only its row index; none
                // of its columns are rewritten.
                cache.put((RealmModel) object, ((RealmObjectProxy) object).getProxyState().getRow().getIndex());
                continue;
            }
            String primaryKeyValue = object.getUuid();
            long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                    : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put((RealmModel) object, rowIndex);
            String realmGet$imageUrl = object.getDescription();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
            }
            String realmGet$iconUrl = object.getNotes();
            if (realmGet$iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
            }
            String realmGet$name = object.getTagName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, object.getPosition(), false);
            String realmGet$rawData = object.getRemark();
            if (realmGet$rawData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.rawDataIndex, rowIndex, realmGet$rawData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
            }
        }
    }

    /**
     * Binds row and the schema's column info into the per-thread context just long enough for the
     * constructor to read it, then clears the context.
     */
    private static SimpleTargetRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        BaseRealm.ObjectContext objectContext = BaseRealm.objectContextHolder.get();
        objectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(TemplateEntry.class),
                false, Collections.<String>emptyList());
        SimpleTargetRealmProxy obj = new SimpleTargetRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes all six values of newObject, the key included, onto the stored object with
     * updateExistingObject. It returns the proxy that copyOrUpdate bound to that row, so callers
     * see the new values through it.
     */
    static TemplateEntry update(
            Realm realm, SimpleTargetRealmColumnInfo columnInfo, TemplateEntry realmObject, TemplateEntry newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(TemplateEntry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is the value that was used to find the row, so adding it again keeps the key
        // column unchanged.
        builder.addString(columnInfo.targetIndex, newObject.getUuid());
        builder.addString(columnInfo.imageUrlIndex, newObject.getDescription());
        builder.addString(columnInfo.iconUrlIndex, newObject.getNotes());
        builder.addString(columnInfo.nameIndex, newObject.getTagName());
        builder.addInteger(columnInfo.orderIndex, newObject.getPosition());
        builder.addString(columnInfo.rawDataIndex, newObject.getRemark());
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Builds an unmanaged TemplateEntry holding this row's values. It returns null past maxDepth:
     * with maxDepth 2, depth 3 gives null.
     */
    public static TemplateEntry createDetachedCopy(TemplateEntry realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each source object with the shallowest depth at which it was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        TemplateEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TemplateEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at this depth or a shallower one is reused as it is. If an
            // object was first met at depth 2 and is now met at depth 1, the same instance is
            // refilled and minDepth becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (TemplateEntry) cachedObject.object;
            }
            unmanagedObject = (TemplateEntry) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Values are read through the getters, so for a proxy they come from the row.
        unmanagedObject.setUuid(realmObject.getUuid());
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setNotes(realmObject.getNotes());
        unmanagedObject.setTagName(realmObject.getTagName());
        unmanagedObject.setPosition(realmObject.getPosition());
        unmanagedObject.setRemark(realmObject.getRemark());
        return unmanagedObject;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The schema expects six persisted properties and no computed ones, under the table name
        // that SimpleTargetRealmColumnInfo looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SimpleTargetRealm", 6, 0);
        // Arguments after the type are primary key, indexed and required: target is the indexed
        // primary key and may be null.
        builder.addPersistedProperty("target", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("iconUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        // Only order is required; the string columns all accept null.
        builder.addPersistedProperty("order", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rawData", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * During construction the write happens only if default values are accepted, and it is then
     * flagged as a default. After construction the realm is checked for validity and the int is
     * stored as a long in the order column.
     */
    @Override
    public void setPosition(int position) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.orderIndex, row.getIndex(), position, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.orderIndex, (long) position);
        }
    }

    /**
     * While the proxy is being built the key is ignored, because the row already holds it from
     * creation. Afterwards, any call fails, but the validity check runs first, so a closed realm
     * reports that error instead.
     */
    @Override
    public void setUuid(String uuid) {
        if (proxyState.isUnderConstruction()) {
            return;
        } else {
            proxyState.getRealm().checkIfValid();
            throw new RealmException("Primary key field 'target' cannot be changed after object was created.");
        }
    }

    /**
     * The stored long is narrowed to int; values written through setPosition always fit.
     */
    @Override
    public int getPosition() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.orderIndex);
    }

    /**
     * Remark is read from the rawData column.
     */
    @Override
    public String getRemark() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.rawDataIndex);
    }

    /**
     * Null is stored as an explicit null, which rawData allows. The construction-time branch
     * follows the same default-value rule as setPosition.
     */
    @Override
    public void setRemark(String remark) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (remark == null) {
                row.getTable().setNull(columnInfo.rawDataIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rawDataIndex, row.getIndex(), remark, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (remark == null) {
                proxyState.getRow().setNull(columnInfo.rawDataIndex);
            } else {
                proxyState.getRow().setString(columnInfo.rawDataIndex, remark);
            }
        }
    }

    /**
     * Two proxies are equal when they share class, realm path, table name and row index, so views
     * of one row from separate Realm instances on the same file compare equal. A plain
     * TemplateEntry never equals a proxy, because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SimpleTargetRealmProxy.class != o.getClass()) {
            return false;
        }
        SimpleTargetRealmProxy aTemplateEntry = (SimpleTargetRealmProxy) o;
        String path = proxyState.getRealm().getPath();
        String otherPath = aTemplateEntry.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aTemplateEntry.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return proxyState.getRow().getIndex() == aTemplateEntry.proxyState.getRow().getIndex();
    }

    /**
     * Tag name is stored in the name column; null becomes an explicit null.
     */
    @Override
    public void setTagName(String tagName) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (tagName == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), tagName, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (tagName == null) {
                proxyState.getRow().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.nameIndex, tagName);
            }
        }
    }

    /**
     * Reads the name column after checking that the realm is still usable.
     */
    @Override
    public String getTagName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.nameIndex);
    }

    /**
     * Only the first call has any effect, so a proxy stays bound to the row it was created with.
     * It must run while a caller holds the ObjectContext filled for this row.
     */
    @Override
    public void injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.ObjectContext objectContext = BaseRealm.objectContextHolder.get();
        this.columnInfo = (SimpleTargetRealmProxy.SimpleTargetRealmColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm(objectContext.getRealm());
        proxyState.setRow(objectContext.getRow());
        proxyState.setAcceptDefaultValue(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields(objectContext.getExcludeFields());
    }

    /**
     * Built from the same three values that equals compares, so equal proxies hash alike. The row
     * index folds its high 32 bits into its low ones: index 5 adds 5, and the total starts from 17
     * and multiplies by 31 at each step.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Notes are stored in the iconUrl column, with the same construction and null handling as the
     * other string setters.
     */
    @Override
    public void setNotes(String notes) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (notes == null) {
                row.getTable().setNull(columnInfo.iconUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.iconUrlIndex, row.getIndex(), notes, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (notes == null) {
                proxyState.getRow().setNull(columnInfo.iconUrlIndex);
            } else {
                proxyState.getRow().setString(columnInfo.iconUrlIndex, notes);
            }
        }
    }

    /**
     * Description is read from the imageUrl column.
     */
    @Override
    public String getDescription() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.imageUrlIndex);
    }

    /**
     * Description is written to imageUrl; null becomes an explicit null, and the construction-time
     * branch follows the default-value rule.
     */
    @Override
    public void setDescription(String description) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (description == null) {
                row.getTable().setNull(columnInfo.imageUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageUrlIndex, row.getIndex(), description, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (description == null) {
                proxyState.getRow().setNull(columnInfo.imageUrlIndex);
            } else {
                proxyState.getRow().setString(columnInfo.imageUrlIndex, description);
            }
        }
    }

    /**
     * Lets the copy and insert helpers reach the realm and row behind a managed object.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * The primary key value is read from the target column.
     */
    @Override
    public String getUuid() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.targetIndex);
    }

    /**
     * Validity is checked first, so an object that is no longer usable yields fixed text instead
     * of a failure from the getters. The labels use the column names, not the getter names.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return new StringBuilder("SimpleTargetRealm")
                .append(" = proxy[")
                .append("{target:")
                .append(getUuid() != null ? getUuid() : "null")
                .append("}")
                .append(",")
                .append("{imageUrl:")
                .append(getDescription() != null ? getDescription() : "null")
                .append("}")
                .append(",")
                .append("{iconUrl:")
                .append(getNotes() != null ? getNotes() : "null")
                .append("}")
                .append(",")
                .append("{name:")
                .append(getTagName() != null ? getTagName() : "null")
                .append("}")
                .append(",")
                .append("{order:")
                .append(getPosition())
                .append("}")
                .append(",")
                .append("{rawData:")
                .append(getRemark() != null ? getRemark() : "null")
                .append("}")
                .append("]")
                .toString();
    }

    /**
     * Notes are read from the iconUrl column.
     */
    @Override
    public String getNotes() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.iconUrlIndex);
    }

    /**
     * Resolves the six column names to their indexes in the live schema; the indexes can differ
     * from the declaration order in createExpectedObjectSchemaInfo.
     */
    static final class SimpleTargetRealmColumnInfo extends ColumnInfo {

        long targetIndex;
        long imageUrlIndex;
        long iconUrlIndex;
        long nameIndex;
        long orderIndex;
        long rawDataIndex;
        /**
         * The highest column index in the table; it sizes every OsObjectBuilder made in copy and
         * update.
         */
        long maxColumnIndexValue;

        SimpleTargetRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            // The name must match the one given in createExpectedObjectSchemaInfo, or the lookup
            // finds no matching schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SimpleTargetRealm");
            // Field name and column name are identical for every column here.
            this.targetIndex = addColumnDetails("target", "target", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.iconUrlIndex = addColumnDetails("iconUrl", "iconUrl", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.orderIndex = addColumnDetails("order", "order", objectSchemaInfo);
            this.rawDataIndex = addColumnDetails("rawData", "rawData", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every index, so a new column must be added here as well as in the constructor, or
         * dst keeps a stale value for it.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final SimpleTargetRealmProxy.SimpleTargetRealmColumnInfo srcInfo = (SimpleTargetRealmProxy.SimpleTargetRealmColumnInfo) src;
            final SimpleTargetRealmProxy.SimpleTargetRealmColumnInfo dstInfo = (SimpleTargetRealmProxy.SimpleTargetRealmColumnInfo) dst;
            dstInfo.targetIndex = srcInfo.targetIndex;
            dstInfo.imageUrlIndex = srcInfo.imageUrlIndex;
            dstInfo.iconUrlIndex = srcInfo.iconUrlIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.orderIndex = srcInfo.orderIndex;
            dstInfo.rawDataIndex = srcInfo.rawDataIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    // TemplateEntry's own accessors (TemplateEntryRealmProxyInterface), which the app calls, read and write this proxy's row.
    @Override public String realmGet$target() { return getUuid(); }
    /**
     * Routed through setUuid, so setting the key on a finished proxy throws RealmException.
     */
    @Override public void realmSet$target(String value) { setUuid(value); }
    @Override public String realmGet$imageUrl() { return getDescription(); }
    @Override public void realmSet$imageUrl(String value) { setDescription(value); }
    @Override public String realmGet$iconUrl() { return getNotes(); }
    @Override public void realmSet$iconUrl(String value) { setNotes(value); }
    @Override public String realmGet$name() { return getTagName(); }
    @Override public void realmSet$name(String value) { setTagName(value); }
    /**
     * Goes through getPosition, so the value is the order column narrowed to int.
     */
    @Override public int realmGet$order() { return getPosition(); }
    @Override public void realmSet$order(int value) { setPosition(value); }
    @Override public String realmGet$rawData() { return getRemark(); }
    @Override public void realmSet$rawData(String value) { setRemark(value); }
}
