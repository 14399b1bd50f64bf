/*
 * Maps the TaskEntry model onto a Realm table named "CurrentWorkoutSessionExerciseRealm" with four
 * columns, keyed by the string primary key exerciseId. A nested ColumnInfo resolves the column
 * indices from the schema once, and every accessor on a managed proxy checks that the Realm is
 * valid and then reads or writes its Row through those indices. Data comes in through
 * copyOrUpdate, which either builds a new row with copy or overwrites the row found by primary key
 * with update, and through insert and insertList, which write to the native table as upserts. Data
 * goes out through createDetachedCopy into plain TaskEntry objects. A proxy must only be
 * constructed while the thread-local object context is set, because construction takes its Realm,
 * row and column info from it.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.TaskEntry;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public class CurrentWorkoutSessionExerciseRealmProxy extends TaskEntry
    implements RealmObjectProxy, TaskEntryRealmProxyInterface {

    /**
     * Holds the column indices found by property name in the schema of one Realm, so the accessors
     * and the copy helpers never search for a column by name at run time.
     */
    static final class CurrentWorkoutSessionExerciseRealmColumnInfo extends ColumnInfo {
        // exerciseId column
        long f;
        // rawData column
        long g;
        // status column
        long h;
        // synched column
        long i;
        // maximum column index of the table
        long e;

        CurrentWorkoutSessionExerciseRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the superclass matches the four addColumnDetails calls below and
            // should stay equal to them.
            super(4);
            // The lookup name must match the table name used in createExpectedObjectSchemaInfo,
            // since both refer to the same table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CurrentWorkoutSessionExerciseRealm");
            this.f = addColumnDetails("exerciseId", "exerciseId", objectSchemaInfo);
            this.g = addColumnDetails("rawData", "rawData", objectSchemaInfo);
            this.h = addColumnDetails("status", "status", objectSchemaInfo);
            this.i = addColumnDetails("synched", "synched", objectSchemaInfo);
            // This value is read after all four columns are registered; copy and update pass it to
            // OsObjectBuilder to size the set of values it collects.
            this.e = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo other, ColumnInfo dest) {
            final CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo src = (CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo) other;
            final CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo dst = (CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo) dest;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.e = src.e;
        }
    }

    // expected schema of the CurrentWorkoutSessionExerciseRealm table
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    // column indices
    private CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo columnInfo;
    // managed object state
    private ProxyState<TaskEntry> proxyState;

    CurrentWorkoutSessionExerciseRealmProxy() {
        // The field proxyState is assigned before this line runs, because the superclass constructor calls
        // realm$injectObjectContext, which fills proxyState from the thread-local object context; build
        // instances only through newProxyInstance or copyOrUpdate, or proxyState is null here.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo) context.getColumnInfo();
        // The ProxyState gets a reference to this proxy, and the values set on it below are what
        // every accessor later reads.
        proxyState = new ProxyState<TaskEntry>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    // exerciseId
    @Override
    @SuppressWarnings("cast")
    public String realmGet$exerciseId() {
        // Every getter checks the Realm before it touches the row, so a read on a closed or
        // wrong-thread Realm fails at this check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.f);
    }

    @Override
    public void realmSet$exerciseId(String value) {
        // While the proxy is under construction the primary key is already fixed by the row, so
        // any value passed in is dropped instead of raising the exception below.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // After construction every call ends in the exception, even when the value equals the
        // stored key; the validity check runs first so a closed or wrong-thread Realm reports that
        // error instead.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'exerciseId' cannot be changed after object was created.");
    }

    // rawData
    @Override
    @SuppressWarnings("cast")
    public String realmGet$json() {
        // The json accessor pair works on the column registered as "rawData" through columnInfo.g,
        // so the Java property name and the stored column name differ.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.g);
    }

    @Override
    public void realmSet$json(String value) {
        if (proxyState.isUnderConstruction()) {
            // During construction, setter calls come from field initialisers in TaskEntry; they
            // are written only when the context says default values are accepted, and then with
            // the default flag set to true on the table.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is stored as a real null, which the rawData column accepts because the expected
            // schema does not mark it as required.
            if (value == null) {
                row.getTable().setNull(columnInfo.g, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.g, row.getIndex(), value, true);
            return;
        }

        // After construction the write goes through the Row with no default flag; a null value
        // clears the column instead of storing an empty string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.g);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.g, value);
    }

    // status
    @Override
    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.h);
    }

    @Override
    public void realmSet$status(String value) {
        // Follows the same construction and null rules as realmSet$json, applied to the status
        // column through columnInfo.h.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.h, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.h, row.getIndex(), value, true);
            return;
        }

        // Reached only after construction, so a Realm that is not valid fails here before the
        // status column is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.h);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.h, value);
    }

    // synched
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$synched() {
        // The column is required and boolean, so the read always yields true or false and never
        // null.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.i);
    }

    @Override
    public void realmSet$synched(boolean value) {
        // Same construction rule as the string setters, but with no null branch because synched is
        // a primitive boolean and a required column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The final true marks this write as a default value, which is only allowed while the
            // object is still under construction.
            row.getTable().setBoolean(columnInfo.i, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the value goes through the Row, after the same validity check as
        // the other setters.
        proxyState.getRow$realm().setBoolean(columnInfo.i, value);
    }

    /**
     * Builds the schema that the table is expected to have. exerciseId is the only primary key and
     * the only indexed column, and it accepts null. The two other string columns also accept null,
     * while synched is required, which is why only the string setters have a null branch.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count passed here matches the four addPersistedProperty calls below and should stay
        // equal to them.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CurrentWorkoutSessionExerciseRealm", 4, 0);
        builder.addPersistedProperty("exerciseId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("rawData", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("status", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("synched", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the single instance built in the static initializer, so every caller shares one
     * schema object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new ColumnInfo from the given schema on each call; the indices depend on that
     * schema, not on the expected one above.
     */
    public static CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo(schemaInfo);
    }

    /**
     * Chooses between update and copy. For example, with update true and a source whose exerciseId
     * is "A": if a row keyed "A" exists, a proxy is bound to it and update overwrites its fields;
     * if no such row exists, canUpdate becomes false and copy inserts a new row. With update false
     * the lookup is skipped and copy always runs. Cached source objects return their earlier
     * result at once.
     */
    public static TaskEntry copyOrUpdate(Realm realm, CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo columnInfo, TaskEntry object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a Realm with the same path is returned as is; one managed
        // on another thread is rejected before any lookup, because its row cannot be read from
        // this thread.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The context is fetched here but only used on the update path, where it binds the found
        // row to a new proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its copy, so an object reached twice in one copy
        // operation yields a single managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            // Object already in cache. Return the cached object.
            return (TaskEntry) cachedRealmObject;
        }

        CurrentWorkoutSessionExerciseRealmProxy result = null;
        // canUpdate starts as the caller's flag and is only turned off when no row has the key, so
        // update runs only with a bound result.
        boolean canUpdate = update;
        // Update mode looks up the primary key first, and null is a legal key here, so a null
        // exerciseId matches the row whose key is null; with no match the call falls back to
        // inserting a new object.
        if (canUpdate) {
            Table table = realm.getTable(TaskEntry.class);
            // columnInfo.f is the index of exerciseId, the primary key column, and is used for
            // both null and string lookups.
            long pkColumnIndex = columnInfo.f;
            String value = object.realmGet$exerciseId();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The context must be set before new CurrentWorkoutSessionExerciseRealmProxy() runs, because the constructor reads
                    // it; clearing it in finally keeps a later construction on this thread from
                    // picking up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    result = new CurrentWorkoutSessionExerciseRealmProxy();
                    // The cache entry is written before update copies the fields, so any cycle back to
                    // this object during the copy resolves to the existing row.
                    cache.put(object, result);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, result, object, cache, flags);
        } else {
            // The original update flag is passed on unchanged even when no row matched, so copy
            // receives what the caller asked for.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static TaskEntry copy(Realm realm, CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo columnInfo, TaskEntry newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This check matters when copy is called directly rather than through copyOrUpdate, so a
        // source object reached twice is still inserted only once.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TaskEntry) cachedRealmObject;
        }

        // columnInfo.e is the maximum column index; the builder uses it to size its set of column
        // values.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(TaskEntry.class), columnInfo.e, flags);
        // The primary key is passed like any other value, null included, since the exerciseId
        // column accepts null.
        builder.addString(columnInfo.f, newObject.realmGet$exerciseId());
        builder.addString(columnInfo.g, newObject.realmGet$json());
        builder.addString(columnInfo.h, newObject.realmGet$status());
        builder.addBoolean(columnInfo.i, newObject.realmGet$synched());

        // createNewObject inserts the row in one step, primary key included; inserting a key that
        // already exists is left to the native layer to reject.
        CurrentWorkoutSessionExerciseRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The new proxy is cached after the row exists, so a later lookup of the same source
        // object returns this copy instead of inserting again.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    // Creates a managed proxy bound to the given row.
    private static CurrentWorkoutSessionExerciseRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column info is taken from the schema of the Realm instead of from a parameter, so
        // the proxy always uses the indices of the table it is bound to.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TaskEntry.class), false, Collections.<String> emptyList());
        // The constructor reads the context that was just set, through realm$injectObjectContext,
        // so the set must come before this call and the clear after it.
        CurrentWorkoutSessionExerciseRealmProxy proxy = new CurrentWorkoutSessionExerciseRealmProxy();
        objectContext.clear();
        return proxy;
    }

    /**
     * Writes one object straight to the native table and returns its row index without creating a
     * managed proxy. The cache maps each source object to the row index it was written to.
     */
    public static long insert(Realm realm, TaskEntry object, Map<RealmModel,Long> cache) {
        // Objects already stored in this Realm are not written again; their existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column info are all looked up for this single
        // call; insertList looks them up once for the whole loop.
        Table table = realm.getTable(TaskEntry.class);
        long tableNativePtr = table.getNativePtr();
        CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo columnInfo = (CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo) realm.getSchema().getColumnInfo(TaskEntry.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$exerciseId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing key creates a row, and an existing row is overwritten, so this insert behaves
        // as an upsert by exerciseId.
        if (rowIndex == Table.NO_MATCH) {
            // Creates a row that already holds the primary key, a null key included, so only the
            // remaining columns are written below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index goes into the cache before the fields are written, so a repeated source
        // object maps to the same row.
        cache.put(object, rowIndex);
        String rawData = object.realmGet$json();
        // Null values are written as explicit nulls so a reused row loses its old value; the final
        // false marks the write as not a default value.
        if (rawData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, rawData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String status = object.realmGet$status();
        if (status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        // synched is written on every call, because a primitive boolean has no null case to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$synched(), false);
        // The returned index is the same whether the row was created or reused.
        return rowIndex;
    }

    /**
     * Does the same work as insert for every object in the iterator, but it resolves the table,
     * the native pointer and the column info once before the loop. It returns nothing; callers
     * read the row indices from the cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TaskEntry.class);
        long tableNativePtr = table.getNativePtr();
        CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo columnInfo = (CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo) realm.getSchema().getColumnInfo(TaskEntry.class);
        long pkColumnIndex = columnInfo.f;
        TaskEntry object;
        while (objects.hasNext()) {
            object = (TaskEntry) objects.next();
            // Objects already in the cache are skipped, so duplicates in the iterator are written
            // only once.
            if (cache.containsKey(object)) {
                continue;
            }
            // An object already managed by this Realm records its current row index and is not
            // written again.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // From here each object follows the same upsert steps as insert: find the row by
            // exerciseId, create it if missing, and then write rawData, status and synched.
            String primaryKeyValue = object.realmGet$exerciseId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // A key seen earlier in the same loop finds the row made for it then, so two different
            // objects with equal keys share one row and the later one's values win.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String rawData = object.realmGet$json();
            if (rawData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, rawData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String status = object.realmGet$status();
            if (status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$synched(), false);
        }
    }

    /**
     * Builds an unmanaged TaskEntry holding the current values of a managed one. Since this table
     * has no link columns, the depth only decides whether the root object itself is copied.
     */
    public static TaskEntry createDetachedCopy(TaskEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null input, nothing is copied and null is returned; with
        // maxDepth 0, the root at depth 0 is copied and anything at depth 1 is not.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its copy and to the smallest depth at which it was
        // reached.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TaskEntry unmanagedObject;
        if (cachedObject == null) {
            // A plain TaskEntry is not tied to any Realm, so its setters only store values, and
            // later changes to the row do not reach it.
            unmanagedObject = new TaskEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, an object first cached at depth 2 and reached again at depth 3
                // returns the cached copy here; reached again at depth 1, it falls through, its
                // fields are rewritten and minDepth becomes 1.
                return (TaskEntry) cachedObject.object;
            }
            unmanagedObject = (TaskEntry) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Calling realmSet$exerciseId on a plain TaskEntry only sets the field; the primary key exception is thrown
        // only by the managed proxy.
        unmanagedObject.realmSet$exerciseId(realmObject.realmGet$exerciseId());
        unmanagedObject.realmSet$json(realmObject.realmGet$json());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$synched(realmObject.realmGet$synched());

        return unmanagedObject;
    }

    /**
     * The values of every column, exerciseId included, are sent to the existing row, and
     * realmObject, the proxy bound to that row, is returned.
     */
    static TaskEntry update(Realm realm, CurrentWorkoutSessionExerciseRealmProxy.CurrentWorkoutSessionExerciseRealmColumnInfo columnInfo, TaskEntry realmObject, TaskEntry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The builder is sized with columnInfo.e in the same way as in copy, and it collects all
        // four values before any of them is written.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(TaskEntry.class), columnInfo.e, flags);
        builder.addString(columnInfo.f, newObject.realmGet$exerciseId());
        builder.addString(columnInfo.g, newObject.realmGet$json());
        builder.addString(columnInfo.h, newObject.realmGet$status());
        builder.addBoolean(columnInfo.i, newObject.realmGet$synched());
        // The collected values are written in one step; realmObject already refers to the target
        // row, so it is returned with no further lookup.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // Reading fields of a deleted or closed object would throw, so an invalid object prints a
        // fixed text instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields appear in column order, and null strings print as "null". For example, exerciseId
        // "A", rawData null, status "done" and synched true give
        // "CurrentWorkoutSessionExerciseRealm =
        // proxy[{exerciseId:A},{rawData:null},{status:done},{synched:true}]". Each string getter
        // runs twice, once for the null test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("CurrentWorkoutSessionExerciseRealm = proxy[");
        stringBuilder.append("{exerciseId:");
        stringBuilder.append(realmGet$exerciseId() != null ? realmGet$exerciseId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rawData:");
        stringBuilder.append(realmGet$json() != null ? realmGet$json() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{synched:");
        stringBuilder.append(realmGet$synched());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity rests on Realm path, table name and row index, not on field values, so two
        // proxies for the same row are equal and hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The hash combines the values with the usual 17 and 31 pattern, in the same order that
        // equals compares them, so equal proxies always give the same hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into 32 bits by XOR of its halves; index 4294967297
        // (0x100000001) gives 1 ^ 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only exact CurrentWorkoutSessionExerciseRealmProxy instances compare equal; a plain TaskEntry with the same values never
        // does.
        if (CurrentWorkoutSessionExerciseRealmProxy.class != o.getClass()) return false;

        CurrentWorkoutSessionExerciseRealmProxy aCurrentWorkoutSessionExerciseRealm = (CurrentWorkoutSessionExerciseRealmProxy)o;

        // Paths are compared in a null-safe way: two null paths count as equal, and one null path
        // against a non-null one does not.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCurrentWorkoutSessionExerciseRealm.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCurrentWorkoutSessionExerciseRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once the path and the table name match, the row index alone decides equality, so field
        // values never take part in it.
        return proxyState.getRow$realm().getIndex() == aCurrentWorkoutSessionExerciseRealm.proxyState.getRow$realm().getIndex();
    }
}
