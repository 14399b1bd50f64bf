/*
 * Maps objects of the ExerciseLabel model onto rows of a "TimeZoneRealm" table with an integer
 * primary key id and a string rawData column. Static methods copy plain objects into a Realm,
 * bulk-insert rows and build detached in-memory copies; copyOrUpdate looks up the id and then
 * picks either insertNew or updateRow. Column positions are resolved once into
 * TimeZoneRealmColumnInfo. Proxies are built while a thread-local object context holds the realm,
 * row and column info, which realm$injectObjectContext captures into proxyState. After
 * construction the accessors check that the realm is still valid, then read and write the bound
 * row directly.
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.ExerciseLabel;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Each instance is a managed view: every accessor reads or writes through proxyState's row rather
 * than through fields of its own.
 */
public class TimeZoneRealmProxy extends ExerciseLabel implements io.realm.internal.RealmObjectProxy, TimeZoneRealmProxyInterface {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext fills them, and
     * every accessor dereferences both.
     */
    private TimeZoneRealmColumnInfo columnInfo;
    private ProxyState<ExerciseLabel> proxyState;

    /**
     * Resolves column indices by property name against the live "TimeZoneRealm" schema; super(2)
     * sizes it for the two properties.
     */
    static final class TimeZoneRealmColumnInfo extends io.realm.ColumnInfo {
        long idIndex;
        long rawDataIndex;
        long maxColumnIndex;

        TimeZoneRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TimeZoneRealm");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.rawDataIndex = addColumnDetails("rawData", "rawData", objectSchemaInfo);
            // Read from the schema info and passed to every OsObjectBuilder created in this class.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        @Override // io.realm.ColumnInfo
        protected final void copy(io.realm.ColumnInfo source, io.realm.ColumnInfo target) {
            TimeZoneRealmColumnInfo columnInfo = (TimeZoneRealmColumnInfo) source;
            TimeZoneRealmColumnInfo columnInfo2 = (TimeZoneRealmColumnInfo) target;
            columnInfo2.idIndex = columnInfo.idIndex;
            columnInfo2.rawDataIndex = columnInfo.rawDataIndex;
            columnInfo2.maxColumnIndex = columnInfo.maxColumnIndex;
        }
    }

    TimeZoneRealmProxy() {
        // Dereferences proxyState, so it must already be set when this body runs; that is why
        // callers fill the thread's object context before calling new and clear it afterwards.
        this.proxyState.setConstructionFinished();
    }

    public static ExerciseLabel insertNew(Realm realm, TimeZoneRealmColumnInfo columnInfo, ExerciseLabel exerciseLabel, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> map, Set<ImportFlag> set) {
        // The map pairs each source with its proxy, so a source reached twice in one copy
        // operation yields a single row.
        io.realm.internal.RealmObjectProxy cachedProxy = map.get(exerciseLabel);
        if (cachedProxy != null) {
            return (ExerciseLabel) cachedProxy;
        }
        Table table = realm.getTable(ExerciseLabel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, set);
        // Both fields go into one builder, so the row is created with id and rawData in a single
        // step.
        builder.addInteger(columnInfo.idIndex, exerciseLabel.realmGet$id());
        builder.addString(columnInfo.rawDataIndex, exerciseLabel.realmGet$rawData());
        TimeZoneRealmProxy createProxyFromRow = createProxyFromRow(realm, builder.createNewObject());
        map.put(exerciseLabel, createProxyFromRow);
        return createProxyFromRow;
    }

