/*
 * Maps CalendarEventRecord objects onto rows of the "CalendarEventFacility" table, which has
 * thirteen string columns, two nullable doubles, eight booleans and a nullable date. copyOrUpdate
 * filters out objects already managed here and hands the rest to copy, which builds a row through
 * OsObjectBuilder and wraps it via newProxyInstance. insert and insertList write rows directly
 * through setColumns and record only row indices. newProxyInstance sets the thread's object
 * context, the constructor reads that context through realm$injectObjectContext and copies the row
 * into the model's fields, and the context is then cleared. createDetachedCopy goes the other way
 * and builds plain CalendarEventRecord instances.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord;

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
 * Realm proxy for CalendarEventRecord, stored under the schema name "CalendarEventFacility" (the table
 * CalendarEvent's "facility" link points at; no primary key). The Kotlin model's accessors are final, so
 * the proxy holds its row's values in the model's fields.
 */
public class CalendarEventFacilityRealmProxy extends CalendarEventRecord
    implements RealmObjectProxy {

    /**
     * Holds the column index of each persisted property, looked up by name in the live schema, so
     * the readers and writers in this class depend on those lookups and not on declaration order.
     */
    static final class CalendarEventFacilityColumnInfo extends ColumnInfo {
        long idIndex;
        long titleIndex;
        long descriptionIndex;
        long staffIdIndex;
        long facilityNameIndex;
        long locationIndex;
        long calendarNameIndex;
        long bookingUrlIndex;
        long notesIndex;
        long colorIndex;
        long statusIndex;
        long typeIndex;
        long categoryIndex;
        long latitudeIndex;
        long longitudeIndex;
        long flag1Index;
        long flag2Index;
        long flag3Index;
        long flag4Index;
        long flag5Index;
        long flag6Index;
        long flag7Index;
        long flag8Index;
        long endDateIndex;
        /**
         * Highest column index in the table; copy hands it to OsObjectBuilder together with the
         * table.
         */
        long maxColumnIndexValue;

        /**
         * Each addColumnDetails call records the property under its Java name and its stored name,
         * here always the same string, and returns that column's index.
         */
        CalendarEventFacilityColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 24 matches the number of addColumnDetails calls that follow.
            super(24);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CalendarEventFacility");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.staffIdIndex = addColumnDetails("staffId", "staffId", objectSchemaInfo);
            this.facilityNameIndex = addColumnDetails("facilityName", "facilityName", objectSchemaInfo);
            this.locationIndex = addColumnDetails("location", "location", objectSchemaInfo);
            this.calendarNameIndex = addColumnDetails("calendarName", "calendarName", objectSchemaInfo);
            this.bookingUrlIndex = addColumnDetails("bookingUrl", "bookingUrl", objectSchemaInfo);
            this.notesIndex = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.colorIndex = addColumnDetails("color", "color", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.categoryIndex = addColumnDetails("category", "category", objectSchemaInfo);
            this.latitudeIndex = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.longitudeIndex = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.flag1Index = addColumnDetails("flag1", "flag1", objectSchemaInfo);
            this.flag2Index = addColumnDetails("flag2", "flag2", objectSchemaInfo);
            this.flag3Index = addColumnDetails("flag3", "flag3", objectSchemaInfo);
            this.flag4Index = addColumnDetails("flag4", "flag4", objectSchemaInfo);
            this.flag5Index = addColumnDetails("flag5", "flag5", objectSchemaInfo);
            this.flag6Index = addColumnDetails("flag6", "flag6", objectSchemaInfo);
            this.flag7Index = addColumnDetails("flag7", "flag7", objectSchemaInfo);
            this.flag8Index = addColumnDetails("flag8", "flag8", objectSchemaInfo);
            this.endDateIndex = addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index of dst with the one from src, and both arguments must be
         * CalendarEventFacilityColumnInfo or the casts throw ClassCastException. A column added to
         * this class needs a line here as well, or copied instances keep a stale index.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final CalendarEventFacilityColumnInfo srcInfo = (CalendarEventFacilityColumnInfo) src;
            final CalendarEventFacilityColumnInfo dstInfo = (CalendarEventFacilityColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.staffIdIndex = srcInfo.staffIdIndex;
            dstInfo.facilityNameIndex = srcInfo.facilityNameIndex;
            dstInfo.locationIndex = srcInfo.locationIndex;
            dstInfo.calendarNameIndex = srcInfo.calendarNameIndex;
            dstInfo.bookingUrlIndex = srcInfo.bookingUrlIndex;
            dstInfo.notesIndex = srcInfo.notesIndex;
            dstInfo.colorIndex = srcInfo.colorIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.categoryIndex = srcInfo.categoryIndex;
            dstInfo.latitudeIndex = srcInfo.latitudeIndex;
            dstInfo.longitudeIndex = srcInfo.longitudeIndex;
            dstInfo.flag1Index = srcInfo.flag1Index;
            dstInfo.flag2Index = srcInfo.flag2Index;
            dstInfo.flag3Index = srcInfo.flag3Index;
            dstInfo.flag4Index = srcInfo.flag4Index;
            dstInfo.flag5Index = srcInfo.flag5Index;
            dstInfo.flag6Index = srcInfo.flag6Index;
            dstInfo.flag7Index = srcInfo.flag7Index;
            dstInfo.flag8Index = srcInfo.flag8Index;
            dstInfo.endDateIndex = srcInfo.endDateIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller, since
     * getExpectedObjectSchemaInfo returns this same object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Taken from the object context by realm$injectObjectContext, so it is null until that method
     * has run.
     */
    private CalendarEventFacilityColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; after that it ties this proxy to one Realm and
     * one row.
     */
    private ProxyState<CalendarEventRecord> proxyState;

    /**
     * Must run while the thread's object context is set, as newProxyInstance arranges. It binds
     * first, optionally writes defaults, and then mirrors the row into the model's fields.
     */
    CalendarEventFacilityRealmProxy() {
        // Called first because every later step reads columnInfo or proxyState, which are null
        // before this call.
        realm$injectObjectContext();
        final Row row = proxyState.getRow$realm();
        // newProxyInstance always passes false here, so proxies it creates skip this branch and
        // keep the values OsObjectBuilder already wrote.
        if (proxyState.getAcceptDefaultValue$realm()) {
            // A new row takes the model's defaults.
            setColumns(row.getTable().getNativePtr(), columnInfo, row.getIndex(), this);
        }
        proxyState.setConstructionFinished();
        // From here on the row is only read; each setter below is inherited from
        // CalendarEventRecord, because this class overrides none of them.
        setId(row.getString(columnInfo.idIndex));
        setTitle(row.getString(columnInfo.titleIndex));
        setDescription(row.getString(columnInfo.descriptionIndex));
        setStaffId(row.getString(columnInfo.staffIdIndex));
        setFacilityName(row.getString(columnInfo.facilityNameIndex));
        setLocation(row.getString(columnInfo.locationIndex));
        setCalendarName(row.getString(columnInfo.calendarNameIndex));
        setBookingUrl(row.getString(columnInfo.bookingUrlIndex));
        setNotes(row.getString(columnInfo.notesIndex));
        setColor(row.getString(columnInfo.colorIndex));
        setStatus(row.getString(columnInfo.statusIndex));
        setType(row.getString(columnInfo.typeIndex));
        setCategory(row.getString(columnInfo.categoryIndex));
        // Nullable double columns are tested with isNull first, so a null latitude arrives as null
        // rather than as a number; longitude follows the same pattern.
        setLatitude(row.isNull(columnInfo.latitudeIndex) ? null : row.getDouble(columnInfo.latitudeIndex));
        setLongitude(row.isNull(columnInfo.longitudeIndex) ? null : row.getDouble(columnInfo.longitudeIndex));
        // Flag columns are marked required in the schema, so getBoolean is read without a null
        // check.
        setFlag1(row.getBoolean(columnInfo.flag1Index));
        setFlag2(row.getBoolean(columnInfo.flag2Index));
        setFlag3(row.getBoolean(columnInfo.flag3Index));
        setFlag4(row.getBoolean(columnInfo.flag4Index));
        setFlag5(row.getBoolean(columnInfo.flag5Index));
        setFlag6(row.getBoolean(columnInfo.flag6Index));
        setFlag7(row.getBoolean(columnInfo.flag7Index));
        setFlag8(row.getBoolean(columnInfo.flag8Index));
        // The date column is nullable too and gets the same isNull guard before getDate.
        setEndDate(row.isNull(columnInfo.endDateIndex) ? null : row.getDate(columnInfo.endDateIndex));
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields out of the
     * thread's object context. The early return stops a second call from rebinding the proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The context is thread-local, so it must have been set on this same thread, as
        // newProxyInstance does just before it calls the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CalendarEventFacilityColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Gives library code the realm and row behind this object; copyOrUpdate, insert and insertList
     * use it to tell whether an object is already managed.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 24 persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CalendarEventFacility", 24, 0);
        // The three flags after the type are primary key, indexed and required. No column is a
        // primary key or indexed, and every string and boolean column is required.
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("staffId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("facilityName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("location", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("calendarName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("bookingUrl", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("color", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("category", RealmFieldType.STRING, false, false, true);
        // Latitude, longitude and endDate are the only optional columns, which matches the
        // nullable Double and Date values the model carries.
        builder.addPersistedProperty("latitude", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("longitude", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("flag1", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("flag2", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("flag3", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("flag4", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("flag5", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("flag6", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("flag7", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("flag8", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("endDate", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    /** getExpectedObjectSchemaInfo */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class load, not a new one per call.
        return expectedObjectSchemaInfo;
    }

    /** createColumnInfo */
    public static CalendarEventFacilityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Creates a fresh index table from the given schema on every call; nothing is cached here.
        return new CalendarEventFacilityColumnInfo(schemaInfo);
    }

    /**
     * Sets the thread's object context, constructs the proxy that reads it, and clears it again,
     * so the context never outlives this call.
     */
    private static CalendarEventFacilityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false and no fields are excluded, so the constructor writes
        // nothing to the row it is given.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CalendarEventRecord.class), false, Collections.<String>emptyList());
        CalendarEventFacilityRealmProxy obj = new CalendarEventFacilityRealmProxy();
        objectContext.clear();
        return obj;
    }

    /** Without a primary key there is nothing to update by, so a new row is inserted. */
    public static CalendarEventRecord copyOrUpdate(Realm realm, CalendarEventFacilityColumnInfo columnInfo, CalendarEventRecord object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Any proxy already bound to a Realm is checked: one from another thread is rejected, and
        // one from the same file is returned unchanged.
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The comparison is by file path, so an object from another Realm instance on the
                // same file and thread counts as already present.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // An object already copied earlier in this same operation maps to the copy made then, so
        // an object reached twice produces one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CalendarEventRecord) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads every getter of newObject into an OsObjectBuilder, creates the row in one step and
     * wraps it in a proxy; update is passed in but never read here.
     */
    public static CalendarEventRecord copy(Realm realm, CalendarEventFacilityColumnInfo columnInfo, CalendarEventRecord newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CalendarEventRecord) cachedRealmObject;
        }
        Table table = realm.getTable(CalendarEventRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, newObject.getId());
        builder.addString(columnInfo.titleIndex, newObject.getTitle());
        builder.addString(columnInfo.descriptionIndex, newObject.getDescription());
        builder.addString(columnInfo.staffIdIndex, newObject.getStaffId());
        builder.addString(columnInfo.facilityNameIndex, newObject.getFacilityName());
        builder.addString(columnInfo.locationIndex, newObject.getLocation());
        builder.addString(columnInfo.calendarNameIndex, newObject.getCalendarName());
        builder.addString(columnInfo.bookingUrlIndex, newObject.getBookingUrl());
        builder.addString(columnInfo.notesIndex, newObject.getNotes());
        builder.addString(columnInfo.colorIndex, newObject.getColor());
        builder.addString(columnInfo.statusIndex, newObject.getStatus());
        builder.addString(columnInfo.typeIndex, newObject.getType());
        builder.addString(columnInfo.categoryIndex, newObject.getCategory());
        // getLatitude and getLongitude return Double, which is handed to addDouble as is, so a
        // null can reach the builder for these optional columns.
        builder.addDouble(columnInfo.latitudeIndex, newObject.getLatitude());
        builder.addDouble(columnInfo.longitudeIndex, newObject.getLongitude());
        builder.addBoolean(columnInfo.flag1Index, newObject.getFlag1());
        builder.addBoolean(columnInfo.flag2Index, newObject.getFlag2());
        builder.addBoolean(columnInfo.flag3Index, newObject.getFlag3());
        builder.addBoolean(columnInfo.flag4Index, newObject.getFlag4());
        builder.addBoolean(columnInfo.flag5Index, newObject.getFlag5());
        builder.addBoolean(columnInfo.flag6Index, newObject.getFlag6());
        builder.addBoolean(columnInfo.flag7Index, newObject.getFlag7());
        builder.addBoolean(columnInfo.flag8Index, newObject.getFlag8());
        builder.addDate(columnInfo.endDateIndex, newObject.getEndDate());
        // The row exists only after this call, and all the values added above are written together
        // with it.
        UncheckedRow row = builder.createNewObject();
        CalendarEventFacilityRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded after creation, so later references to newObject in the same operation reuse
        // this proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /** insert / insertOrUpdate: writes the object into a new row without a proxy and returns its row index. */
    public static long insert(Realm realm, CalendarEventRecord object, Map<RealmModel, Long> cache) {
        // The check for the same Realm is by path only; such an object is not written again and
        // its existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CalendarEventRecord.class);
        CalendarEventFacilityColumnInfo columnInfo = (CalendarEventFacilityColumnInfo) realm.getSchema().getColumnInfo(CalendarEventRecord.class);
        // The row is created empty and then filled. cache.put sits between the two steps, so the
        // object already maps to this index while its columns are being set.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        setColumns(table.getNativePtr(), columnInfo, rowIndex, object);
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table and column info are looked up once for the whole iteration.
        Table table = realm.getTable(CalendarEventRecord.class);
        CalendarEventFacilityColumnInfo columnInfo = (CalendarEventFacilityColumnInfo) realm.getSchema().getColumnInfo(CalendarEventRecord.class);
        while (objects.hasNext()) {
            CalendarEventRecord object = (CalendarEventRecord) objects.next();
            // Objects inserted earlier in the same operation are skipped, so an object that
            // appears twice in the iterator gets only one row.
            if (cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this Realm are cached with their current row index and
            // are not rewritten.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            setColumns(table.getNativePtr(), columnInfo, rowIndex, object);
        }
    }

    /**
     * Writes all 24 columns of an existing row directly through the native table pointer. insert,
     * insertList and the constructor use it, the constructor only when default values are
     * accepted.
     */
    private static void setColumns(long tableNativePtr, CalendarEventFacilityColumnInfo columnInfo, long rowIndex, CalendarEventRecord object) {
        // The trailing false marks each write as an ordinary value rather than a default one.
        Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, object.getId(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, object.getTitle(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, object.getDescription(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.staffIdIndex, rowIndex, object.getStaffId(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.facilityNameIndex, rowIndex, object.getFacilityName(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, object.getLocation(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.calendarNameIndex, rowIndex, object.getCalendarName(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.bookingUrlIndex, rowIndex, object.getBookingUrl(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, object.getNotes(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, object.getColor(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, object.getStatus(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, object.getType(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, object.getCategory(), false);
        // Boxed values are unwrapped only when present, so a null latitude sets the cell to null
        // instead of failing on unboxing.
        Double latitude = object.getLatitude();
        if (latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, latitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeIndex, rowIndex, false);
        }
        Double longitude = object.getLongitude();
        if (longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, longitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flag1Index, rowIndex, object.getFlag1(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flag2Index, rowIndex, object.getFlag2(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flag3Index, rowIndex, object.getFlag3(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flag4Index, rowIndex, object.getFlag4(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flag5Index, rowIndex, object.getFlag5(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flag6Index, rowIndex, object.getFlag6(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flag7Index, rowIndex, object.getFlag7(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flag8Index, rowIndex, object.getFlag8(), false);
        java.util.Date endDate = object.getEndDate();
        if (endDate != null) {
            // The date is stored as its epoch milliseconds; for example, a Date 1500 ms after the
            // epoch is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static CalendarEventRecord createDetachedCopy(CalendarEventRecord realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 4, a call at currentDepth 5 returns null without touching the
        // cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache key is the managed object, and its CacheData remembers the shallowest depth at
        // which that object has been copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CalendarEventRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CalendarEventRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object first copied at depth 3 and reached again at depth 2 has its
            // fields copied again and minDepth set to 2. Reaching it later at depth 3 returns the
            // cached copy untouched.
            if (currentDepth >= cachedObject.minDepth) {
                return (CalendarEventRecord) cachedObject.object;
            }
            unmanagedObject = (CalendarEventRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Every field is copied each time this point is reached, including for a cached object met
        // again at a shallower depth.
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setTitle(realmObject.getTitle());
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setStaffId(realmObject.getStaffId());
        unmanagedObject.setFacilityName(realmObject.getFacilityName());
        unmanagedObject.setLocation(realmObject.getLocation());
        unmanagedObject.setCalendarName(realmObject.getCalendarName());
        unmanagedObject.setBookingUrl(realmObject.getBookingUrl());
        unmanagedObject.setNotes(realmObject.getNotes());
        unmanagedObject.setColor(realmObject.getColor());
        unmanagedObject.setStatus(realmObject.getStatus());
        unmanagedObject.setType(realmObject.getType());
        unmanagedObject.setCategory(realmObject.getCategory());
        unmanagedObject.setLatitude(realmObject.getLatitude());
        unmanagedObject.setLongitude(realmObject.getLongitude());
        unmanagedObject.setFlag1(realmObject.getFlag1());
        unmanagedObject.setFlag2(realmObject.getFlag2());
        unmanagedObject.setFlag3(realmObject.getFlag3());
        unmanagedObject.setFlag4(realmObject.getFlag4());
        unmanagedObject.setFlag5(realmObject.getFlag5());
        unmanagedObject.setFlag6(realmObject.getFlag6());
        unmanagedObject.setFlag7(realmObject.getFlag7());
        unmanagedObject.setFlag8(realmObject.getFlag8());
        unmanagedObject.setEndDate(realmObject.getEndDate());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object, such as one whose row was deleted, prints a fixed string instead of
        // reading its fields.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Only id, facilityName and staffId appear, and they come from the model's getters, which
        // this class does not override.
        return "CalendarEventFacility = proxy[{id:" + getId() + "},{facilityName:" + getFacilityName() + "},{staffId:" + getStaffId() + "}]";
    }
}
