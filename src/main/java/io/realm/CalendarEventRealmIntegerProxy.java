/*
 * Maps CalendarEventInteger objects onto rows of the single-column "CalendarEventRealmInteger"
 * table. getValue and setValue here go straight to the bound row, so each read returns the value
 * currently stored. copyOrUpdate and copy create managed copies through OsObjectBuilder and
 * newProxyInstance. insert and insertList write rows directly by native table pointer, and
 * createDetachedCopy builds plain objects from managed ones. Every proxy has to be constructed
 * while the thread's object context is set, which newProxyInstance does and then clears.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger;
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
 * Managed proxy for a CalendarEventInteger stored in the "CalendarEventRealmInteger" table, which
 * has a single int column named value and no primary key.
 */
public class CalendarEventRealmIntegerProxy extends CalendarEventInteger
    implements RealmObjectProxy, CalendarEventIntegerRealmProxyInterface {

    /**
     * Caches the index of the one persisted column along with the table's highest column index.
     */
    static final class CalendarEventRealmIntegerColumnInfo extends ColumnInfo {
        /**
         * Index of the value column in the live table, used by every read and write.
         */
        long valueIndex;
        /**
         * Highest column index of the table, which copy passes to OsObjectBuilder.
         */
        long maxColumnIndexValue;

        /**
         * Looks up the value column by name in the "CalendarEventRealmInteger" schema entry; the
         * capacity of 1 matches the one column registered.
         */
        CalendarEventRealmIntegerColumnInfo(OsSchemaInfo schemaInfo) {
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CalendarEventRealmInteger");
            this.valueIndex = this.addColumnDetails("value", "value", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Lets one column-info instance take over another's indices. The casts throw
         * ClassCastException for any other ColumnInfo subclass.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final CalendarEventRealmIntegerColumnInfo srcInfo = (CalendarEventRealmIntegerColumnInfo) src;
            final CalendarEventRealmIntegerColumnInfo dstInfo = (CalendarEventRealmIntegerColumnInfo) dst;
            dstInfo.valueIndex = srcInfo.valueIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once at class load; getExpectedObjectSchemaInfo hands out this shared instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set from the object context by realm$injectObjectContext; getValue and setValue read the
     * value index from it.
     */
    private CalendarEventRealmIntegerColumnInfo columnInfo;
    /**
     * Holds the realm and row this proxy reads and writes, and stays null until the object context
     * is injected.
     */
    private ProxyState<CalendarEventInteger> proxyState;

    /**
     * proxyState has already been set by realm$injectObjectContext through the thread's object
     * context; constructing a CalendarEventRealmIntegerProxy any other way leaves it null and this line throws.
     */
    CalendarEventRealmIntegerProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row for every object that is not yet in the cache. With no primary key,
     * copying the same values twice gives two rows.
     */
    public static CalendarEventInteger copy(Realm realm, CalendarEventRealmIntegerColumnInfo columnInfo, CalendarEventInteger newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null)
            return (CalendarEventInteger) cachedRealmObject;
        Table table = realm.getTable(CalendarEventInteger.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.valueIndex, newObject.getValue());
        // createNewObject inserts the row with the value already set, and newProxyInstance then
        // binds a proxy to that row.
        CalendarEventRealmIntegerProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the proxy under the unmanaged object lets later references to it in the same
        // operation reuse this row.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * The update flag changes nothing for this type: with no primary key there is no row to match,
     * so every unmanaged object is copied as new.
     */
    public static CalendarEventInteger copyOrUpdate(Realm realm, CalendarEventRealmIntegerColumnInfo columnInfo, CalendarEventInteger realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy whose realm is null is treated as unmanaged and falls through to the copy path.
        if (realmObject instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) realmObject;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A proxy bound to a Realm on another thread is refused outright rather than
                // copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm, nothing to copy
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return realmObject;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied in this operation returns the earlier managed copy.
        RealmObjectProxy cached = cache.get(realmObject);
        if (cached != null)
            return (CalendarEventInteger) cached;
        return copy(realm, columnInfo, realmObject, update, cache, flags);
    }

    /**
     * Builds a fresh column-info instance from the given schema on every call.
     */
    public static CalendarEventRealmIntegerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CalendarEventRealmIntegerColumnInfo(schemaInfo);
    }

    /**
     * Depth-limited unmanaged copy. A cached object found again at a shallower depth has its value
     * refreshed and its minDepth lowered; one found at the same or a deeper depth is returned as
     * is.
     */
    @SuppressWarnings("cast")
    public static CalendarEventInteger createDetachedCopy(CalendarEventInteger realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 still copies, while a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CalendarEventInteger unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CalendarEventInteger();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (CalendarEventInteger) cachedObject.object;
            }
            unmanagedObject = (CalendarEventInteger) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // When realmObject is a proxy, getValue is the overridden one, so the value comes from its
        // live row.
        unmanagedObject.setValue(realmObject.getValue());
        return unmanagedObject;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares one persisted property and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CalendarEventRealmInteger", 1, 0);
        // The value column is required, which fits a primitive int that can never be null.
        builder.addPersistedProperty("value", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Appends a row without creating a proxy and returns its index. An object already managed by
     * this Realm returns its current row and is not written again.
     */
    public static long insert(Realm realm, CalendarEventInteger object, Map<RealmModel, Long> cache) {
        // Only a proxy whose Realm has the same file path counts as already inserted; a proxy from
        // another file is written as a new row.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CalendarEventInteger.class);
        long tableNativePtr = table.getNativePtr();
        // Column info is fetched from this Realm's schema rather than passed in, so the index
        // matches the table this Realm opened.
        CalendarEventRealmIntegerColumnInfo columnInfo = (CalendarEventRealmIntegerColumnInfo) realm.getSchema().getColumnInfo(CalendarEventInteger.class);
        long rowIndex = OsObject.createRow(table);
        // The cache is filled before the value is set, so a second encounter of the object maps to
        // this row and does not add another.
        cache.put(object, rowIndex);
        // The int is widened to long for the native call, and the final false marks it as an
        // ordinary, non-default write.
        Table.nativeSetLong(tableNativePtr, columnInfo.valueIndex, rowIndex, object.getValue(), false);
        return rowIndex;
    }

    /**
     * Bulk insert. Objects already in the cache, or already managed by this Realm, are skipped;
     * each of the others gets a fresh row.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table pointer and column info are looked up once and reused for every object.
        Table table = realm.getTable(CalendarEventInteger.class);
        long tableNativePtr = table.getNativePtr();
        CalendarEventRealmIntegerColumnInfo columnInfo = (CalendarEventRealmIntegerColumnInfo) realm.getSchema().getColumnInfo(CalendarEventInteger.class);
        CalendarEventInteger object = null;
        while (objects.hasNext()) {
            object = (CalendarEventInteger) objects.next();
            // An object already in the cache, whether from this call or an earlier one sharing the
            // map, is not written again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            // Example: an iterator yielding unmanaged objects a, b, a creates two rows, because
            // the second a hits the cache check and is skipped.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.valueIndex, rowIndex, object.getValue(), false);
        }
    }

    /**
     * The proxy constructor reads its realm, row and column info from the thread-local context,
     * which is cleared again right after.
     */
    private static CalendarEventRealmIntegerProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so any setValue made during construction is ignored and the
        // row keeps the value the builder wrote.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CalendarEventInteger.class), false, Collections.<String>emptyList());
        CalendarEventRealmIntegerProxy obj = new CalendarEventRealmIntegerProxy();
        // Cleared right after construction so that a later proxy on this thread cannot pick up
        // this realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Binds the proxy to the realm and row held in the current object context; it runs only once,
     * because later calls return when proxyState is already set.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null)
            return;
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cast needs the context to hold this type's column info, which newProxyInstance
        // arranges by asking the schema for CalendarEventInteger's.
        this.columnInfo = (CalendarEventRealmIntegerColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<CalendarEventInteger>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludedFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public int getValue() {
        // checkIfValid runs before every read, so a proxy of a closed Realm fails here instead of
        // at the native row access.
        this.proxyState.getRealm$realm().checkIfValid();
        // The column stores a long, so the value is narrowed back to the int that was written.
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.valueIndex);
    }

    @Override
    public void setValue(int value) {
        // While the object is being created, a write only applies when default values are
        // accepted; otherwise it is ignored and the value already in the row stays.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                // The write goes through the table with the default flag set to true, marking it
                // as a default value rather than an ordinary write.
                row.getTable().setLong(this.columnInfo.valueIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            // Outside construction the row is written directly, after the Realm has been checked
            // as valid.
            this.proxyState.getRow$realm().setLong(this.columnInfo.valueIndex, value);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "cast", "rawtypes"})
    public String toString() {
        // A deleted row or a closed Realm yields a fixed string instead of a read that would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The value shown is read from the row through getValue.
        return "CalendarEventRealmInteger = proxy[" +
            "{value:" + getValue() + "}" +
            "]";
    }
}