    public static ExerciseLabel copyOrUpdate(Realm realm, TimeZoneRealmColumnInfo columnInfo, ExerciseLabel exerciseLabel, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> map, Set<ImportFlag> set) {
        // A proxy of the same thread and same path is returned unchanged; one from another thread
        // is rejected; one from the same thread but a different path falls through and is copied.
        if (exerciseLabel instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) exerciseLabel;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId == realm.threadId) {
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return exerciseLabel;
                    }
                } else {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        io.realm.internal.RealmObjectProxy cachedProxy = map.get(exerciseLabel);
        if (cachedProxy != null) {
            return (ExerciseLabel) cachedProxy;
        }
        TimeZoneRealmProxy timeZoneRealmProxy = null;
        if (update) {
            Table table = realm.getTable(ExerciseLabel.class);
            // findFirstLong returns -1 when no row holds this id, and that turns the update into
            // an insert below.
            long rowIndex = table.findFirstLong(columnInfo.idIndex, exerciseLabel.realmGet$id());
            if (rowIndex != -1) {
                try {
                    // The context must be set before new so that the constructor binds the proxy
                    // to the found row; it is cleared on success and on failure so a later
                    // construction cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    TimeZoneRealmProxy timeZoneRealmProxy2 = new TimeZoneRealmProxy();
                    map.put(exerciseLabel, timeZoneRealmProxy2);
                    objectContext.clear();
                    timeZoneRealmProxy = timeZoneRealmProxy2;
                } catch (Throwable throwable) {
                    objectContext.clear();
                    throw throwable;
                }
            } else {
                update = false;
            }
        }
        // Example: with update true and id 7 at row 3, a proxy bound to row 3 is overwritten by
        // updateRow; if id 7 is absent, insertNew creates a new row.
        return update ? updateRow(realm, columnInfo, timeZoneRealmProxy, exerciseLabel, map, set) : insertNew(realm, columnInfo, exerciseLabel, update, map, set);
    }

    public static TimeZoneRealmColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new TimeZoneRealmColumnInfo(osSchemaInfo);
    }

    /**
     * A null input or currentDepth above maxDepth yields null, which cuts off deeper copying.
     */
    public static ExerciseLabel createDetachedCopy(ExerciseLabel exerciseLabel, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> map) {
        ExerciseLabel exerciseLabel2;
        if (currentDepth > maxDepth || exerciseLabel == null) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.CacheData<RealmModel> cachedObject = map.get(exerciseLabel);
        if (cachedObject == null) {
            exerciseLabel2 = new ExerciseLabel();
            map.put(exerciseLabel, new io.realm.internal.RealmObjectProxy.CacheData<>(currentDepth, exerciseLabel2));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (ExerciseLabel) cachedObject.object;
        } else {
            ExerciseLabel exerciseLabel3 = (ExerciseLabel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
            exerciseLabel2 = exerciseLabel3;
        }
        // Field values are copied out of the managed row into the plain object, so it stays
        // readable after the realm closes.
        exerciseLabel2.realmSet$id(exerciseLabel.realmGet$id());
        exerciseLabel2.realmSet$rawData(exerciseLabel.realmGet$rawData());
        return exerciseLabel2;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Two persisted properties and no computed ones: id is declared primary key, indexed and
        // required, while rawData has none of these flags.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TimeZoneRealm", 2, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("rawData", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Acts as an upsert keyed by id and returns the row index. A proxy whose realm has the same
     * path is returned without writing; unlike copyOrUpdate, there is no thread check here.
     */
    public static long insertRow(Realm realm, ExerciseLabel exerciseLabel, Map<RealmModel, Long> map) {
        long foundRowIndex;
        long rowIndex;
        if (exerciseLabel instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) exerciseLabel;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(ExerciseLabel.class);
        long nativePtr = table.getNativePtr();
        TimeZoneRealmColumnInfo columnInfo = (TimeZoneRealmColumnInfo) realm.getSchema().getColumnInfo(ExerciseLabel.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer valueOf = Integer.valueOf(exerciseLabel.realmGet$id());
        if (valueOf != null) {
            foundRowIndex = Table.nativeFindFirstInt(nativePtr, pkColumnIndex, exerciseLabel.realmGet$id());
        } else {
            foundRowIndex = -1;
        }
        // Creates a row only when the id is absent; otherwise the existing row's rawData is
        // overwritten below.
        if (foundRowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(exerciseLabel.realmGet$id()));
        } else {
            rowIndex = foundRowIndex;
        }
        map.put(exerciseLabel, rowIndex);
        String rawData = exerciseLabel.realmGet$rawData();
        if (rawData != null) {
            // Passing false writes an ordinary value, whereas realmSet$rawData passes true while
            // under construction.
            Table.nativeSetString(nativePtr, columnInfo.rawDataIndex, rowIndex, rawData, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.rawDataIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Table pointer and column info are resolved once for the whole batch. Objects already in the
     * map are skipped, so a duplicate in the iterator is written only once.
     */
    public static void insertRows(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        long rowIndex;
        Table table = realm.getTable(ExerciseLabel.class);
        long nativePtr = table.getNativePtr();
        TimeZoneRealmColumnInfo columnInfo = (TimeZoneRealmColumnInfo) realm.getSchema().getColumnInfo(ExerciseLabel.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (it.hasNext()) {
            // The cast assumes the iterator yields only ExerciseLabel; any other RealmModel throws
            // ClassCastException.
            TimeZoneRealmProxyInterface object = (ExerciseLabel) it.next();
            if (map.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.RealmObjectProxy) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) object;
                // Objects already stored in this realm's file are only recorded with their row
                // index and are not rewritten.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    ((Map) map).put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            Integer valueOf = Integer.valueOf(object.realmGet$id());
            if (valueOf != null) {
                rowIndex = Table.nativeFindFirstInt(nativePtr, pkColumnIndex, object.realmGet$id());
            } else {
                rowIndex = -1;
            }
            // A missing id creates a row; a found id reuses the existing row, whose rawData is
            // then overwritten.
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            ((Map) map).put(object, rowIndex);
            String rawData = object.realmGet$rawData();
            if (rawData != null) {
                Table.nativeSetString(nativePtr, columnInfo.rawDataIndex, rowIndex, rawData, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.rawDataIndex, rowIndex, false);
            }
        }
    }

    /**
     * Binds a new proxy to the given row using the same set, construct and clear sequence as
     * copyOrUpdate.
     */
    private static TimeZoneRealmProxy createProxyFromRow(BaseRealm baseRealm, io.realm.internal.Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(ExerciseLabel.class), false, Collections.emptyList());
        TimeZoneRealmProxy timeZoneRealmProxy = new TimeZoneRealmProxy();
        objectContext.clear();
        return timeZoneRealmProxy;
    }

    /**
     * The first model is the proxy that gets returned; the second supplies the values. The builder
     * locates the row by the id it is given and overwrites its rawData.
     */
    static ExerciseLabel updateRow(Realm realm, TimeZoneRealmColumnInfo columnInfo, ExerciseLabel exerciseLabel, ExerciseLabel exerciseLabel2, Map<RealmModel, io.realm.internal.RealmObjectProxy> map, Set<ImportFlag> set) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ExerciseLabel.class), columnInfo.maxColumnIndex, set);
        builder.addInteger(columnInfo.idIndex, exerciseLabel2.realmGet$id());
        builder.addString(columnInfo.rawDataIndex, exerciseLabel2.realmGet$rawData());
        builder.updateExistingObject();
        return exerciseLabel;
    }

    @Override // com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.ExerciseLabel, io.realm.TimeZoneRealmProxyInterface
    public void realmSet$id(int i) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override // com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.ExerciseLabel, io.realm.TimeZoneRealmProxyInterface
    public int realmGet$id() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The column stores a long; the cast keeps only its low 32 bits.
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.idIndex);
    }

    @Override // com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.ExerciseLabel, io.realm.TimeZoneRealmProxyInterface
    public String realmGet$rawData() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.rawDataIndex);
    }

    @Override // com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.ExerciseLabel, io.realm.TimeZoneRealmProxyInterface
    public void realmSet$rawData(String str) {
        // During construction the value is written only when default values are accepted, and it
        // is flagged as a default with true; otherwise it is dropped.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.rawDataIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.rawDataIndex, row.getIndex(), str, true);
                }
            }
        } else {
            // After construction the call fails if the realm is no longer valid, then writes null
            // or the string to the bound row.
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.rawDataIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.rawDataIndex, str);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimeZoneRealmProxy.class != obj.getClass()) {
            return false;
        }
        TimeZoneRealmProxy timeZoneRealmProxy = (TimeZoneRealmProxy) obj;
        String path = this.proxyState.getRealm$realm().getPath();
        String path2 = timeZoneRealmProxy.proxyState.getRealm$realm().getPath();
        if (path != null) {
            if (!path.equals(path2)) {
                return false;
            }
        } else if (path2 != null) {
            return false;
        }
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String tableName2 = timeZoneRealmProxy.proxyState.getRow$realm().getTable().getName();
        if (tableName != null) {
            if (!tableName.equals(tableName2)) {
                return false;
            }
        } else if (tableName2 != null) {
            return false;
        }
        if (this.proxyState.getRow$realm().getIndex() != timeZoneRealmProxy.proxyState.getRow$realm().getIndex()) {
            return false;
        }
        return true;
    }

    @Override // io.realm.internal.RealmObjectProxy
    public void realm$injectObjectContext() {
        // The null guard makes repeated calls no-ops, so a proxy stays bound to the first context
        // it saw.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            this.columnInfo = (TimeZoneRealmColumnInfo) objectContext.getColumnInfo();
            ProxyState<ExerciseLabel> proxyState2 = new ProxyState<>(this);
            this.proxyState = proxyState2;
            proxyState2.setRealm$realm(objectContext.getRealm());
            this.proxyState.setRow$realm(objectContext.getRow());
            this.proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
        }
    }

    @Override
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long index = this.proxyState.getRow$realm().getIndex();
        return ((((((path != null ? path.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) ((index >>> 32) ^ index)));
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder("TimeZoneRealm = proxy[");
        sb.append("{id:");
        sb.append(realmGet$id());
        sb.append("}");
        sb.append(",");
        sb.append("{rawData:");
        sb.append(realmGet$rawData() != null ? realmGet$rawData() : "null");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    // ExerciseLabel's own accessors (ExerciseLabelRealmProxyInterface), which the app calls, read and write this proxy's row.
    @Override public int realmGet$position() { return realmGet$id(); }
    /**
     * Routes to realmSet$id, so changing position on a managed object throws, and during
     * construction the value is ignored.
     */
    @Override public void realmSet$position(int value) { realmSet$id(value); }
    /**
     * Label reads and writes share rawData's column, including the rules for null and for
     * construction time.
     */
    @Override public String realmGet$label() { return realmGet$rawData(); }
    @Override public void realmSet$label(String value) { realmSet$rawData(value); }
}
