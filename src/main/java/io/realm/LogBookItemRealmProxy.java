/*
 * Binds a TrainingPlan model to a stored table named "LogBookItemRealm" with nine columns, and
 * provides per-object column accessors plus static helpers to copy, upsert and detach objects. The
 * nested column-info class resolves each field name to a column index once per schema. Every
 * getter and setter reads through the columnInfo and proxyState fields, and those are assigned
 * only in realm$injectObjectContext. copyOrUpdate chooses between update and copy by looking up
 * the "id" column, while insertOrUpdate writes columns with native table calls and records row
 * indices in a per-call cache. createDetachedCopy builds unmanaged copies down to a depth limit,
 * and every path hands typeKeys items to PlanStepRealmProxy with the same shared cache.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsList;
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
 * Managed proxy for a TrainingPlan: it carries no field values of its own and reads and writes one
 * table row through proxyState, using the column indices held in columnInfo.
 */
public class LogBookItemRealmProxy extends com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan
    implements RealmObjectProxy, LogBookItemRealmInterface {

    /**
     * Holds the column index of each persisted field for one schema, so accessors index columns by
     * number instead of looking up names on every call.
     */
    static final class LogBookItemRealmProxyColumnInfo extends ColumnInfo {
        /**
         * Each of these nine indices is whatever addColumnDetails returned for the matching
         * property name in the constructor below.
         */
        long idIndex;
        long cloudIdIndex;
        long timeStampIndex;
        long timeStampTextIndex;
        long itemTypeIndex;
        long syncTimeStampIndex;
        long syncTimeStampStringIndex;
        long rawDataIndex;
        long typeKeysIndex;
        // passed to OsObjectBuilder when objects of this type are built
        long nativeIndices;

        /**
         * super(9) sizes the base info for the nine properties registered below. All indices come
         * from the object schema returned by schemaInfo.b for the "LogBookItemRealm" name, so that
         * schema must already contain every one of these property names.
         */
        LogBookItemRealmProxyColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LogBookItemRealm");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.cloudIdIndex = addColumnDetails("cloudId", "cloudId", objectSchemaInfo);
            this.timeStampIndex = addColumnDetails("timeStamp", "timeStamp", objectSchemaInfo);
            this.timeStampTextIndex = addColumnDetails("timeStampText", "timeStampText", objectSchemaInfo);
            this.itemTypeIndex = addColumnDetails("itemType", "itemType", objectSchemaInfo);
            this.syncTimeStampIndex = addColumnDetails("syncTimeStamp", "syncTimeStamp", objectSchemaInfo);
            this.syncTimeStampStringIndex = addColumnDetails("syncTimeStampString", "syncTimeStampString", objectSchemaInfo);
            this.rawDataIndex = addColumnDetails("rawData", "rawData", objectSchemaInfo);
            this.typeKeysIndex = addColumnDetails("typeKeys", "typeKeys", objectSchemaInfo);
            this.nativeIndices = objectSchemaInfo.c();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final LogBookItemRealmProxyColumnInfo srcInfo = (LogBookItemRealmProxyColumnInfo) src;
            final LogBookItemRealmProxyColumnInfo dstInfo = (LogBookItemRealmProxyColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.cloudIdIndex = srcInfo.cloudIdIndex;
            dstInfo.timeStampIndex = srcInfo.timeStampIndex;
            dstInfo.timeStampTextIndex = srcInfo.timeStampTextIndex;
            dstInfo.itemTypeIndex = srcInfo.itemTypeIndex;
            dstInfo.syncTimeStampIndex = srcInfo.syncTimeStampIndex;
            dstInfo.syncTimeStampStringIndex = srcInfo.syncTimeStampStringIndex;
            dstInfo.rawDataIndex = srcInfo.rawDataIndex;
            dstInfo.typeKeysIndex = srcInfo.typeKeysIndex;
            dstInfo.nativeIndices = srcInfo.nativeIndices;
        }
    }

    /**
     * Built once when the class is initialised and shared by every instance; getSchemaInfo hands
     * out this same object instead of building a new one.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    /**
     * Assigned only by realm$injectObjectContext; every accessor dereferences it, so it must be
     * set before any getter or setter runs.
     */
    private LogBookItemRealmProxyColumnInfo columnInfo;
    private ProxyState<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan> proxyState;
    /**
     * Filled the first time getTypeKeys runs and returned on every later call. Nothing in this
     * class clears it, so one proxy keeps a single list wrapper for its lifetime.
     */
    private RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> typeKeysCache;

    LogBookItemRealmProxy() {
        proxyState.k();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        this.columnInfo = (LogBookItemRealmProxyColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan>(this);
        proxyState.m(objectContext.e());
        proxyState.n(objectContext.f());
        proxyState.j(objectContext.b());
        proxyState.l(objectContext.d());
    }

    @Override
    public long getSyncTimeStamp() {
        proxyState.e().b();
        return proxyState.f().getLong(columnInfo.syncTimeStampIndex);
    }

    @Override
    public String getCloudId() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.cloudIdIndex);
    }

    @Override
    public long getTimeStamp() {
        proxyState.e().b();
        return proxyState.f().getLong(columnInfo.timeStampIndex);
    }

    @Override
    public String getItemType() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.itemTypeIndex);
    }

    @Override
    public void setItemType(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().I(columnInfo.itemTypeIndex, proxyState.f().getIndex(), true);
            } else {
                proxyState.f().getTable().J(columnInfo.itemTypeIndex, proxyState.f().getIndex(), value, true);
            }
        } else {
            proxyState.e().b();
            if (value == null) {
                proxyState.f().setNull(columnInfo.itemTypeIndex);
            } else {
                proxyState.f().setString(columnInfo.itemTypeIndex, value);
            }
        }
    }

    @Override
    public void setCloudId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().I(columnInfo.cloudIdIndex, proxyState.f().getIndex(), true);
            } else {
                proxyState.f().getTable().J(columnInfo.cloudIdIndex, proxyState.f().getIndex(), value, true);
            }
        } else {
            proxyState.e().b();
            if (value == null) {
                proxyState.f().setNull(columnInfo.cloudIdIndex);
            } else {
                proxyState.f().setString(columnInfo.cloudIdIndex, value);
            }
        }
    }

    @Override
    public void setTimeStamp(long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().getTable().H(columnInfo.timeStampIndex, proxyState.f().getIndex(), value, true);
        } else {
            proxyState.e().b();
            proxyState.f().setLong(columnInfo.timeStampIndex, value);
        }
    }

    @Override
    public String getId() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        if (proxyState.g()) {
            // Primary Key
        } else {
            proxyState.e().b();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String getRawData() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.rawDataIndex);
    }

    @Override
    public void setRawData(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().I(columnInfo.rawDataIndex, proxyState.f().getIndex(), true);
            } else {
                proxyState.f().getTable().J(columnInfo.rawDataIndex, proxyState.f().getIndex(), value, true);
            }
        } else {
            proxyState.e().b();
            if (value == null) {
                proxyState.f().setNull(columnInfo.rawDataIndex);
            } else {
                proxyState.f().setString(columnInfo.rawDataIndex, value);
            }
        }
    }

    private static OsObjectSchemaInfo buildSchemaInfo() {
        // The counts passed as (9, 0) match the nine properties added below. Only "id" gets true
        // for the first two flags, and only the two INTEGER columns get true for the last flag.
        // The column-info constructor looks these same names up again, so renaming a property here
        // means renaming it there as well.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("LogBookItemRealm", 9, 0);
        builder.b("id", RealmFieldType.STRING, true, true, false);
        builder.b("cloudId", RealmFieldType.STRING, false, false, false);
        builder.b("timeStamp", RealmFieldType.INTEGER, false, false, true);
        builder.b("timeStampText", RealmFieldType.STRING, false, false, false);
        builder.b("itemType", RealmFieldType.STRING, false, false, false);
        builder.b("syncTimeStamp", RealmFieldType.INTEGER, false, false, true);
        builder.b("syncTimeStampString", RealmFieldType.STRING, false, false, false);
        builder.b("rawData", RealmFieldType.STRING, false, false, false);
        // typeKeys is the only LIST property. Its target name "RealmInteger" is the same text that
        // toString prints for this list.
        builder.a("typeKeys", RealmFieldType.LIST, "RealmInteger");
        return builder.c();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static LogBookItemRealmProxyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LogBookItemRealmProxyColumnInfo(schemaInfo);
    }

    public static com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan copyOrUpdate(Realm realm, LogBookItemRealmProxyColumnInfo columnInfo, com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that is already managed is handled first. An object from a realm on another
        // thread is rejected, and one from the same file path is returned as it is. A managed
        // object from a different path falls through and is copied like an unmanaged one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().e() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().e();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // A cache hit returns the copy made earlier in this same call tree, so an object reached
        // twice, for example through the PlanStep list, is written only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan) cachedRealmObject;
        }
        LogBookItemRealmProxy realmObject = null;
        boolean canUpdate = update;
        // Only in update mode is an existing row searched for by "id": a null id goes through
        // table.f and any other value through table.g. NO_MATCH turns the call into a plain copy.
        // Example: with update=true and id "p1" already stored, the proxy is bound to that row and
        // update overwrites it; with no such row, copy inserts a new one.
        if (canUpdate) {
            Table table = realm.k0(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((LogBookItemRealmInterface) object).getId();
            long rowIndex;
            if (value == null) {
                rowIndex = table.f(pkColumnIndex);
            } else {
                rowIndex = table.g(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The proxy is created while the object context holds the found row and this
                // column info, and it is cached before update recurses into the list. The finally
                // block runs objectContext.a() even if construction throws.
                try {
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new LogBookItemRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // an existing row with the same primary key is updated, otherwise a new object is created
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan copy(Realm realm, LogBookItemRealmProxyColumnInfo columnInfo, com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Reuses a copy that the cache already maps, so a second reference to the same source
        // object yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan) cachedRealmObject;
        }
        Table table = realm.k0(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan.class);
        // Every scalar column, including the primary key, is collected into one builder, and
        // builder.t() returns the row that newProxyInstance wraps. The longs are boxed because the
        // builder's k call takes a Long.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.nativeIndices, flags);
        builder.q(columnInfo.idIndex, ((LogBookItemRealmInterface) newObject).getId());
        builder.q(columnInfo.cloudIdIndex, ((LogBookItemRealmInterface) newObject).getCloudId());
        builder.k(columnInfo.timeStampIndex, Long.valueOf(((LogBookItemRealmInterface) newObject).getTimeStamp()));
        builder.q(columnInfo.timeStampTextIndex, ((LogBookItemRealmInterface) newObject).getTimeStampText());
        builder.q(columnInfo.itemTypeIndex, ((LogBookItemRealmInterface) newObject).getItemType());
        builder.k(columnInfo.syncTimeStampIndex, Long.valueOf(((LogBookItemRealmInterface) newObject).getSyncTimeStamp()));
        builder.q(columnInfo.syncTimeStampStringIndex, ((LogBookItemRealmInterface) newObject).getSyncTimeStampString());
        builder.q(columnInfo.rawDataIndex, ((LogBookItemRealmInterface) newObject).getRawData());
        LogBookItemRealmProxy managedCopy = newProxyInstance(realm, builder.t());
        // The copy is cached before the list is walked, so a PlanStep copy that leads back to this
        // source object finds managedCopy instead of starting another insert.
        cache.put(newObject, managedCopy);
        RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> typeKeysList = ((LogBookItemRealmInterface) newObject).getTypeKeys();
        // A null source list leaves the managed list as the builder created it. Otherwise the
        // managed list is cleared and refilled in source order. Each item is either the managed
        // object the cache already maps or the result of PlanStepRealmProxy.copyOrUpdate, which
        // receives the caller's update flag.
        if (typeKeysList != null) {
            RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> typeKeysManagedList = managedCopy.getTypeKeys();
            typeKeysManagedList.clear();
            for (int i = 0; i < typeKeysList.size(); i++) {
                com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep typeKeysItem = typeKeysList.get(i);
                com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep cachetypeKeysItem = (com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep) cache.get(typeKeysItem);
                if (cachetypeKeysItem != null) {
                    typeKeysManagedList.add(cachetypeKeysItem);
                } else {
                    typeKeysManagedList.add(PlanStepRealmProxy.copyOrUpdate(realm, (PlanStepRealmProxy.PlanStepRealmColumnInfo) realm.w().f(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep.class), typeKeysItem, update, cache, flags));
                }
            }
        }
        return managedCopy;
    }

    /**
     * Fills the object context with this realm, the given row and this model's column info, then
     * constructs the proxy, whose injection reads that context, and finally calls
     * objectContext.a() once construction has returned.
     */
    private static LogBookItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        objectContext.g(realm, row,
            realm.w().f(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan.class),
            false, Collections.<String>emptyList());
        LogBookItemRealmProxy obj = new LogBookItemRealmProxy();
        objectContext.a();
        return obj;
    }

    public static long insertOrUpdate(Realm realm, com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan object, Map<RealmModel, Long> cache) {
        // A proxy that already lives in a realm with the same path needs no write; only its
        // current row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e() != null && ((RealmObjectProxy)object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().f().getIndex();
        }
        Table table = realm.k0(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan.class);
        long tableNativePtr = table.getNativePtr();
        LogBookItemRealmProxyColumnInfo columnInfo = (LogBookItemRealmProxyColumnInfo) realm.w().f(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((LogBookItemRealmInterface) object).getId();
        long rowIndex;
        // The row is located by "id", and a new row is created with that key when none matches.
        // Either way the id column is never rewritten afterwards.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before any column or list is written. A PlanStep that refers
        // back to this object then receives this index instead of inserting it a second time.
        cache.put(object, rowIndex);

        // Each nullable string column is set to its value or explicitly to null, so a null field
        // in the source clears a value that was stored earlier. The long columns are always
        // written. Every native call passes false as its last flag.
        String realmGet$cloudId = ((LogBookItemRealmInterface) object).getCloudId();
        if (realmGet$cloudId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cloudIdIndex, rowIndex, realmGet$cloudId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cloudIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((LogBookItemRealmInterface) object).getTimeStamp(), false);

        String realmGet$timeStampText = ((LogBookItemRealmInterface) object).getTimeStampText();
        if (realmGet$timeStampText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeStampTextIndex, rowIndex, realmGet$timeStampText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeStampTextIndex, rowIndex, false);
        }

        String realmGet$itemType = ((LogBookItemRealmInterface) object).getItemType();
        if (realmGet$itemType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemTypeIndex, rowIndex, realmGet$itemType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.syncTimeStampIndex, rowIndex, ((LogBookItemRealmInterface) object).getSyncTimeStamp(), false);

        String realmGet$syncTimeStampText = ((LogBookItemRealmInterface) object).getSyncTimeStampString();
        if (realmGet$syncTimeStampText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncTimeStampStringIndex, rowIndex, realmGet$syncTimeStampText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncTimeStampStringIndex, rowIndex, false);
        }
        String RealmGet$RawData = ((LogBookItemRealmInterface) object).getRawData();
        if (RealmGet$RawData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rawDataIndex, rowIndex, RealmGet$RawData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
        }

        OsList typeKeysOsList = new OsList(table.s(rowIndex), columnInfo.typeKeysIndex);
        RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> typeKeysList = ((LogBookItemRealmInterface) object).getTypeKeys();
        // When the incoming list has the same length as the stored one, as measured by I(), each
        // position is replaced with G(i, rowIndex). Example: 3 stored and 3 incoming gives three G
        // calls. Any other length, including a null list, calls y() and then passes each item's
        // index to h in order. So 3 stored and 2 incoming gives y() followed by two h calls, and a
        // null list gives only y().
        if (typeKeysList != null && typeKeysList.size() == typeKeysOsList.I()) {
            int objectCount = typeKeysList.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep planStepItem = typeKeysList.get(i);
                // An item's row index comes from the cache when it has already been written in
                // this call tree; otherwise PlanStepRealmProxy.insertOrUpdate writes it and
                // returns its index.
                Long cacheItemIndex = cache.get(planStepItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = PlanStepRealmProxy.insertOrUpdate(realm, planStepItem, cache);
                }
                typeKeysOsList.G(i, cacheItemIndex);
            }
        } else {
            typeKeysOsList.y();
            if (typeKeysList != null) {
                for (com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep planStepItem : typeKeysList) {
                    Long cacheItemIndex = cache.get(planStepItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = PlanStepRealmProxy.insertOrUpdate(realm, planStepItem, cache);
                    }
                    typeKeysOsList.h(cacheItemIndex);
                }
            }
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column info are resolved once for the whole batch
        // instead of once per object. Every element is cast to TrainingPlan, so the iterator must
        // yield only that model.
        Table table = realm.k0(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan.class);
        long tableNativePtr = table.getNativePtr();
        LogBookItemRealmProxyColumnInfo columnInfo = (LogBookItemRealmProxyColumnInfo) realm.w().f(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan object = null;
        while (objects.hasNext()) {
            object = (com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan) objects.next();
            // An object already in the cache is skipped entirely, so a duplicate in the iterator,
            // or an object that was written earlier as a nested reference, is not written again.
            if(!cache.containsKey(object)) {
                // A managed object from the same path only has its existing row index recorded,
                // and nothing is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e() != null && ((RealmObjectProxy)object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().f().getIndex());
                    continue;
                }
                // The remainder repeats the single-object insertOrUpdate: find or create the row
                // by id, cache it, write every column, then sync the typeKeys list.
                String primaryKeyValue = ((LogBookItemRealmInterface) object).getId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);

                String realmGet$cloudId = ((LogBookItemRealmInterface) object).getCloudId();
                if (realmGet$cloudId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cloudIdIndex, rowIndex, realmGet$cloudId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cloudIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((LogBookItemRealmInterface) object).getTimeStamp(), false);

                String realmGet$timeStampText = ((LogBookItemRealmInterface) object).getTimeStampText();
                if (realmGet$timeStampText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeStampTextIndex, rowIndex, realmGet$timeStampText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeStampTextIndex, rowIndex, false);
                }
                String realmGet$itemType = ((LogBookItemRealmInterface) object).getItemType();
                if (realmGet$itemType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemTypeIndex, rowIndex, realmGet$itemType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.syncTimeStampIndex, rowIndex, ((LogBookItemRealmInterface) object).getSyncTimeStamp(), false);

                String realmGet$syncTimeStampText = ((LogBookItemRealmInterface) object).getSyncTimeStampString();
                if (realmGet$syncTimeStampText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncTimeStampStringIndex, rowIndex, realmGet$syncTimeStampText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.syncTimeStampStringIndex, rowIndex, false);
                }
                String RealmGet$RawData = ((LogBookItemRealmInterface) object).getRawData();
                if (RealmGet$RawData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rawDataIndex, rowIndex, RealmGet$RawData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
                }

                OsList typeKeysOsList = new OsList(table.s(rowIndex), columnInfo.typeKeysIndex);
                RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> typeKeysList = ((LogBookItemRealmInterface) object).getTypeKeys();
                // Same list rule as in the single-object version: equal lengths overwrite position
                // by position with G, and any other length runs y() and then h for each item.
                if (typeKeysList != null && typeKeysList.size() == typeKeysOsList.I()) {
                    int objectCount = typeKeysList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep planStepItem = typeKeysList.get(i);
                        Long cacheItemIndex = cache.get(planStepItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = PlanStepRealmProxy.insertOrUpdate(realm, planStepItem, cache);
                        }
                        typeKeysOsList.G(i, cacheItemIndex);
                    }
                } else {
                    typeKeysOsList.y();
                    if (typeKeysList != null) {
                        for (com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep planStepItem : typeKeysList) {
                            Long cacheItemIndex = cache.get(planStepItem);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = PlanStepRealmProxy.insertOrUpdate(realm, planStepItem, cache);
                            }
                            typeKeysOsList.h(cacheItemIndex);
                        }
                    }
                }
            }
        }
    }

    public static com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan createDetachedCopy(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past the depth limit or for a null input, so a caller can pass a limit that
        // cuts off deep graphs.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan unmanagedObject;
        // The cache stores the shallowest depth at which each source object was copied. A visit at
        // the same or a greater depth returns the earlier copy. A shallower visit refills that
        // same unmanaged object and lowers minDepth. Example: with maxDepth 2, an object first
        // reached at depth 2 gets typeKeys null; when it is reached again at depth 1 it is
        // refilled, and its items are copied at depth 2.
        if (cachedObject == null) {
            unmanagedObject = new com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan();
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan) cachedObject.object;
            }
            unmanagedObject = (com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setId(((LogBookItemRealmInterface) realmObject).getId());
        unmanagedObject.setCloudId(((LogBookItemRealmInterface) realmObject).getCloudId());
        unmanagedObject.setTimeStamp(((LogBookItemRealmInterface) realmObject).getTimeStamp());
        unmanagedObject.setTimeStampText(((LogBookItemRealmInterface) realmObject).getTimeStampText());
        unmanagedObject.setItemType(((LogBookItemRealmInterface) realmObject).getItemType());
        unmanagedObject.setSyncTimeStamp(((LogBookItemRealmInterface) realmObject).getSyncTimeStamp());
        unmanagedObject.setSyncTimeStampString(((LogBookItemRealmInterface) realmObject).getSyncTimeStampString());
        unmanagedObject.setRawData(((LogBookItemRealmInterface) realmObject).getRawData());
        // At the limit the list is left null rather than empty. Below the limit, a new list
        // receives one detached PlanStep copy per managed item, each made at depth currentDepth +
        // 1 with the same cache.
        if (currentDepth == maxDepth) {
            unmanagedObject.setTypeKeys(null);
        } else {
            RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> managedList = ((LogBookItemRealmInterface) realmObject).getTypeKeys();
            RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> unmanagedList = new RealmList();
            unmanagedObject.setTypeKeys(unmanagedList);
            int nextDepth = currentDepth + 1;
            int size = managedList.size();
            for (int i = 0; i < size; i++) {
                unmanagedList.add(PlanStepRealmProxy.createDetachedCopy(managedList.get(i), nextDepth, maxDepth, cache));
            }
        }
        return unmanagedObject;
    }

    static com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan update(Realm realm, LogBookItemRealmProxyColumnInfo columnInfo, com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan realmObject, com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Collects every column of newObject, id included, into a builder over the table and then
        // calls builder.u() after the list has been collected. The object returned is the proxy
        // that copyOrUpdate had already bound to the matching row.
        Table table = realm.k0(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.nativeIndices, flags);
        builder.q(columnInfo.idIndex, ((LogBookItemRealmInterface) newObject).getId());

        builder.q(columnInfo.cloudIdIndex, ((LogBookItemRealmInterface) newObject).getCloudId());
        builder.k(columnInfo.timeStampIndex, Long.valueOf(((LogBookItemRealmInterface) newObject).getTimeStamp()));
        builder.q(columnInfo.timeStampTextIndex, ((LogBookItemRealmInterface) newObject).getTimeStampText());
        builder.q(columnInfo.itemTypeIndex, ((LogBookItemRealmInterface) newObject).getItemType());
        builder.k(columnInfo.syncTimeStampIndex, Long.valueOf(((LogBookItemRealmInterface) newObject).getSyncTimeStamp()));
        builder.q(columnInfo.syncTimeStampStringIndex, ((LogBookItemRealmInterface) newObject).getSyncTimeStampString());
        builder.q(columnInfo.rawDataIndex, ((LogBookItemRealmInterface) newObject).getRawData());
        RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> typeKeysList = ((LogBookItemRealmInterface) newObject).getTypeKeys();
        // List items reuse cached managed objects or go through PlanStepRealmProxy.copyOrUpdate
        // with update forced to true, whereas copy passes the caller's flag. A null source list is
        // written as an empty list, so update clears stored items where copy would leave them.
        if (typeKeysList != null) {
            RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> typeKeysManagedCopyList = new RealmList();
            for (int i = 0; i < typeKeysList.size(); i++) {
                com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep typeKeysItem = typeKeysList.get(i);
                com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep cachetypeKeysItem = (com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep) cache.get(typeKeysItem);
                if (cachetypeKeysItem != null) {
                    typeKeysManagedCopyList.add(cachetypeKeysItem);
                } else {
                    typeKeysManagedCopyList.add(PlanStepRealmProxy.copyOrUpdate(realm, (PlanStepRealmProxy.PlanStepRealmColumnInfo) realm.w().f(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep.class), typeKeysItem, true, cache, flags));
                }
            }
            builder.n(columnInfo.typeKeysIndex, typeKeysManagedCopyList);
        } else {
            builder.n(columnInfo.typeKeysIndex, new RealmList());
        }
        builder.u();
        return realmObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LogBookItemRealmProxy.class != o.getClass()) return false;
        LogBookItemRealmProxy that = (LogBookItemRealmProxy) o;
        String path = proxyState.e().getPath();
        String otherPath = that.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.f().getTable().p();
        String otherTableName = that.proxyState.f().getTable().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;
        if (proxyState.f().getIndex() != that.proxyState.f().getIndex()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().p();
        long rowIndex = proxyState.f().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public void setTimeStampText(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().I(columnInfo.timeStampTextIndex, proxyState.f().getIndex(), true);
            } else {
                proxyState.f().getTable().J(columnInfo.timeStampTextIndex, proxyState.f().getIndex(), value, true);
            }
        } else {
            proxyState.e().b();
            if (value == null) {
                proxyState.f().setNull(columnInfo.timeStampTextIndex);
            } else {
                proxyState.f().setString(columnInfo.timeStampTextIndex, value);
            }
        }
    }

    @Override
    public void setSyncTimeStamp(long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().getTable().H(columnInfo.syncTimeStampIndex, proxyState.f().getIndex(), value, true);
        } else {
            proxyState.e().b();
            proxyState.f().setLong(columnInfo.syncTimeStampIndex, value);
        }
    }

    @Override
    public void setTypeKeys(RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> value) {
        int i = 0;
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("typeKeys")) {
                return;
            }
            // Rebuilds the list before writing, unless it is null or r() is true. Null items, and
            // items for which RealmObject.F6 is true, are kept as they are; every other item is
            // replaced by the result of realm.Q. The write below needs a row index from each item.
            if (value != null && !value.r()) {
                Realm realm = (Realm) this.proxyState.e();
                RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> original = value;
                RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> managedCopy = new RealmList();
                for (com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep item : original) {
                    if (item == null || RealmObject.F6(item)) {
                        managedCopy.add(item);
                    } else {
                        managedCopy.add(realm.Q(item));
                    }
                }
                value = managedCopy;
            }
        }
        // Both paths reach this point, so b() runs on the realm before the stored list is read or
        // changed.
        proxyState.e().b();
        OsList modelList = this.proxyState.f().getModelList(this.columnInfo.typeKeysIndex);
        // Same length rule as insertOrUpdate: equal lengths overwrite each slot with G, anything
        // else calls y() and then h per item. Before its index is read, each item goes through
        // proxyState.b. Each item is also cast to RealmObjectProxy, so a plain unmanaged object
        // throws ClassCastException here.
        if (value != null && value.size() == modelList.I()) {
            int objectCount = value.size();
            while (i < objectCount) {
                RealmModel realmModel = (RealmModel) value.get(i);
                this.proxyState.b(realmModel);
                modelList.G(i, ((RealmObjectProxy) realmModel).realmGet$proxyState().f().getIndex());
                i++;
            }
            return;
        }
        modelList.y();
        if (value != null) {
            int objectCount = value.size();
            while (i < objectCount) {
                RealmModel realmModel = (RealmModel) value.get(i);
                this.proxyState.b(realmModel);
                modelList.h(((RealmObjectProxy) realmModel).realmGet$proxyState().f().getIndex());
                i++;
            }
        }
    }

    @Override
    public void setSyncTimeStampString(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().I(columnInfo.syncTimeStampStringIndex, proxyState.f().getIndex(), true);
            } else {
                proxyState.f().getTable().J(columnInfo.syncTimeStampStringIndex, proxyState.f().getIndex(), value, true);
            }
        } else {
            proxyState.e().b();
            if (value == null) {
                proxyState.f().setNull(columnInfo.syncTimeStampStringIndex);
            } else {
                proxyState.f().setString(columnInfo.syncTimeStampStringIndex, value);
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        if (!RealmObject.H6(this)) {
            return "Invalid object";
        }
        // Example output for id "p1", no cloudId and two list items: LogBookItemRealm =
        // proxy[{id:p1},{cloudId:null},{timeStamp:0},…,{typeKeys:RealmList<RealmInteger>[2]}].
        // Null strings are printed as the word null, and typeKeys contributes only its size.
        StringBuilder stringBuilder = new StringBuilder("LogBookItemRealm = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cloudId:");
        stringBuilder.append(getCloudId() != null ? getCloudId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{timeStamp:");
        stringBuilder.append(getTimeStamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeStampText:");
        stringBuilder.append(getTimeStampText() != null ? getTimeStampText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{itemType:");
        stringBuilder.append(getItemType() != null ? getItemType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncTimeStamp:");
        stringBuilder.append(getSyncTimeStamp());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{syncTimeStampString:");
        stringBuilder.append(getSyncTimeStampString() != null ? getSyncTimeStampString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rawData:");
        stringBuilder.append(getRawData() != null ? getRawData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{typeKeys:");
        stringBuilder.append("RealmList<RealmInteger>[").append(getTypeKeys().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public String getTimeStampText() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.timeStampTextIndex);
    }

    @Override
    public RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> getTypeKeys() {
        proxyState.e().b();
        if (typeKeysCache != null) {
            return typeKeysCache;
        }
        OsList osList = proxyState.f().getModelList(columnInfo.typeKeysIndex);
        typeKeysCache = new RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep>(com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep.class, osList, proxyState.e());
        return typeKeysCache;
    }

    @Override
    public String getSyncTimeStampString() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.syncTimeStampStringIndex);
    }

    // TrainingPlan's own accessors (TrainingPlanRealmProxyInterface), which the app calls, read and write this proxy's row.
    @Override public String realmGet$planId() { return getId(); }
    /**
     * Setting planId routes into setId, so apart from the g() path, where it does nothing, it
     * throws just as setId does.
     */
    @Override public void realmSet$planId(String value) { setId(value); }
    @Override public String realmGet$ownerId() { return getCloudId(); }
    @Override public void realmSet$ownerId(String value) { setCloudId(value); }
    /**
     * startMillis maps onto timeStamp, title onto timeStampText and status onto itemType; each
     * call runs the corresponding column getter or setter above.
     */
    @Override public long realmGet$startMillis() { return getTimeStamp(); }
    @Override public void realmSet$startMillis(long value) { setTimeStamp(value); }
    @Override public String realmGet$title() { return getTimeStampText(); }
    @Override public void realmSet$title(String value) { setTimeStampText(value); }
    @Override public String realmGet$status() { return getItemType(); }
    @Override public void realmSet$status(String value) { setItemType(value); }
    /**
     * endMillis maps onto syncTimeStamp, summary onto syncTimeStampString and notes onto rawData.
     */
    @Override public long realmGet$endMillis() { return getSyncTimeStamp(); }
    @Override public void realmSet$endMillis(long value) { setSyncTimeStamp(value); }
    @Override public String realmGet$summary() { return getSyncTimeStampString(); }
    @Override public void realmSet$summary(String value) { setSyncTimeStampString(value); }
    @Override public String realmGet$notes() { return getRawData(); }
    @Override public void realmSet$notes(String value) { setRawData(value); }
    /**
     * steps maps onto typeKeys, so the getter returns the cached list from getTypeKeys, and the
     * setter follows the length rule and the item checks in setTypeKeys.
     */
    @Override public RealmList realmGet$steps() { return getTypeKeys(); }
    /**
     * The raw RealmList parameter is passed to setTypeKeys as its typed PlanStep list, which is
     * why unchecked warnings are suppressed here.
     */
    @SuppressWarnings("unchecked")
    @Override public void realmSet$steps(RealmList value) { setTypeKeys(value); }
}
