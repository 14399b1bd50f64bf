/*
 * Binds SessionRecord objects to rows of the "DisplayWorkoutSyncRealm" table, mapping the record's
 * eleven fields one to one onto its columns. Column indices are looked up once from the live
 * schema into a column-info holder, and every read and write uses those indices. copyOrUpdate,
 * copy and update go through an object builder and return a bound proxy. insert and insertList
 * write native cells directly and return row indices, while createDetachedCopy reads a bound row
 * back into a plain SessionRecord. A proxy gets its realm, row and column info from a thread-local
 * object context, which callers set just before constructing it and clear right after.
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SessionRecord;

import io.realm.exceptions.RealmException;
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
 * Managed proxy for a SessionRecord stored in the "DisplayWorkoutSyncRealm" table, timestamp being its
 * primary key. The SessionRecordRealmProxyInterface accessors and the record's getters and setters read and write the bound row.
 */
public class DisplayWorkoutSyncRealmProxy extends SessionRecord
    implements RealmObjectProxy, SessionRecordRealmProxyInterface {

    /**
     * Holds the table's column indices, resolved by name from the schema, so accessors never look
     * a column up on each call.
     */
    static final class DisplayWorkoutSyncRealmColumnInfo extends ColumnInfo {
        long noteIndex;
        long endIndexIndex;
        long timestampIndex;
        long enabledIndex;
        long startIndexIndex;
        long repeatCountIndex;
        long idIndex;
        long idcrIndex;
        long stepsIndex;
        long caloriesIndex;
        long toSyncIndex;
        /**
         * Highest column index in the table's schema; OsObjectBuilder takes it as the size of the
         * column range it fills.
         */
        long maxColumnIndexValue;

        DisplayWorkoutSyncRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // Eleven matches the number of addColumnDetails calls below and the properties in
            // createExpectedObjectSchemaInfo; adding a field means changing all three together.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DisplayWorkoutSyncRealm");
            // Each call passes the Java field name and the column name, identical here, and gets
            // back the column's index as the schema reports it, not as the order of these lines
            // would suggest.
            this.noteIndex = addColumnDetails("note", "note", objectSchemaInfo);
            this.endIndexIndex = addColumnDetails("endIndex", "endIndex", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.enabledIndex = addColumnDetails("enabled", "enabled", objectSchemaInfo);
            this.startIndexIndex = addColumnDetails("startIndex", "startIndex", objectSchemaInfo);
            this.repeatCountIndex = addColumnDetails("repeatCount", "repeatCount", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.idcrIndex = addColumnDetails("idcr", "idcr", objectSchemaInfo);
            this.stepsIndex = addColumnDetails("steps", "steps", objectSchemaInfo);
            this.caloriesIndex = addColumnDetails("calories", "calories", objectSchemaInfo);
            this.toSyncIndex = addColumnDetails("toSync", "toSync", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with src's, so an existing holder can take another
         * holder's indices in place; a field added to the class must be added here too or dst
         * keeps a stale index.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DisplayWorkoutSyncRealmColumnInfo src = (DisplayWorkoutSyncRealmColumnInfo) rawSrc;
            final DisplayWorkoutSyncRealmColumnInfo dst = (DisplayWorkoutSyncRealmColumnInfo) rawDst;
            dst.noteIndex = src.noteIndex;
            dst.endIndexIndex = src.endIndexIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.enabledIndex = src.enabledIndex;
            dst.startIndexIndex = src.startIndexIndex;
            dst.repeatCountIndex = src.repeatCountIndex;
            dst.idIndex = src.idIndex;
            dst.idcrIndex = src.idcrIndex;
            dst.stepsIndex = src.stepsIndex;
            dst.caloriesIndex = src.caloriesIndex;
            dst.toSyncIndex = src.toSyncIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; it describes the table this proxy expects, with eleven
     * persisted properties and no computed ones.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so a proxy is usable only once it is bound to a row.
     */
    private DisplayWorkoutSyncRealmColumnInfo columnInfo;
    private ProxyState<SessionRecord> proxyState;

    DisplayWorkoutSyncRealmProxy() {
        // Marks construction as finished; from here on setters write through row() and are no
        // longer treated as defaults.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps an already bound proxy from being rebound to whatever context
        // happens to be current on this thread.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that newProxyInstance and copyOrUpdate fill just before
        // constructing a proxy and clear right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DisplayWorkoutSyncRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SessionRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Carries whether construction-time writes count as accepted defaults, which skipDefault
        // reads, and which fields to exclude.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DisplayWorkoutSyncRealm", 11, 0);
        // The three flags after the type are primary key, indexed and required; only note and id
        // may be null, and timestamp is the indexed, non-null primary key.
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("endIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("enabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("startIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("repeatCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idcr", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("steps", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("calories", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("toSync", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call reads the indices afresh from the schema it is given, so the result matches that
     * schema and not an earlier one.
     */
    public static DisplayWorkoutSyncRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DisplayWorkoutSyncRealmColumnInfo(schemaInfo);
    }

    /**
     * Returns an object this Realm already manages as is; otherwise, with update, overwrites the row
     * with the same timestamp, or else adds a new row.
     */
    public static SessionRecord copyOrUpdate(Realm realm, DisplayWorkoutSyncRealmColumnInfo columnInfo, SessionRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object managed by a realm on another thread is rejected outright, and one managed by
        // a realm at the same path is already stored and comes back unchanged. One from a realm at
        // another path on this thread falls through and is copied like a plain object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps each source object to the proxy made for it earlier in the same
        // operation, so an object reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SessionRecord) cachedRealmObject;
        }
        DisplayWorkoutSyncRealmProxy realmObjectCopy = null;
        if (update) {
            Table table = realm.getTable(SessionRecord.class);
            // Looks up the row by primary key: a record with timestamp 1000 matches the existing
            // row holding 1000. With no match the flag turns off and the call falls back to a
            // plain copy.
            long rowIndex = table.findFirstLong(columnInfo.timestampIndex, ((SessionRecordRealmProxyInterface) object).realmGet$timestamp());
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                // The context must be set before the proxy is constructed so it binds to the found
                // row; clearing it in finally means a failed construction leaves no stale context
                // for the next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObjectCopy = new DisplayWorkoutSyncRealmProxy();
                    // Cached before the row is rewritten, so a later lookup of the same source
                    // object in this operation returns this proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Here update is still true only if a matching row was found, and in that case
        // realmObjectCopy is bound to it.
        return update ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static SessionRecord copy(Realm realm, DisplayWorkoutSyncRealmColumnInfo columnInfo, SessionRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SessionRecord) cachedRealmObject;
        }
        // The builder collects all eleven column values, the primary key among them, and creates
        // the row in one step.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(SessionRecord.class), columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        // newProxyInstance binds a fresh proxy to the row just created, and that proxy is what the
        // caller gets back.
        DisplayWorkoutSyncRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    static SessionRecord update(Realm realm, DisplayWorkoutSyncRealmColumnInfo columnInfo, SessionRecord realmObject, SessionRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(SessionRecord.class), columnInfo.maxColumnIndexValue, flags);
        // Every column is rewritten from newObject, so the row ends up holding exactly the
        // source's values, including ones equal to Java defaults such as 0 or false.
        addColumns(builder, columnInfo, newObject);
        builder.updateExistingObject();
        // realmObject is returned as is; the builder alone writes the row.
        return realmObject;
    }

    private static void addColumns(OsObjectBuilder builder, DisplayWorkoutSyncRealmColumnInfo columnInfo, SessionRecord object) {
        // The first six fields are read through the proxy interface and the last five through
        // SessionRecord's own getters; the cast requires the record to implement that interface,
        // bound or plain.
        SessionRecordRealmProxyInterface source = (SessionRecordRealmProxyInterface) object;
        builder.addString(columnInfo.noteIndex, source.realmGet$note());
        builder.addInteger(columnInfo.endIndexIndex, source.realmGet$endIndex());
        builder.addInteger(columnInfo.timestampIndex, source.realmGet$timestamp());
        builder.addBoolean(columnInfo.enabledIndex, source.realmGet$enabled());
        builder.addInteger(columnInfo.startIndexIndex, source.realmGet$startIndex());
        builder.addInteger(columnInfo.repeatCountIndex, source.realmGet$repeatCount());
        builder.addString(columnInfo.idIndex, object.getId());
        builder.addInteger(columnInfo.idcrIndex, object.getIdcr());
        builder.addInteger(columnInfo.stepsIndex, object.getSteps());
        builder.addInteger(columnInfo.caloriesIndex, object.getCalories());
        builder.addBoolean(columnInfo.toSyncIndex, object.isToSync());
    }

    private static DisplayWorkoutSyncRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Binds with defaults not accepted and no excluded fields. The context is cleared right
        // after construction so it cannot leak into the next proxy built on this thread.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SessionRecord.class), false, Collections.<String>emptyList());
        DisplayWorkoutSyncRealmProxy obj = new DisplayWorkoutSyncRealmProxy();
        objectContext.clear();
        return obj;
    }

    /** Writes the object straight into the table (the row with the same timestamp, or a new one) and returns its row index. */
    public static long insert(Realm realm, SessionRecord object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at this path is not written again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SessionRecord.class);
        // Raw native pointer used by the static Table setters below, which bypass the proxy layer
        // and the validity check in row().
        long tableNativePtr = table.getNativePtr();
        DisplayWorkoutSyncRealmColumnInfo columnInfo = (DisplayWorkoutSyncRealmColumnInfo) realm.getSchema().getColumnInfo(SessionRecord.class);
        SessionRecordRealmProxyInterface source = (SessionRecordRealmProxyInterface) object;
        // Find or create by primary key: an existing row with the same timestamp is reused and
        // every other column below is overwritten, so insert acts as an upsert and never writes
        // timestamp twice.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, columnInfo.timestampIndex, source.realmGet$timestamp());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.timestampIndex, source.realmGet$timestamp());
        }
        // Recorded before the columns are written, so insertList skips this object if it shows up
        // again.
        cache.put(object, rowIndex);
        String note = source.realmGet$note();
        // note and id are the nullable columns, so a null value is stored as an explicit null
        // cell.
        if (note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
        }
        // The trailing false marks each value as an explicit write rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.endIndexIndex, rowIndex, source.realmGet$endIndex(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledIndex, rowIndex, source.realmGet$enabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startIndexIndex, rowIndex, source.realmGet$startIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.repeatCountIndex, rowIndex, source.realmGet$repeatCount(), false);
        String id = object.getId();
        if (id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.idcrIndex, rowIndex, object.getIdcr(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, object.getSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.caloriesIndex, rowIndex, object.getCalories(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.toSyncIndex, rowIndex, object.isToSync(), false);
        return rowIndex;
    }

    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            SessionRecord object = (SessionRecord) objects.next();
            // Objects already in the cache, whether inserted earlier in this loop or by an earlier
            // call that shares the map, are written only once.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static SessionRecord createDetachedCopy(SessionRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source, or one reached deeper than maxDepth, yields null rather than a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SessionRecord unmanagedObject;
        // First visit: remember the new plain object together with the depth at which it was met.
        if (cachedObject == null) {
            unmanagedObject = new SessionRecord();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is reused as is. When it is reached
            // at a shallower depth, for example cached at 3 and reached at 1, it is filled again
            // and its recorded depth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (SessionRecord) cachedObject.object;
            }
            unmanagedObject = (SessionRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        SessionRecordRealmProxyInterface unmanaged = (SessionRecordRealmProxyInterface) unmanagedObject;
        SessionRecordRealmProxyInterface managed = (SessionRecordRealmProxyInterface) realmObject;
        // All eleven values are copied, so the detached record matches the row at the moment of
        // the call; later changes to the row do not reach it.
        unmanaged.realmSet$note(managed.realmGet$note());
        unmanaged.realmSet$endIndex(managed.realmGet$endIndex());
        unmanaged.realmSet$timestamp(managed.realmGet$timestamp());
        unmanaged.realmSet$enabled(managed.realmGet$enabled());
        unmanaged.realmSet$startIndex(managed.realmGet$startIndex());
        unmanaged.realmSet$repeatCount(managed.realmGet$repeatCount());
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setIdcr(realmObject.getIdcr());
        unmanagedObject.setSteps(realmObject.getSteps());
        unmanagedObject.setCalories(realmObject.getCalories());
        unmanagedObject.setToSync(realmObject.isToSync());
        return unmanagedObject;
    }

    // ---- the row's values

    private Row row() {
        // Every read, and every write made after construction, passes through here, so a closed
        // realm or a wrong thread fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm();
    }

    /** A write while the proxy is being built is a default value, kept only when the context accepts defaults. */
    private boolean skipDefault() {
        return proxyState.isUnderConstruction() && !proxyState.getAcceptDefaultValue$realm();
    }

    /**
     * Shared by every int and long setter; an int argument widens to long without change.
     */
    private void writeLong(long columnIndex, long value) {
        if (skipDefault()) {
            return;
        }
        // Construction-time writes go straight to the table with the default flag set and skip the
        // validity check in row(); later writes go through row().
        if (proxyState.isUnderConstruction()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnIndex, row.getIndex(), value, true);
        } else {
            row().setLong(columnIndex, value);
        }
    }

    private void writeBoolean(long columnIndex, boolean value) {
        if (skipDefault()) {
            return;
        }
        if (proxyState.isUnderConstruction()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnIndex, row.getIndex(), value, true);
        } else {
            row().setBoolean(columnIndex, value);
        }
    }

    private void writeString(long columnIndex, String value) {
        if (skipDefault()) {
            return;
        }
        if (proxyState.isUnderConstruction()) {
            Row row = proxyState.getRow$realm();
            // A null is stored with setNull on both paths; on the nullable note and id columns
            // this is how a value is cleared.
            if (value == null) {
                row.getTable().setNull(columnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnIndex, row.getIndex(), value, true);
            }
        } else if (value == null) {
            row().setNull(columnIndex);
        } else {
            row().setString(columnIndex, value);
        }
    }

    @Override
    public String realmGet$note() {
        return row().getString(columnInfo.noteIndex);
    }

    @Override
    public void realmSet$note(String value) {
        writeString(columnInfo.noteIndex, value);
    }

    @Override
    public int realmGet$endIndex() {
        // The column holds a long; the cast keeps the low 32 bits, so a stored 4294967301 would
        // read as 5. Values written through these int setters read back unchanged.
        return (int) row().getLong(columnInfo.endIndexIndex);
    }

    @Override
    public void realmSet$endIndex(int value) {
        writeLong(columnInfo.endIndexIndex, value);
    }

    @Override
    public long realmGet$timestamp() {
        return row().getLong(columnInfo.timestampIndex);
    }

    /** The primary key is written when the row is made; it can't be changed afterwards. */
    @Override
    public void realmSet$timestamp(long value) {
        // Any value is ignored while under construction, since the key was already written when
        // the row was made.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // Validity is checked first, so on a closed realm that error surfaces instead of the key
        // error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'timestamp' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$enabled() {
        return row().getBoolean(columnInfo.enabledIndex);
    }

    @Override
    public void realmSet$enabled(boolean value) {
        writeBoolean(columnInfo.enabledIndex, value);
    }

    @Override
    public int realmGet$startIndex() {
        return (int) row().getLong(columnInfo.startIndexIndex);
    }

    @Override
    public void realmSet$startIndex(int value) {
        writeLong(columnInfo.startIndexIndex, value);
    }

    @Override
    public int realmGet$repeatCount() {
        return (int) row().getLong(columnInfo.repeatCountIndex);
    }

    @Override
    public void realmSet$repeatCount(int value) {
        writeLong(columnInfo.repeatCountIndex, value);
    }

    /**
     * Overrides SessionRecord's getter so the value comes from the row; the idcr, steps, calories
     * and toSync accessors below follow the same pattern.
     */
    @Override
    public String getId() {
        return row().getString(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        writeString(columnInfo.idIndex, value);
    }

    @Override
    public int getIdcr() {
        return (int) row().getLong(columnInfo.idcrIndex);
    }

    @Override
    public void setIdcr(int value) {
        writeLong(columnInfo.idcrIndex, value);
    }

    @Override
    public int getSteps() {
        return (int) row().getLong(columnInfo.stepsIndex);
    }

    @Override
    public void setSteps(int value) {
        writeLong(columnInfo.stepsIndex, value);
    }

    @Override
    public int getCalories() {
        return (int) row().getLong(columnInfo.caloriesIndex);
    }

    @Override
    public void setCalories(int value) {
        writeLong(columnInfo.caloriesIndex, value);
    }

    @Override
    public boolean isToSync() {
        return row().getBoolean(columnInfo.toSyncIndex);
    }

    @Override
    public void setToSync(boolean value) {
        writeBoolean(columnInfo.toSyncIndex, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the exact proxy class can match, so a plain SessionRecord holding the same values
        // is never equal to a proxy.
        if (o == null || DisplayWorkoutSyncRealmProxy.class != o.getClass()) {
            return false;
        }
        DisplayWorkoutSyncRealmProxy other = (DisplayWorkoutSyncRealmProxy) o;
        // Two proxies are equal when they point at the same row index of the same table in a realm
        // at the same path, whatever their field values.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }

    @Override
    public int hashCode() {
        // Uses the same three parts as equals, so equal proxies always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into 32 bits: index 5 gives 5, while 4294967297 gives 4294967297 ^
        // 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Checked before any getter runs, so a deleted row or a closed realm prints a marker
        // instead of throwing.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields are listed in a fixed order, timestamp first, which differs from the column
        // order.
        return "DisplayWorkoutSyncRealm = proxy["
                + "{timestamp:" + realmGet$timestamp() + "},"
                + "{id:" + getId() + "},"
                + "{idcr:" + getIdcr() + "},"
                + "{steps:" + getSteps() + "},"
                + "{calories:" + getCalories() + "},"
                + "{toSync:" + isToSync() + "},"
                + "{note:" + realmGet$note() + "},"
                + "{startIndex:" + realmGet$startIndex() + "},"
                + "{endIndex:" + realmGet$endIndex() + "},"
                + "{repeatCount:" + realmGet$repeatCount() + "},"
                + "{enabled:" + realmGet$enabled() + "}"
                + "]";
    }
}
