/*
 * Stores ReminderEntry objects as rows of the DisplayWorkoutRealm table, which has nine columns
 * keyed by a nullable string id. insert and insertList write columns through static native table
 * calls. copyOrUpdate finds the row by id and hands off either to copy, which builds a new row, or
 * to update, which overwrites the found row. Instances are managed proxies whose accessors read
 * and write one row through proxyState, and createDetachedCopy turns one back into a plain object.
 * Column indices come from DisplayWorkoutRealmColumnInfo, and each proxy is bound through the
 * thread's BaseRealm.objectContext, which must be set before its constructor runs and cleared
 * after.
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.ReminderEntry;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Accessor names differ from the columns they use. id uses id (f), summary uses workoutSessionId
 * (g), tag uses trainingTarget (h), source uses author (i), detail uses name (j), active uses
 * isSearchable (k), workoutSessionId uses tags (l), count uses intensityLevel (m) and json uses
 * rawData (n). Every static writer, createDetachedCopy and toString follow this pairing, so a
 * change to one pairing must be made in all of them.
 */
public class DisplayWorkoutRealmProxy extends ReminderEntry
    implements RealmObjectProxy, ReminderEntryRealmProxyInterface {

    /**
     * Built once during class initialization. getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Writes an unmanaged object's nine fields into this realm's table and returns the row index,
     * without making a proxy. The id picks the row. For example, if a row for id "a" sits at index
     * 4, a call with another object whose id is "a" overwrites index 4 and returns 4. With no such
     * row, a new one is created first.
     */
    public static long insert(
            Realm realm, ReminderEntry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // No column is written in this branch. The object's current row index is returned
            // directly, and the cache is left as it was.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ReminderEntry.class);
        // The raw pointer is read once and passed to every static Table call below, which work on
        // the native table directly rather than through Row objects.
        long tableNativePtr = table.getNativePtr();
        DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo columnInfo = (DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo) realm.getSchema().getColumnInfo(ReminderEntry.class);
        // Column f is the id column, which the schema declares as the primary key.
        long primaryKeyColumnIndex = columnInfo.f;
        String primaryKeyValue = ((ReminderEntryRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // The id may be null. A null key is searched with the null lookup, and at most one such
        // row can exist.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created only when the id is absent, so repeated calls with the same id
            // update one row rather than adding rows.
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // The row is recorded in the cache before the columns are written, so callers can map this
        // object to its row.
        cache.put(object, rowIndex);
        // Local names follow the target column, not the accessor. This variable holds the summary
        // value and goes to column g, which the schema names workoutSessionId. The same holds for
        // the variables below.
        String realmGet$workoutSessionId = ((ReminderEntryRealmProxyInterface) object).realmGet$summary();
        // Every nullable string column is written as an explicit null when the value is null. This
        // clears any value left from an earlier write to the same row.
        if (realmGet$workoutSessionId != null) {
            // The trailing false marks the value as an ordinary write, unlike the true that the
            // proxy setters pass while under construction.
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$workoutSessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$trainingTarget = ((ReminderEntryRealmProxyInterface) object).realmGet$tag();
        if (realmGet$trainingTarget != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$trainingTarget, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$author = ((ReminderEntryRealmProxyInterface) object).realmGet$source();
        if (realmGet$author != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$author, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$name = ((ReminderEntryRealmProxyInterface) object).realmGet$detail();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        // isSearchable and intensityLevel are required columns, so there is no null branch for
        // them.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, ((ReminderEntryRealmProxyInterface) object).realmGet$active(), false);
        // The workoutSessionId accessor feeds column l, which the schema names tags, not column g.
        String realmGet$tags = ((ReminderEntryRealmProxyInterface) object).realmGet$workoutSessionId();
        if (realmGet$tags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$tags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        // The int count is passed where a long is expected and widens without loss. realmGet$count
        // narrows it back with a cast.
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((ReminderEntryRealmProxyInterface) object).realmGet$count(), false);
        String realmGet$rawData = ((ReminderEntryRealmProxyInterface) object).realmGet$json();
        if (realmGet$rawData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$rawData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        // This is the same index that was stored in the cache before the column writes.
        return rowIndex;
    }

    /**
     * Bulk form of insert. It follows the same lookup, create and overwrite rules for each object, but
     * returns nothing and records each row only in the cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, pointer and column info are looked up once for the whole batch rather than once
        // per object.
        Table table = realm.getTable(ReminderEntry.class);
        long tableNativePtr = table.getNativePtr();
        DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo columnInfo = (DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo) realm.getSchema().getColumnInfo(ReminderEntry.class);
        long primaryKeyColumnIndex = columnInfo.f;
        ReminderEntry object = null;
        // An empty iterator writes nothing and leaves the cache unchanged.
        while (objects.hasNext()) {
            // Each element is cast to ReminderEntry, so an element of another model type throws
            // ClassCastException here.
            object = (ReminderEntry) objects.next();
            // An object already in the cache is skipped. If the same instance appears twice in the
            // iterator, it is written once.
            if (cache.containsKey(object)) {
                continue;
            }
            // A managed object from a realm at the same path only has its current row recorded.
            // None of its columns are written.
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // From here on, each object goes through the same id lookup, row creation and column
            // overwrite as in insert.
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((ReminderEntryRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            }
            // Recording the row before its columns are written means a second occurrence of this
            // object later in the iterator is caught by the skip at the top of the loop.
            cache.put(object, rowIndex);
            String realmGet$workoutSessionId = ((ReminderEntryRealmProxyInterface) object).realmGet$summary();
            if (realmGet$workoutSessionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$workoutSessionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$trainingTarget = ((ReminderEntryRealmProxyInterface) object).realmGet$tag();
            if (realmGet$trainingTarget != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$trainingTarget, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String realmGet$author = ((ReminderEntryRealmProxyInterface) object).realmGet$source();
            if (realmGet$author != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$author, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$name = ((ReminderEntryRealmProxyInterface) object).realmGet$detail();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            // Column k, isSearchable, is required, so the active value is written directly with no
            // null case.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, ((ReminderEntryRealmProxyInterface) object).realmGet$active(), false);
            String realmGet$tags = ((ReminderEntryRealmProxyInterface) object).realmGet$workoutSessionId();
            if (realmGet$tags != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$tags, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            // As in insert, the int count is widened to long for the integer column m.
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((ReminderEntryRealmProxyInterface) object).realmGet$count(), false);
            String realmGet$rawData = ((ReminderEntryRealmProxyInterface) object).realmGet$json();
            if (realmGet$rawData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$rawData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
        }
    }

    /**
     * Copies an object into this realm. With update set, an existing row with the same id is
     * overwritten. Otherwise, or when no such row exists, a new row is created.
     */
    public static ReminderEntry copyOrUpdate(Realm realm, DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo columnInfo, ReminderEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a proxy can belong to a realm. A plain ReminderEntry skips these checks and goes
        // straight to the cache lookup.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose state has no realm is treated like an unmanaged object.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm on another thread is rejected rather than read
                // across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a realm at this same path is returned as is, with
                // no copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The thread's object context is fetched up front. It is set only on the update path,
        // where a proxy is built for an existing row.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy realmObject = cache.get(object);
        // A cache hit returns the copy made earlier in this operation. An object reached twice
        // therefore maps to one managed row.
        if (realmObject != null) {
            return (ReminderEntry) realmObject;
        }
        DisplayWorkoutRealmProxy realmObjectCopy = null;
        if (update) {
            // Only the update path searches for an existing row. When update is false, copy makes
            // a new row without any lookup.
            Table table = realm.getTable(ReminderEntry.class);
            long pkColumnIndex = columnInfo.f;
            String primaryKeyValue = ((ReminderEntryRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // The id column is nullable, so a null id is looked up as a null key rather than
            // skipped.
            if (primaryKeyValue == null) {
                // These Table instance lookups do the same job as the native calls in insert, and
                // they return NO_MATCH when nothing is found.
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
            }
            // Any value other than NO_MATCH is the index of the row that already holds this id.
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The context must be set before the constructor runs, because
                    // realm$injectObjectContext reads it to bind the new proxy to this row. The
                    // finally block clears it even if construction fails, so a stale row is not
                    // left on this thread's context.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    // Because acceptDefaultValue is false, setter calls made while this proxy is
                    // constructed are dropped, so the row's stored values survive until update
                    // overwrites them.
                    realmObjectCopy = new DisplayWorkoutRealmProxy();
                    // The proxy is cached before update runs, so a second reference to the same
                    // object in this operation returns this proxy instead of repeating the lookup.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            } else {
                // With no row for this id, the update path cannot be used, so the call falls back
                // to creating a new row.
                update = false;
            }
        }
        // update is still true only when a matching row was found. In that case realmObjectCopy is
        // the proxy built above and is never null.
        if (update) {
            // update overwrites every column of the found row and returns realmObjectCopy.
            return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            // This branch is reached when update was false from the start, or after the lookup
            // found no row. copy then creates a new row carrying the object's id.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all nine fields of newObject and returns a managed proxy for it.
     * The builder creates the row with the given id. A row with that id must not already exist,
     * since the id is the primary key.
     */
    public static ReminderEntry copy(Realm realm, DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo columnInfo, ReminderEntry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A hit means this object was already copied during the same operation, so the earlier
        // proxy is returned and no second row is made for it.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (ReminderEntry) realmObjectProxy;
        }
        Table table = realm.getTable(ReminderEntry.class);
        // columnInfo.e is the table's highest column index. It sizes the builder so that every
        // column index set below fits.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        // The builder only collects values here, and nothing reaches the table until
        // createNewObject. The id is added like any other string, null included.
        builder.addString(columnInfo.f, ((ReminderEntryRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.g, ((ReminderEntryRealmProxyInterface) newObject).realmGet$summary());
        builder.addString(columnInfo.h, ((ReminderEntryRealmProxyInterface) newObject).realmGet$tag());
        builder.addString(columnInfo.i, ((ReminderEntryRealmProxyInterface) newObject).realmGet$source());
        builder.addString(columnInfo.j, ((ReminderEntryRealmProxyInterface) newObject).realmGet$detail());
        // Boolean and integer values come from primitive getters, so their required columns always
        // receive a value.
        builder.addBoolean(columnInfo.k, ((ReminderEntryRealmProxyInterface) newObject).realmGet$active());
        builder.addString(columnInfo.l, ((ReminderEntryRealmProxyInterface) newObject).realmGet$workoutSessionId());
        // The int count is passed to addInteger, and column m stores it as an integer.
        builder.addInteger(columnInfo.m, ((ReminderEntryRealmProxyInterface) newObject).realmGet$count());
        builder.addString(columnInfo.n, ((ReminderEntryRealmProxyInterface) newObject).realmGet$json());
        // The row is created in one step with all nine collected values, id included.
        Row row = builder.createNewObject();
        // The returned object is a managed proxy bound to the new row, not newObject itself, so
        // later changes to newObject do not reach the realm.
        DisplayWorkoutRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The cache is keyed by the original object, so any later reference to newObject in this
        // operation resolves to this proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    // Creates a managed proxy bound to the given row.
    private static DisplayWorkoutRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // This thread-local context is shared with realm$injectObjectContext, which reads it while
        // the proxy below is built.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so setter calls during construction are dropped and cannot
        // overwrite the values the builder just wrote. The empty list excludes no fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ReminderEntry.class), false, Collections.<String> emptyList());
        DisplayWorkoutRealmProxy realmObjectCopy = new DisplayWorkoutRealmProxy();
        // The context is cleared right after construction so the next proxy built on this thread
        // does not pick up this row.
        objectContext.clear();
        return realmObjectCopy;
    }

    /**
     * Overwrites every field of the existing row whose id matches newObject, then returns the
     * proxy already bound to that row. The id is passed too, since the builder uses it to locate
     * the row.
     */
    static ReminderEntry update(Realm realm, DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo columnInfo, ReminderEntry realmObject, ReminderEntry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ReminderEntry.class);
        // Sized by columnInfo.e, as in copy, so every column index from f to n fits.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.addString(columnInfo.f, ((ReminderEntryRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.g, ((ReminderEntryRealmProxyInterface) newObject).realmGet$summary());
        builder.addString(columnInfo.h, ((ReminderEntryRealmProxyInterface) newObject).realmGet$tag());
        builder.addString(columnInfo.i, ((ReminderEntryRealmProxyInterface) newObject).realmGet$source());
        builder.addString(columnInfo.j, ((ReminderEntryRealmProxyInterface) newObject).realmGet$detail());
        builder.addBoolean(columnInfo.k, ((ReminderEntryRealmProxyInterface) newObject).realmGet$active());
        builder.addString(columnInfo.l, ((ReminderEntryRealmProxyInterface) newObject).realmGet$workoutSessionId());
        builder.addInteger(columnInfo.m, ((ReminderEntryRealmProxyInterface) newObject).realmGet$count());
        builder.addString(columnInfo.n, ((ReminderEntryRealmProxyInterface) newObject).realmGet$json());
        // Writes the collected values into the row that holds this id. realmObject, built in
        // copyOrUpdate, is already bound to that row, so it shows the new values without being
        // rebuilt.
        builder.updateExistingObject();
        // newObject stays unmanaged. The caller gets the proxy for the updated row.
        return realmObject;
    }

    /**
     * Makes an unmanaged copy. It returns null for a null object or when currentDepth is past
     * maxDepth. The cache keeps each copy with the shallowest depth it was reached at.
     */
    public static ReminderEntry createDetachedCopy(ReminderEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0, a call at depth 0 returns a copy and a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object, so every path that reaches the same object
        // shares one unmanaged copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmModel unmanagedObject;
        if (cachedObject == null) {
            // The new plain object is cached before its fields are filled, with the current depth
            // recorded as its minDepth.
            unmanagedObject = new ReminderEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as is. For example, if an
            // object was cached at depth 3 and is reached again at depth 1, it is refilled and its
            // minDepth becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (ReminderEntry) cachedObject.object;
            }
            // The copy made at a deeper level is reused, so callers already holding it see the
            // refilled values.
            unmanagedObject = (ReminderEntry) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((ReminderEntryRealmProxyInterface) unmanagedObject).realmSet$id(((ReminderEntryRealmProxyInterface) realmObject).realmGet$id());
        ((ReminderEntryRealmProxyInterface) unmanagedObject).realmSet$summary(((ReminderEntryRealmProxyInterface) realmObject).realmGet$summary());
        ((ReminderEntryRealmProxyInterface) unmanagedObject).realmSet$tag(((ReminderEntryRealmProxyInterface) realmObject).realmGet$tag());
        ((ReminderEntryRealmProxyInterface) unmanagedObject).realmSet$source(((ReminderEntryRealmProxyInterface) realmObject).realmGet$source());
        ((ReminderEntryRealmProxyInterface) unmanagedObject).realmSet$detail(((ReminderEntryRealmProxyInterface) realmObject).realmGet$detail());
        ((ReminderEntryRealmProxyInterface) unmanagedObject).realmSet$active(((ReminderEntryRealmProxyInterface) realmObject).realmGet$active());
        ((ReminderEntryRealmProxyInterface) unmanagedObject).realmSet$workoutSessionId(((ReminderEntryRealmProxyInterface) realmObject).realmGet$workoutSessionId());
        ((ReminderEntryRealmProxyInterface) unmanagedObject).realmSet$count(((ReminderEntryRealmProxyInterface) realmObject).realmGet$count());
        ((ReminderEntryRealmProxyInterface) unmanagedObject).realmSet$json(((ReminderEntryRealmProxyInterface) realmObject).realmGet$json());
        // Each field was read through the managed getter and stored through the plain object's
        // setter of the same accessor name, so the returned object is a new plain ReminderEntry
        // filled with the row's current values.
        return (ReminderEntry) unmanagedObject;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column info from the given schema on every call. The result is not cached here.
     */
    public static DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The object has 9 persisted properties and 0 computed ones. The count must match super(9)
        // in DisplayWorkoutRealmColumnInfo and the nine addColumnDetails calls.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DisplayWorkoutRealm", 9, 0);
        // id is the primary key. It is indexed and not required, so null is an allowed key.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // The remaining string columns are plain nullable fields: not the primary key, not indexed
        // and not required.
        builder.addPersistedProperty("workoutSessionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("trainingTarget", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("author", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        // Booleans and integers are marked required, which is why their accessors never return
        // null.
        builder.addPersistedProperty("isSearchable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("tags", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("intensityLevel", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rawData", RealmFieldType.STRING, false, false, false);
        // The built schema is the one getExpectedObjectSchemaInfo returns.
        return builder.build();
    }

    /**
     * Set by realm$injectObjectContext from the thread's context and null until then. Every
     * accessor reads its column indices from it.
     */
    private DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo columnInfo;
    /**
     * Holds this proxy's realm, row, default-value flag and excluded fields. The constructor calls
     * setConstructionFinished on it, so it must already be set when construction ends.
     */
    private ProxyState<ReminderEntry> proxyState;

    /**
     * The constructor depends on realm$injectObjectContext having already set proxyState. Instances are
     * only built while BaseRealm.objectContext holds a realm, row and column info (see copyOrUpdate and newProxyInstance).
     * Once construction is finished, setters write through to the row instead of being treated as
     * defaults.
     */
    DisplayWorkoutRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Injection happens once. A proxy that already has its state keeps its original realm and
        // row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that copyOrUpdate or newProxyInstance set just before the constructor
        // ran.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cast requires the context to hold this class's column info, so a context set up for
        // another model throws here.
        this.columnInfo = (DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo) objectContext.getColumnInfo();
        // The state is created once per proxy and then filled with the context values below.
        this.proxyState = new ProxyState<ReminderEntry>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        // This flag decides whether setter calls made during construction reach the row. Both
        // callers in this class set it to false.
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        // Excluded fields are stored with the state. Both callers in this class pass an empty
        // list.
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // Column f is not required, so this can return null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.f);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$id(String value) {
        // the primary key is never written through the proxy
        if (proxyState.isUnderConstruction()) {
            // The call is ignored during construction, so a constructor or initializer that
            // assigns id does not throw.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction every call throws, even when the value equals the id the row already
        // has.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$summary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.g);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$summary(String value) {
        // During construction, a value is written only when the context accepts default values.
        // The final true marks it as a default. Otherwise the write is dropped so it cannot
        // overwrite a row that was just filled.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.g, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.g, row.getIndex(), (String) value, true);
            }
        } else {
            // After construction, every write first checks that the realm is still open and on the
            // right thread.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.g);
            } else {
                proxyState.getRow$realm().setString(columnInfo.g, (String) value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$tag() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.h);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$tag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.h, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.h, row.getIndex(), (String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.h);
            } else {
                proxyState.getRow$realm().setString(columnInfo.h, (String) value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$source() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.i);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$source(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.i, row.getIndex(), (String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.i);
            } else {
                proxyState.getRow$realm().setString(columnInfo.i, (String) value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$detail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.j);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$detail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.j, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.j, row.getIndex(), (String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.j);
            } else {
                proxyState.getRow$realm().setString(columnInfo.j, (String) value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$active() {
        proxyState.getRealm$realm().checkIfValid();
        // Column k is required, so the stored value is read as a primitive with no null case.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.k);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$active(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // No null branch is needed, because the parameter is a primitive and column k is
            // required.
            row.getTable().setBoolean(columnInfo.k, row.getIndex(), (boolean) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.k, (boolean) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$workoutSessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.l);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$workoutSessionId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.l, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.l, row.getIndex(), (String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.l);
            } else {
                proxyState.getRow$realm().setString(columnInfo.l, (String) value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$count() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long. Values outside int range are truncated by the cast.
        return (int) proxyState.getRow$realm().getLong(columnInfo.m);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int is widened to long before the write, so any int value fits the column.
            row.getTable().setLong(columnInfo.m, row.getIndex(), (long) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.m, (long) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$json() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.n);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$json(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.n, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.n, row.getIndex(), (String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.n);
            } else {
                proxyState.getRow$realm().setString(columnInfo.n, (String) value);
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null until realm$injectObjectContext runs. The static methods call this on any
        // RealmObjectProxy to read its realm and row.
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is row identity: the same realm path, the same table name and the same row
        // index, regardless of field values.
        if (this == o) {
            return true;
        }
        // This is an exact class match, so a plain ReminderEntry never equals a proxy, even one
        // with the same values.
        if (o == null || DisplayWorkoutRealmProxy.class != o.getClass()) {
            return false;
        }
        DisplayWorkoutRealmProxy other = (DisplayWorkoutRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        // The comparison is null-safe: two null paths count as equal, while one null and one
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        // For example, two proxies on row 4 of this table in the same file are equal even if they
        // were built by different calls.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }

    @Override
    public int hashCode() {
        // Combines the same three values as equals, so equal proxies always get equal hash codes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        // Each step multiplies by 31 and adds the next part's hash, using 0 for a null string.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high and low halves. For index 5 the
        // high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A deleted or closed object is described without reading its row, since the accessors
        // would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Labels use schema property names, not accessor names. The workoutSessionId label shows
        // the summary value, and the tags label shows the workoutSessionId value.
        StringBuilder stringBuilder = new StringBuilder("DisplayWorkoutRealm = proxy[");
        {
            stringBuilder.append("{");
            stringBuilder.append("id");
            stringBuilder.append(":");
            // A null string is printed as the text null. Each string getter runs twice here, once
            // for the test and once for the value.
            stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("workoutSessionId");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$summary() != null ? realmGet$summary() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("trainingTarget");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$tag() != null ? realmGet$tag() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("author");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$source() != null ? realmGet$source() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("name");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$detail() != null ? realmGet$detail() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("isSearchable");
            stringBuilder.append(":");
            // Primitive values are appended directly, since they cannot be null.
            stringBuilder.append(realmGet$active());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("tags");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$workoutSessionId() != null ? realmGet$workoutSessionId() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("intensityLevel");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$count());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("rawData");
            stringBuilder.append(":");
            stringBuilder.append(realmGet$json() != null ? realmGet$json() : "null");
            stringBuilder.append("}");
        }
        // For example, the result begins DisplayWorkoutRealm =
        // proxy[{id:a},{workoutSessionId:null}, then lists the other seven fields in schema order
        // and closes with ].
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Column indices for the table, looked up by property name in the on-disk schema, and the
     * highest column index.
     */
    static final class DisplayWorkoutRealmColumnInfo extends ColumnInfo {
        /**
         * f to n hold the indices of id, workoutSessionId, trainingTarget, author, name,
         * isSearchable, tags, intensityLevel and rawData, in that order. e holds the highest
         * column index.
         */
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long e;

        DisplayWorkoutRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // super(9) sizes the base class for the nine columns registered below, and it must
            // equal the property count in createExpectedObjectSchemaInfo.
            super(9);
            // Looks the object schema up by the same name used when building the expected schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DisplayWorkoutRealm");
            // Both name arguments are the same string for every column here, and the returned
            // value is kept as that column's index.
            this.f = addColumnDetails("id", "id", objectSchemaInfo);
            this.g = addColumnDetails("workoutSessionId", "workoutSessionId", objectSchemaInfo);
            this.h = addColumnDetails("trainingTarget", "trainingTarget", objectSchemaInfo);
            this.i = addColumnDetails("author", "author", objectSchemaInfo);
            this.j = addColumnDetails("name", "name", objectSchemaInfo);
            this.k = addColumnDetails("isSearchable", "isSearchable", objectSchemaInfo);
            this.l = addColumnDetails("tags", "tags", objectSchemaInfo);
            this.m = addColumnDetails("intensityLevel", "intensityLevel", objectSchemaInfo);
            this.n = addColumnDetails("rawData", "rawData", objectSchemaInfo);
            // e is read after all columns are registered. It sizes every OsObjectBuilder made for
            // this table.
            this.e = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts require both arguments to be this subclass, so any other ColumnInfo type
            // throws ClassCastException.
            final DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo src = (DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo) rawSrc;
            final DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo dst = (DisplayWorkoutRealmProxy.DisplayWorkoutRealmColumnInfo) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            // e is copied along with the indices, so builders sized from dst match those sized
            // from src.
            dst.e = src.e;
        }
    }
}
