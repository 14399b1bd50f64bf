/*
 * Binds ExerciseEntity objects to rows of the "CurrentWorkoutSessionRealm" table, keyed by the
 * string column idcr, across seventeen columns of strings, ints, dates and one binary. Objects
 * reach the table either through copyOrUpdate, which ends in copy or update and fills an
 * OsObjectBuilder via addColumns, or through insert and insertList, which write each column with
 * native table calls. Proxies are always made by filling the thread-local object context, running
 * the constructor and clearing the context, so realm$injectObjectContext can pick up the Realm,
 * row and column info. All accessors go through row() or the write helpers, which choose between a
 * default-value write, a skipped write and a checked live write.
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.ExerciseEntity;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for an ExerciseEntity stored in the "CurrentWorkoutSessionRealm" table, idcr being its
 * primary key. The ExerciseEntityRealmProxyInterface accessors and the session's getters and setters read and write the bound row.
 */
public class ExerciseEntityRealmProxy extends ExerciseEntity
    implements RealmObjectProxy, ExerciseEntityRealmProxyInterface {

    /**
     * Column indices for the seventeen properties, looked up by name in the schema so accessors
     * never depend on column order. The super(17) count and the field list must change together
     * with createExpectedObjectSchemaInfo.
     */
    static final class ColumnInfo extends io.realm.ColumnInfo {
        long categoryIndex;
        long codeIndex;
        long colourIndex;
        long sortOrderIndex;
        long unitIndex;
        long notesIndex;
        long imageDataIndex;
        long labelIndex;
        long versionIndex;
        long idcrIndex;
        long estimatedDateIndex;
        long startDateIndex;
        long endDateIndex;
        long workoutTypeIndex;
        long statusIndex;
        long ratingValueIndex;
        long fitnessRatingIndex;
        /**
         * Upper bound of the column indices, passed to every OsObjectBuilder this proxy creates.
         */
        long maxColumnIndexValue;

        ColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            // The table is found by its stored class name, which differs from the Java class name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CurrentWorkoutSessionRealm");
            this.categoryIndex = addColumnDetails("category", "category", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.colourIndex = addColumnDetails("colour", "colour", objectSchemaInfo);
            this.sortOrderIndex = addColumnDetails("sortOrder", "sortOrder", objectSchemaInfo);
            this.unitIndex = addColumnDetails("unit", "unit", objectSchemaInfo);
            this.notesIndex = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.imageDataIndex = addColumnDetails("imageData", "imageData", objectSchemaInfo);
            this.labelIndex = addColumnDetails("label", "label", objectSchemaInfo);
            this.versionIndex = addColumnDetails("version", "version", objectSchemaInfo);
            this.idcrIndex = addColumnDetails("idcr", "idcr", objectSchemaInfo);
            this.estimatedDateIndex = addColumnDetails("estimatedDate", "estimatedDate", objectSchemaInfo);
            this.startDateIndex = addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.workoutTypeIndex = addColumnDetails("workoutType", "workoutType", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.ratingValueIndex = addColumnDetails("ratingValue", "ratingValue", objectSchemaInfo);
            this.fitnessRatingIndex = addColumnDetails("fitnessRating", "fitnessRating", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with the one from src, so one ColumnInfo can take over
         * another's positions. A column added to the class but not copied here would keep a stale
         * index.
         */
        @Override
        protected final void copy(io.realm.ColumnInfo rawSrc, io.realm.ColumnInfo rawDst) {
            final ColumnInfo src = (ColumnInfo) rawSrc;
            final ColumnInfo dst = (ColumnInfo) rawDst;
            dst.categoryIndex = src.categoryIndex;
            dst.codeIndex = src.codeIndex;
            dst.colourIndex = src.colourIndex;
            dst.sortOrderIndex = src.sortOrderIndex;
            dst.unitIndex = src.unitIndex;
            dst.notesIndex = src.notesIndex;
            dst.imageDataIndex = src.imageDataIndex;
            dst.labelIndex = src.labelIndex;
            dst.versionIndex = src.versionIndex;
            dst.idcrIndex = src.idcrIndex;
            dst.estimatedDateIndex = src.estimatedDateIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.workoutTypeIndex = src.workoutTypeIndex;
            dst.statusIndex = src.statusIndex;
            dst.ratingValueIndex = src.ratingValueIndex;
            dst.fitnessRatingIndex = src.fitnessRatingIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once at class load and shared; it describes the table shape this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext. All accessors use these two fields, so they are null
     * before injection.
     */
    private ColumnInfo columnInfo;
    private ProxyState<ExerciseEntity> proxyState;

    /**
     * Dereferences proxyState, so it only works after realm$injectObjectContext has filled it.
     * newProxyInstance and copyOrUpdate set the object context before calling new.
     */
    ExerciseEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local context into a new ProxyState. The null check makes repeated calls keep the
     * first binding.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ExerciseEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * copyOrUpdate and insert read this on incoming objects to tell which Realm and row they
     * belong to.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares seventeen persisted properties and no computed ones. The flags after the type are
     * primary key, indexed and required. Only idcr is key and indexed. The four int columns are
     * required because a Java int cannot hold null, while strings, dates and imageData stay
     * nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CurrentWorkoutSessionRealm", 17, 0);
        builder.addPersistedProperty("category", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("colour", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sortOrder", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("unit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageData", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("label", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("version", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("idcr", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("estimatedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("startDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("endDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("workoutType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ratingValue", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("fitnessRating", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance instead of building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info for the given schema; its indices hold only for that schema.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Returns an object this Realm already manages as is; otherwise, with update, overwrites the row
     * with the same idcr, or else adds a new row.
     */
    public static ExerciseEntity copyOrUpdate(Realm realm, ColumnInfo columnInfo, ExerciseEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Realm instances are confined to their thread, so a managed object from another
            // thread is rejected before anything is read from it.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object this Realm file already manages needs no copy and is returned unchanged.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // A proxy already made for this object in the same operation is reused, so repeated or
        // cyclic references produce one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ExerciseEntity) cachedRealmObject;
        }
        ExerciseEntityRealmProxy realmObjectCopy = null;
        if (update) {
            Table table = realm.getTable(ExerciseEntity.class);
            String primaryKeyValue = object.getIdcr();
            // A null idcr is a valid key value, so the row with a null key is looked up
            // explicitly. For example, two objects with null idcr both map to that one row.
            long rowIndex = primaryKeyValue == null
                    ? table.findFirstNull(columnInfo.idcrIndex)
                    : table.findFirstString(columnInfo.idcrIndex, primaryKeyValue);
            // No stored row has this key, so update becomes false and the object is copied into a
            // new row instead.
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before new, because injection reads the Realm, row
                    // and column info from it. Clearing it in finally keeps a failed construction
                    // from leaking context into the next proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObjectCopy = new ExerciseEntityRealmProxy();
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // realmObjectCopy is non-null exactly when update is still true at this point.
        return update ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row with all seventeen columns, including the idcr key, and wraps it in a
     * proxy. The cache entry makes a second copy of the same object in this operation return the
     * same proxy.
     */
    public static ExerciseEntity copy(Realm realm, ColumnInfo columnInfo, ExerciseEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ExerciseEntity) cachedRealmObject;
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ExerciseEntity.class), columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        ExerciseEntityRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes newObject's seventeen values over the row that matches its key and returns
     * realmObject, the proxy copyOrUpdate bound to that row.
     */
    static ExerciseEntity update(Realm realm, ColumnInfo columnInfo, ExerciseEntity realmObject, ExerciseEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ExerciseEntity.class), columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Fills the builder with every column. The first nine values are read through
     * ExerciseEntityRealmProxyInterface, so object must implement it or the cast throws
     * ClassCastException. The rest come from ExerciseEntity's own getters.
     */
    private static void addColumns(OsObjectBuilder builder, ColumnInfo columnInfo, ExerciseEntity object) {
        ExerciseEntityRealmProxyInterface source = (ExerciseEntityRealmProxyInterface) object;
        builder.addString(columnInfo.categoryIndex, source.realmGet$category());
        builder.addString(columnInfo.codeIndex, source.realmGet$code());
        builder.addString(columnInfo.colourIndex, source.realmGet$colour());
        builder.addInteger(columnInfo.sortOrderIndex, source.realmGet$sortOrder());
        builder.addString(columnInfo.unitIndex, source.realmGet$unit());
        builder.addString(columnInfo.notesIndex, source.realmGet$notes());
        builder.addByteArray(columnInfo.imageDataIndex, source.realmGet$imageData());
        builder.addString(columnInfo.labelIndex, source.realmGet$label());
        builder.addInteger(columnInfo.versionIndex, source.realmGet$version());
        builder.addString(columnInfo.idcrIndex, object.getIdcr());
        builder.addDate(columnInfo.estimatedDateIndex, object.getEstimatedDate());
        builder.addDate(columnInfo.startDateIndex, object.getStartDate());
        builder.addDate(columnInfo.endDateIndex, object.getEndDate());
        builder.addString(columnInfo.workoutTypeIndex, object.getWorkoutType());
        builder.addInteger(columnInfo.statusIndex, object.getStatus());
        builder.addInteger(columnInfo.ratingValueIndex, object.getRatingValue());
        builder.addString(columnInfo.fitnessRatingIndex, object.getFitnessRating());
    }

    /**
     * Puts realm, row and the schema's column info for ExerciseEntity into the thread-local
     * context, builds the proxy, then clears the context so later constructions on this thread
     * start empty.
     */
    private static ExerciseEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ExerciseEntity.class), false, Collections.<String>emptyList());
        ExerciseEntityRealmProxy obj = new ExerciseEntityRealmProxy();
        objectContext.clear();
        return obj;
    }

    /** Writes the object straight into the table (the row with the same idcr, or a new one) and returns its row index. */
    public static long insert(Realm realm, ExerciseEntity object, Map<RealmModel, Long> cache) {
        // An object managed by the same Realm file already has a row, so its index is returned and
        // nothing is written.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ExerciseEntity.class);
        long tableNativePtr = table.getNativePtr();
        // Column indices come from the Realm's schema rather than a parameter, so insert needs
        // only a Realm, an object and a cache.
        ColumnInfo columnInfo = (ColumnInfo) realm.getSchema().getColumnInfo(ExerciseEntity.class);
        String primaryKeyValue = object.getIdcr();
        long rowIndex = primaryKeyValue == null
                ? Table.nativeFindFirstNull(tableNativePtr, columnInfo.idcrIndex)
                : Table.nativeFindFirstString(tableNativePtr, columnInfo.idcrIndex, primaryKeyValue);
        // The key is written only here, when the row is created. idcr is not among the column
        // writes below, because a found row already holds the same value.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idcrIndex, primaryKeyValue);
        }
        // Cached before the column writes, so insertList skips this object if it appears again in
        // the same batch.
        cache.put(object, rowIndex);
        ExerciseEntityRealmProxyInterface source = (ExerciseEntityRealmProxyInterface) object;
        setString(tableNativePtr, columnInfo.categoryIndex, rowIndex, source.realmGet$category());
        setString(tableNativePtr, columnInfo.codeIndex, rowIndex, source.realmGet$code());
        setString(tableNativePtr, columnInfo.colourIndex, rowIndex, source.realmGet$colour());
        // int values are widened to long for storage, and the getters narrow them back with an int
        // cast.
        Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderIndex, rowIndex, source.realmGet$sortOrder(), false);
        setString(tableNativePtr, columnInfo.unitIndex, rowIndex, source.realmGet$unit());
        setString(tableNativePtr, columnInfo.notesIndex, rowIndex, source.realmGet$notes());
        // imageData is written inline because it is the only binary column. A null array is stored
        // as null rather than as an empty array.
        byte[] imageData = source.realmGet$imageData();
        if (imageData != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.imageDataIndex, rowIndex, imageData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageDataIndex, rowIndex, false);
        }
        setString(tableNativePtr, columnInfo.labelIndex, rowIndex, source.realmGet$label());
        Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, source.realmGet$version(), false);
        // Dates are stored as their millisecond value from getTime; for example, new Date(1500) is
        // written as 1500.
        setDate(tableNativePtr, columnInfo.estimatedDateIndex, rowIndex, object.getEstimatedDate());
        setDate(tableNativePtr, columnInfo.startDateIndex, rowIndex, object.getStartDate());
        setDate(tableNativePtr, columnInfo.endDateIndex, rowIndex, object.getEndDate());
        setString(tableNativePtr, columnInfo.workoutTypeIndex, rowIndex, object.getWorkoutType());
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, object.getStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ratingValueIndex, rowIndex, object.getRatingValue(), false);
        setString(tableNativePtr, columnInfo.fitnessRatingIndex, rowIndex, object.getFitnessRating());
        return rowIndex;
    }

    /**
     * Upserts each object through insert, skipping any already in cache, so a duplicate in the
     * iterator is written once. Every element must be an ExerciseEntity or the cast throws. The
     * table and column info are looked up again on each insert call.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            ExerciseEntity object = (ExerciseEntity) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Stores null for a null string rather than an empty string, so a null reads back as null.
     */
    private static void setString(long tableNativePtr, long columnIndex, long rowIndex, String value) {
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
    }

    /**
     * Uses the same null handling for dates; a non-null Date is stored as its millisecond
     * timestamp.
     */
    private static void setDate(long tableNativePtr, long columnIndex, long rowIndex, Date value) {
        if (value != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnIndex, rowIndex, value.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
    }

    /**
     * Builds an unmanaged ExerciseEntity holding the row's values, with one copy per managed
     * object shared through cache. minDepth is the shallowest depth the copy was filled at. An
     * object first copied at depth 2 and met again at depth 1 is refilled and recorded at 1, while
     * a visit at depth 3 returns the copy unchanged. Past maxDepth, or for null, the result is
     * null.
     */
    public static ExerciseEntity createDetachedCopy(ExerciseEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ExerciseEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ExerciseEntity();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (ExerciseEntity) cachedObject.object;
            }
            unmanagedObject = (ExerciseEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The first nine fields go through the realm accessors and the rest through the plain
        // getters and setters, the same split addColumns uses.
        ExerciseEntityRealmProxyInterface unmanaged = (ExerciseEntityRealmProxyInterface) unmanagedObject;
        ExerciseEntityRealmProxyInterface managed = (ExerciseEntityRealmProxyInterface) realmObject;
        unmanaged.realmSet$category(managed.realmGet$category());
        unmanaged.realmSet$code(managed.realmGet$code());
        unmanaged.realmSet$colour(managed.realmGet$colour());
        unmanaged.realmSet$sortOrder(managed.realmGet$sortOrder());
        unmanaged.realmSet$unit(managed.realmGet$unit());
        unmanaged.realmSet$notes(managed.realmGet$notes());
        unmanaged.realmSet$imageData(managed.realmGet$imageData());
        unmanaged.realmSet$label(managed.realmGet$label());
        unmanaged.realmSet$version(managed.realmGet$version());
        unmanagedObject.setIdcr(realmObject.getIdcr());
        unmanagedObject.setEstimatedDate(realmObject.getEstimatedDate());
        unmanagedObject.setStartDate(realmObject.getStartDate());
        unmanagedObject.setEndDate(realmObject.getEndDate());
        unmanagedObject.setWorkoutType(realmObject.getWorkoutType());
        unmanagedObject.setStatus(realmObject.getStatus());
        unmanagedObject.setRatingValue(realmObject.getRatingValue());
        unmanagedObject.setFitnessRating(realmObject.getFitnessRating());
        return unmanagedObject;
    }

    // ---- the row's values

    private Row row() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm();
    }

    /** A write while the proxy is being built is a default value, kept only when the context accepts defaults. */
    private boolean skipDefault() {
        return proxyState.isUnderConstruction() && !proxyState.getAcceptDefaultValue$realm();
    }

    /**
     * During construction, when skipDefault lets the write through, the value goes straight to the
     * table with the default flag set and without the validity check. Otherwise it goes through
     * row(). A null value always becomes a stored null.
     */
    private void writeString(long columnIndex, String value) {
        if (skipDefault()) {
            return;
        }
        if (proxyState.isUnderConstruction()) {
            Row row = proxyState.getRow$realm();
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

    /**
     * Follows the same three paths as writeString. Int setters pass their value widened, so values
     * written this way always fit back into an int.
     */
    private void writeLong(long columnIndex, long value) {
        if (skipDefault()) {
            return;
        }
        if (proxyState.isUnderConstruction()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnIndex, row.getIndex(), value, true);
        } else {
            row().setLong(columnIndex, value);
        }
    }

    /**
     * Follows the same three paths as writeString, for Date columns.
     */
    private void writeDate(long columnIndex, Date value) {
        if (skipDefault()) {
            return;
        }
        if (proxyState.isUnderConstruction()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnIndex, row.getIndex(), value, true);
            }
        } else if (value == null) {
            row().setNull(columnIndex);
        } else {
            row().setDate(columnIndex, value);
        }
    }

    @Override
    public String realmGet$category() {
        return row().getString(columnInfo.categoryIndex);
    }

    @Override
    public void realmSet$category(String value) {
        writeString(columnInfo.categoryIndex, value);
    }

    @Override
    public String realmGet$code() {
        return row().getString(columnInfo.codeIndex);
    }

    @Override
    public void realmSet$code(String value) {
        writeString(columnInfo.codeIndex, value);
    }

    @Override
    public String realmGet$colour() {
        return row().getString(columnInfo.colourIndex);
    }

    @Override
    public void realmSet$colour(String value) {
        writeString(columnInfo.colourIndex, value);
    }

    /**
     * The stored long is narrowed to int. Values written through the int setter always fit, while
     * a stored 4294967297 would read as 1.
     */
    @Override
    public int realmGet$sortOrder() {
        return (int) row().getLong(columnInfo.sortOrderIndex);
    }

    @Override
    public void realmSet$sortOrder(int value) {
        writeLong(columnInfo.sortOrderIndex, value);
    }

    @Override
    public String realmGet$unit() {
        return row().getString(columnInfo.unitIndex);
    }

    @Override
    public void realmSet$unit(String value) {
        writeString(columnInfo.unitIndex, value);
    }

    @Override
    public String realmGet$notes() {
        return row().getString(columnInfo.notesIndex);
    }

    @Override
    public void realmSet$notes(String value) {
        writeString(columnInfo.notesIndex, value);
    }

    /**
     * Returns the stored bytes, or null for a stored null.
     */
    @Override
    public byte[] realmGet$imageData() {
        return row().getBinaryByteArray(columnInfo.imageDataIndex);
    }

    /**
     * Follows the same three paths as writeString, using binary writes, since there is no
     * byte-array helper.
     */
    @Override
    public void realmSet$imageData(byte[] value) {
        if (skipDefault()) {
            return;
        }
        if (proxyState.isUnderConstruction()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageDataIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.imageDataIndex, row.getIndex(), value, true);
            }
        } else if (value == null) {
            row().setNull(columnInfo.imageDataIndex);
        } else {
            row().setBinaryByteArray(columnInfo.imageDataIndex, value);
        }
    }

    @Override
    public String realmGet$label() {
        return row().getString(columnInfo.labelIndex);
    }

    @Override
    public void realmSet$label(String value) {
        writeString(columnInfo.labelIndex, value);
    }

    @Override
    public int realmGet$version() {
        return (int) row().getLong(columnInfo.versionIndex);
    }

    @Override
    public void realmSet$version(int value) {
        writeLong(columnInfo.versionIndex, value);
    }

    /**
     * Reads the key column, so a row created with a null idcr returns null.
     */
    @Override
    public String getIdcr() {
        return row().getString(columnInfo.idcrIndex);
    }

    /** The primary key is written when the row is made; it can't be changed afterwards. */
    @Override
    public void setIdcr(String value) {
        // During construction the call returns without writing, because the key was given when the
        // row was created.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // The validity check runs first, so on an invalid Realm that error surfaces instead of the
        // primary key exception.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'idcr' cannot be changed after object was created.");
    }

    @Override
    public Date getEstimatedDate() {
        return row().getDate(columnInfo.estimatedDateIndex);
    }

    @Override
    public void setEstimatedDate(Date value) {
        writeDate(columnInfo.estimatedDateIndex, value);
    }

    @Override
    public Date getStartDate() {
        return row().getDate(columnInfo.startDateIndex);
    }

    @Override
    public void setStartDate(Date value) {
        writeDate(columnInfo.startDateIndex, value);
    }

    @Override
    public Date getEndDate() {
        return row().getDate(columnInfo.endDateIndex);
    }

    @Override
    public void setEndDate(Date value) {
        writeDate(columnInfo.endDateIndex, value);
    }

    @Override
    public String getWorkoutType() {
        return row().getString(columnInfo.workoutTypeIndex);
    }

    @Override
    public void setWorkoutType(String value) {
        writeString(columnInfo.workoutTypeIndex, value);
    }

    /**
     * Narrowed from the stored long, like the other int getters.
     */
    @Override
    public int getStatus() {
        return (int) row().getLong(columnInfo.statusIndex);
    }

    @Override
    public void setStatus(int value) {
        writeLong(columnInfo.statusIndex, value);
    }

    @Override
    public int getRatingValue() {
        return (int) row().getLong(columnInfo.ratingValueIndex);
    }

    @Override
    public void setRatingValue(int value) {
        writeLong(columnInfo.ratingValueIndex, value);
    }

    @Override
    public String getFitnessRating() {
        return row().getString(columnInfo.fitnessRatingIndex);
    }

    @Override
    public void setFitnessRating(String value) {
        writeString(columnInfo.fitnessRatingIndex, value);
    }

    /**
     * Identity is by Realm path, table name and row index, not by values. The exact-class check
     * means an unmanaged ExerciseEntity never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ExerciseEntityRealmProxy.class != o.getClass()) {
            return false;
        }
        ExerciseEntityRealmProxy other = (ExerciseEntityRealmProxy) o;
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

    /**
     * Built from the same three parts as equals, so equal proxies hash alike. The row index is
     * folded to 32 bits: index 7 contributes 7, while 2^32 + 1 contributes (int)((2^32 + 1) ^ 1) =
     * 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Prints the key and the session columns but not category, code, colour, sortOrder, unit,
     * notes, label or version. imageData appears only as its length, for example binary(0) when it
     * is null and binary(3) for three bytes. An invalid object returns the placeholder without
     * touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "CurrentWorkoutSessionRealm = proxy["
                + "{idcr:" + getIdcr() + "},"
                + "{workoutType:" + getWorkoutType() + "},"
                + "{status:" + getStatus() + "},"
                + "{startDate:" + getStartDate() + "},"
                + "{endDate:" + getEndDate() + "},"
                + "{estimatedDate:" + getEstimatedDate() + "},"
                + "{ratingValue:" + getRatingValue() + "},"
                + "{fitnessRating:" + getFitnessRating() + "},"
                + "{imageData:binary(" + (realmGet$imageData() == null ? 0 : realmGet$imageData().length) + ")}"
                + "]";
    }
}
