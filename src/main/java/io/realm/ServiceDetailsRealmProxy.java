/*
 * Binds a MemberProfile to one row of the Realm table "ServiceDetails", so every property read or
 * write goes to that row's columns. ServiceDetailsColumnInfo resolves the column indices once.
 * realm$injectObjectContext takes the realm, row and indices from the thread's
 * BaseRealm.objectContext, so that context must be set before a proxy is constructed and cleared
 * after. The static copy, copyOrUpdate, update, insert and createDetachedCopy methods move objects
 * into and out of the realm. Each follows "entries" into ServiceProductGroupRealmProxy and uses an
 * identity cache so an object reached twice is handled once.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile;
import com.solnotor.mywellness.v2.data.services.local.model.NamedKey;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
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
 * Realm proxy for MemberProfile, stored under the schema name "ServiceDetails"; "id" is the primary
 * key and "entries" links to "ServiceProductGroup" rows (ServiceProductGroupRealmProxy). Overrides the model's open properties
 * and its accessors (MemberProfileRealmProxyInterface) so they read and write this proxy's row.
 */
public class ServiceDetailsRealmProxy extends MemberProfile
    implements RealmObjectProxy, MemberProfileRealmProxyInterface {

    /**
     * Keeps the index of each of the 14 persisted columns as resolved against the realm's actual
     * "ServiceDetails" schema, so accessors never look a column up by name. The 14 passed to super
     * must match the number of addColumnDetails calls.
     */
    static final class ServiceDetailsColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long emailIndex;
        long addressIndex;
        long cityIndex;
        long phoneIndex;
        long levelIndex;
        long pointsIndex;
        long activeIndex;
        long sessionsIndex;
        long notifiedIndex;
        long visitsIndex;
        long entriesIndex;
        long expiresOnIndex;
        /**
         * Highest column index in the table; copy and update pass it to OsObjectBuilder to size
         * the values they collect.
         */
        long maxColumnIndexValue;

        ServiceDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ServiceDetails");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", "city", objectSchemaInfo);
            this.phoneIndex = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", "level", objectSchemaInfo);
            this.pointsIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.activeIndex = addColumnDetails("active", "active", objectSchemaInfo);
            this.sessionsIndex = addColumnDetails("sessions", "sessions", objectSchemaInfo);
            this.notifiedIndex = addColumnDetails("notified", "notified", objectSchemaInfo);
            this.visitsIndex = addColumnDetails("visits", "visits", objectSchemaInfo);
            this.entriesIndex = addColumnDetails("entries", "entries", objectSchemaInfo);
            this.expiresOnIndex = addColumnDetails("expiresOn", "expiresOn", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Every field, including maxColumnIndexValue, must be copied here; a column field added to
         * the class but left out of this method would keep a stale index in the destination info.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final ServiceDetailsColumnInfo srcInfo = (ServiceDetailsColumnInfo) src;
            final ServiceDetailsColumnInfo dstInfo = (ServiceDetailsColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.emailIndex = srcInfo.emailIndex;
            dstInfo.addressIndex = srcInfo.addressIndex;
            dstInfo.cityIndex = srcInfo.cityIndex;
            dstInfo.phoneIndex = srcInfo.phoneIndex;
            dstInfo.levelIndex = srcInfo.levelIndex;
            dstInfo.pointsIndex = srcInfo.pointsIndex;
            dstInfo.activeIndex = srcInfo.activeIndex;
            dstInfo.sessionsIndex = srcInfo.sessionsIndex;
            dstInfo.notifiedIndex = srcInfo.notifiedIndex;
            dstInfo.visitsIndex = srcInfo.visitsIndex;
            dstInfo.entriesIndex = srcInfo.entriesIndex;
            dstInfo.expiresOnIndex = srcInfo.expiresOnIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and then shared; it describes the schema this proxy expects,
     * including which columns are required.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ServiceDetailsColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; every accessor reads the realm and row through
     * it.
     */
    private ProxyState<MemberProfile> proxyState;
    /** The row's list of entries, made on first use. */
    private RealmList<NamedKey> entries;

    /**
     * Must run while BaseRealm.objectContext holds a realm, row and column info for this class.
     * Until setConstructionFinished is called, setters follow the under-construction rules in the
     * column helpers.
     */
    ServiceDetailsRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A proxy keeps the first context it received; a second call never rebinds it to another
        // row.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ServiceDetailsColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- column access

    private String getStringColumn(long columnIndex) {
        // The realm is validated before every read, so a read on an unusable realm fails instead
        // of touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnIndex);
    }

    private void setStringColumn(long columnIndex, String value, String fieldName) {
        // The null check comes before the construction check, so a null string throws and names
        // the field even during construction. The schema marks all string columns required.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
        }
        // During construction, if default values are not accepted the value is dropped and the row
        // keeps what the builder wrote. Otherwise it is written through the table with the
        // trailing true flag, which marks it as a default value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setString(columnIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setString(columnIndex, value);
    }

    private int getIntColumn(long columnIndex) {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long and the cast keeps its low 32 bits; for values written through
        // setIntColumn this gives back the same int.
        return (int) proxyState.getRow$realm().getLong(columnIndex);
    }

    /**
     * Follows the same construction rules as setStringColumn. No null check is needed because the
     * value is a primitive.
     */
    private void setIntColumn(long columnIndex, int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnIndex, value);
    }

    private boolean getBooleanColumn(long columnIndex) {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnIndex);
    }

    /**
     * Same construction rules as the string and int setters, applied to boolean columns.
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

    // ---- the model's properties

    @Override
    public String getId() {
        // Each model getter and setter below only calls its realmGet$ or realmSet$ accessor, so
        // code holding a MemberProfile reads and writes the row, not the model's own fields.
        return realmGet$id();
    }

    @Override
    public void setId(String value) {
        realmSet$id(value);
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    @Override
    public void setName(String value) {
        realmSet$name(value);
    }

    @Override
    public String getEmail() {
        return realmGet$email();
    }

    @Override
    public void setEmail(String value) {
        realmSet$email(value);
    }

    @Override
    public String getAddress() {
        return realmGet$address();
    }

    @Override
    public void setAddress(String value) {
        realmSet$address(value);
    }

    @Override
    public String getCity() {
        return realmGet$city();
    }

    @Override
    public void setCity(String value) {
        realmSet$city(value);
    }

    @Override
    public String getPhone() {
        return realmGet$phone();
    }

    @Override
    public void setPhone(String value) {
        realmSet$phone(value);
    }

    @Override
    public int getLevel() {
        return realmGet$level();
    }

    @Override
    public void setLevel(int value) {
        realmSet$level(value);
    }

    @Override
    public int getPoints() {
        return realmGet$points();
    }

    @Override
    public void setPoints(int value) {
        realmSet$points(value);
    }

    @Override
    public boolean getActive() {
        return realmGet$active();
    }

    @Override
    public void setActive(boolean value) {
        realmSet$active(value);
    }

    @Override
    public int getSessions() {
        return realmGet$sessions();
    }

    @Override
    public void setSessions(int value) {
        realmSet$sessions(value);
    }

    @Override
    public boolean getNotified() {
        return realmGet$notified();
    }

    @Override
    public void setNotified(boolean value) {
        realmSet$notified(value);
    }

    @Override
    public int getVisits() {
        return realmGet$visits();
    }

    @Override
    public void setVisits(int value) {
        realmSet$visits(value);
    }

    /**
     * Returns the cached list built by realmGet$entries, so repeated calls give the same RealmList
     * instance.
     */
    @Override
    public RealmList<NamedKey> getEntries() {
        return realmGet$entries();
    }

    @Override
    public void setEntries(RealmList<NamedKey> value) {
        realmSet$entries(value);
    }

    @Override
    public Date getExpiresOn() {
        return realmGet$expiresOn();
    }

    @Override
    public void setExpiresOn(Date value) {
        realmSet$expiresOn(value);
    }

    // ---- the model's accessors (MemberProfileRealmProxyInterface)

    @Override
    public String realmGet$id() {
        return getStringColumn(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // The primary key is fixed once the row exists; during construction the row already holds it.
        if (!proxyState.isUnderConstruction()) {
            // The realm is validated first, so on an unusable realm that error is reported instead
            // of the primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        return getStringColumn(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // Every string accessor below passes its own field name, so a null error names the column
        // being set.
        setStringColumn(columnInfo.nameIndex, value, "name");
    }

    @Override
    public String realmGet$email() {
        return getStringColumn(columnInfo.emailIndex);
    }

    @Override
    public void realmSet$email(String value) {
        setStringColumn(columnInfo.emailIndex, value, "email");
    }

    @Override
    public String realmGet$address() {
        return getStringColumn(columnInfo.addressIndex);
    }

    @Override
    public void realmSet$address(String value) {
        setStringColumn(columnInfo.addressIndex, value, "address");
    }

    @Override
    public String realmGet$city() {
        return getStringColumn(columnInfo.cityIndex);
    }

    @Override
    public void realmSet$city(String value) {
        setStringColumn(columnInfo.cityIndex, value, "city");
    }

    @Override
    public String realmGet$phone() {
        return getStringColumn(columnInfo.phoneIndex);
    }

    @Override
    public void realmSet$phone(String value) {
        setStringColumn(columnInfo.phoneIndex, value, "phone");
    }

    @Override
    public int realmGet$level() {
        return getIntColumn(columnInfo.levelIndex);
    }

    @Override
    public void realmSet$level(int value) {
        setIntColumn(columnInfo.levelIndex, value);
    }

    @Override
    public int realmGet$points() {
        return getIntColumn(columnInfo.pointsIndex);
    }

    @Override
    public void realmSet$points(int value) {
        setIntColumn(columnInfo.pointsIndex, value);
    }

    @Override
    public boolean realmGet$active() {
        return getBooleanColumn(columnInfo.activeIndex);
    }

    @Override
    public void realmSet$active(boolean value) {
        setBooleanColumn(columnInfo.activeIndex, value);
    }

    @Override
    public int realmGet$sessions() {
        return getIntColumn(columnInfo.sessionsIndex);
    }

    @Override
    public void realmSet$sessions(int value) {
        setIntColumn(columnInfo.sessionsIndex, value);
    }

    @Override
    public boolean realmGet$notified() {
        return getBooleanColumn(columnInfo.notifiedIndex);
    }

    @Override
    public void realmSet$notified(boolean value) {
        setBooleanColumn(columnInfo.notifiedIndex, value);
    }

    @Override
    public int realmGet$visits() {
        return getIntColumn(columnInfo.visitsIndex);
    }

    @Override
    public void realmSet$visits(int value) {
        setIntColumn(columnInfo.visitsIndex, value);
    }

    @Override
    public RealmList<NamedKey> realmGet$entries() {
        proxyState.getRealm$realm().checkIfValid();
        // The list wraps the row's OsList for "entries", so it is built once and reused; writes
        // through realmSet$entries go to that same native list.
        if (entries == null) {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.entriesIndex);
            entries = new RealmList<NamedKey>(NamedKey.class, osList, proxyState.getRealm$realm());
        }
        return entries;
    }

    /** Replaces the whole list; unmanaged items are copied into the Realm first, a null list empties it. */
    @Override
    public void realmSet$entries(RealmList<NamedKey> value) {
        if (proxyState.isUnderConstruction()) {
            // A construction-time write is skipped when defaults are not accepted or when
            // "entries" is listed among the excluded fields.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("entries")) {
                return;
            }
            // An unmanaged list is rebuilt item by item. Null items and items that are already
            // managed are kept as they are, and the others are copied with copyToRealm. The cast
            // assumes this proxy lives in a Realm, not some other BaseRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<NamedKey> original = value;
                value = new RealmList<NamedKey>();
                for (NamedKey item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        // Both the construction path and the normal path end here and write the links the same
        // way.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.entriesIndex);
        if (value == null) {
            links.removeAll();
            return;
        }
        // Row indices are collected before anything is removed. An item that fails
        // checkValidObject therefore throws while the current links are still in place, and the
        // list is left unchanged.
        long[] rowIndices = new long[value.size()];
        int i = 0;
        for (NamedKey item : value) {
            proxyState.checkValidObject(item);
            rowIndices[i++] = ((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The old links are cleared and the new ones appended in order. For example, links [A, B]
        // set to [B, C] end as [B, C].
        links.removeAll();
        for (long rowIndex : rowIndices) {
            links.addRow(rowIndex);
        }
    }

    @Override
    public Date realmGet$expiresOn() {
        proxyState.getRealm$realm().checkIfValid();
        // expiresOn is the only nullable column. The null test comes first, so an empty cell
        // returns null rather than a date.
        if (proxyState.getRow$realm().isNull(columnInfo.expiresOnIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.expiresOnIndex);
    }

    @Override
    public void realmSet$expiresOn(Date value) {
        // Same construction rules as the other setters. A null date is written with setNull, both
        // during construction and after.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.expiresOnIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.expiresOnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.expiresOnIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.expiresOnIndex, value);
        }
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments are the class name "ServiceDetails", 14 persisted properties and 0
        // computed ones. In each addPersistedProperty call the flags say whether the column is the
        // primary key, is indexed and is required. Only id is the primary key and indexed, and
        // every column except expiresOn is required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ServiceDetails", 14, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("city", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("phone", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("level", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("points", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("active", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("sessions", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("notified", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("visits", RealmFieldType.INTEGER, false, false, true);
        // The link target is named by its schema class, "ServiceProductGroup", while the Java
        // element type of the list is NamedKey.
        builder.addPersistedLinkProperty("entries", RealmFieldType.LIST, "ServiceProductGroup");
        builder.addPersistedProperty("expiresOn", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The given schema must contain "ServiceDetails", because the column info constructor resolves
     * every column from it.
     */
    public static ServiceDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ServiceDetailsColumnInfo(schemaInfo);
    }

    /**
     * Sets the thread context so the constructor binds to the given row. Because default values
     * are refused, setters that run during construction change nothing. The context is cleared
     * afterwards so later constructions on this thread do not reuse it.
     */
    private static ServiceDetailsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MemberProfile.class), false, Collections.<String>emptyList());
        ServiceDetailsRealmProxy obj = new ServiceDetailsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * copyOrUpdate: a managed object of this realm is returned as it is; with update, the row with
     * the same id is overwritten, otherwise a new row is inserted.
     */
    public static MemberProfile copyOrUpdate(Realm realm, ServiceDetailsColumnInfo columnInfo, MemberProfile object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check comes first: an object from another thread's realm throws even
                // if it uses the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already in this realm's file is returned unchanged. One from a
                // different file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps input objects already handled in this pass to their managed results, so
        // objects that repeat or refer back to each other are handled once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MemberProfile) cachedRealmObject;
        }
        MemberProfile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MemberProfile.class);
            // Finds the existing row by id. With no match, the object is inserted as new through
            // copy.
            long rowIndex = table.findFirstString(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the existing row is cached before update runs, so entries that
                    // lead back to this object reach it instead of starting another copy. The
                    // finally block clears the context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ServiceDetailsRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        }
        // copy also receives the update flag, so nested entries are still copied or updated by
        // their id.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes every column except entries, which copy and update handle separately because the list
     * items must be managed first.
     */
    private static void addColumns(OsObjectBuilder builder, ServiceDetailsColumnInfo columnInfo, MemberProfile object) {
        builder.addString(columnInfo.idIndex, object.realmGet$id());
        builder.addString(columnInfo.nameIndex, object.realmGet$name());
        builder.addString(columnInfo.emailIndex, object.realmGet$email());
        builder.addString(columnInfo.addressIndex, object.realmGet$address());
        builder.addString(columnInfo.cityIndex, object.realmGet$city());
        builder.addString(columnInfo.phoneIndex, object.realmGet$phone());
        builder.addInteger(columnInfo.levelIndex, object.realmGet$level());
        builder.addInteger(columnInfo.pointsIndex, object.realmGet$points());
        builder.addBoolean(columnInfo.activeIndex, object.realmGet$active());
        builder.addInteger(columnInfo.sessionsIndex, object.realmGet$sessions());
        builder.addBoolean(columnInfo.notifiedIndex, object.realmGet$notified());
        builder.addInteger(columnInfo.visitsIndex, object.realmGet$visits());
        builder.addDate(columnInfo.expiresOnIndex, object.realmGet$expiresOn());
    }

    /** The managed copies of a list's entries, copied or updated by their id (ServiceProductGroupRealmProxy). */
    private static RealmList<NamedKey> managedEntries(Realm realm, RealmList<NamedKey> list, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmList<NamedKey> managed = new RealmList<NamedKey>();
        for (NamedKey item : list) {
            // An item already handled in this pass is reused, so a NamedKey that appears twice is
            // copied only once.
            NamedKey cachedCopy = (NamedKey) cache.get(item);
            if (cachedCopy != null) {
                managed.add(cachedCopy);
            } else {
                managed.add(ServiceProductGroupRealmProxy.copyOrUpdate(realm, (ServiceProductGroupRealmProxy.ServiceProductGroupColumnInfo) realm.getSchema().getColumnInfo(NamedKey.class), item, update, cache, flags));
            }
        }
        return managed;
    }

    public static MemberProfile copy(Realm realm, ServiceDetailsColumnInfo columnInfo, MemberProfile newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the earlier result when the same object was already copied in this pass.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MemberProfile) cachedRealmObject;
        }
        Table table = realm.getTable(MemberProfile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        // The new row gets all column values, including the id, in one step.
        UncheckedRow row = builder.createNewObject();
        ServiceDetailsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The copy is cached before its entries are copied, so an entry graph that leads back to
        // this object reaches this copy instead of copying it again.
        cache.put(newObject, realmObjectCopy);
        RealmList<NamedKey> entriesList = newObject.realmGet$entries();
        // A null source list leaves the new row's entries empty. Otherwise the managed list is
        // cleared and refilled with the managed copies.
        if (entriesList != null) {
            RealmList<NamedKey> entriesManagedCopy = realmObjectCopy.realmGet$entries();
            entriesManagedCopy.clear();
            entriesManagedCopy.addAll(managedEntries(realm, entriesList, update, cache, flags));
        }
        return realmObjectCopy;
    }

    static MemberProfile update(Realm realm, ServiceDetailsColumnInfo columnInfo, MemberProfile realmObject, MemberProfile newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Overwrites every column of the row that has the same id, entries included.
        Table table = realm.getTable(MemberProfile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        RealmList<NamedKey> entriesList = newObject.realmGet$entries();
        // A null source list is written as an empty list, so an update with no entries removes the
        // existing links.
        builder.addObjectList(columnInfo.entriesIndex, entriesList == null ? new RealmList<NamedKey>()
                : managedEntries(realm, entriesList, true, cache, flags));
        builder.updateExistingObject();
        // The returned object is the proxy copyOrUpdate bound to the existing row.
        return realmObject;
    }

    /** Writes the object into a new row without a proxy; an id already stored is a RealmPrimaryKeyConstraintException. */
    public static long insert(Realm realm, MemberProfile object, Map<RealmModel, Long> cache) {
        // An object already managed by this realm's file is not written again; its row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MemberProfile.class);
        long tableNativePtr = table.getNativePtr();
        ServiceDetailsColumnInfo columnInfo = (ServiceDetailsColumnInfo) realm.getSchema().getColumnInfo(MemberProfile.class);
        // The row is created with its id first, and the other columns are then written by row
        // index.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, object.realmGet$id());
        // The row index is cached before entries are written, so an entry graph that leads back
        // here reuses this row.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary values, not defaults.
        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, object.realmGet$name(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, object.realmGet$email(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, object.realmGet$address(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, object.realmGet$city(), false);
        Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, object.realmGet$phone(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, object.realmGet$level(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, object.realmGet$points(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, object.realmGet$active(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionsIndex, rowIndex, object.realmGet$sessions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifiedIndex, rowIndex, object.realmGet$notified(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.visitsIndex, rowIndex, object.realmGet$visits(), false);
        RealmList<NamedKey> entriesList = object.realmGet$entries();
        if (entriesList != null) {
            // Items already inserted in this pass are linked by their cached row index. Others are
            // inserted first through ServiceProductGroupRealmProxy.insert. A null list leaves the
            // new row's entries empty.
            OsList entriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.entriesIndex);
            for (NamedKey item : entriesList) {
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex == null) {
                    cacheItemIndex = ServiceProductGroupRealmProxy.insert(realm, item, cache);
                }
                entriesOsList.addRow(cacheItemIndex);
            }
        }
        Date expiresOn = object.realmGet$expiresOn();
        if (expiresOn != null) {
            // The date is stored as a timestamp from its milliseconds, and a null date is written
            // as an explicit null.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.expiresOnIndex, rowIndex, expiresOn.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expiresOnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            MemberProfile object = (MemberProfile) objects.next();
            // Objects already in the cache, for example ones reached as nested entries of an
            // earlier object, are skipped.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /** An unmanaged copy, or null past maxDepth; entries go one level deeper. */
    public static MemberProfile createDetachedCopy(MemberProfile realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth starts at currentDepth and grows by one for each entries link. Past maxDepth, or
        // for a null object, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MemberProfile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MemberProfile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at the same or a shallower depth is returned as it is. If
            // the object is now reached at a shallower depth, the same copy is refilled, so links
            // that were cut off before get copied. For example, with maxDepth 2, first reached at
            // depth 2 its entries are null; reached again at depth 0, its entries are filled.
            if (currentDepth >= cachedObject.minDepth) {
                return (MemberProfile) cachedObject.object;
            }
            unmanagedObject = (MemberProfile) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$email(realmObject.realmGet$email());
        unmanagedObject.realmSet$address(realmObject.realmGet$address());
        unmanagedObject.realmSet$city(realmObject.realmGet$city());
        unmanagedObject.realmSet$phone(realmObject.realmGet$phone());
        unmanagedObject.realmSet$level(realmObject.realmGet$level());
        unmanagedObject.realmSet$points(realmObject.realmGet$points());
        unmanagedObject.realmSet$active(realmObject.realmGet$active());
        unmanagedObject.realmSet$sessions(realmObject.realmGet$sessions());
        unmanagedObject.realmSet$notified(realmObject.realmGet$notified());
        unmanagedObject.realmSet$visits(realmObject.realmGet$visits());
        // At exactly maxDepth the entries are set to null, not an empty list. With maxDepth 0 the
        // top copy has entries null.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$entries(null);
        } else {
            RealmList<NamedKey> managedEntriesList = realmObject.realmGet$entries();
            RealmList<NamedKey> unmanagedEntriesList = new RealmList<NamedKey>();
            // The list is attached before it is filled, so the copy already holds it while nested
            // copies are being made.
            unmanagedObject.realmSet$entries(unmanagedEntriesList);
            for (int i = 0; i < managedEntriesList.size(); i++) {
                unmanagedEntriesList.add(ServiceProductGroupRealmProxy.createDetachedCopy(managedEntriesList.get(i), currentDepth + 1, maxDepth, cache));
            }
        }
        unmanagedObject.realmSet$expiresOn(realmObject.realmGet$expiresOn());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Validity is checked before any column is read. Entries appear only as their count.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "ServiceDetails = proxy[{id:" + realmGet$id() + "},{name:" + realmGet$name() + "},{email:" + realmGet$email()
                + "},{address:" + realmGet$address() + "},{city:" + realmGet$city() + "},{phone:" + realmGet$phone()
                + "},{level:" + realmGet$level() + "},{points:" + realmGet$points() + "},{active:" + realmGet$active()
                + "},{sessions:" + realmGet$sessions() + "},{notified:" + realmGet$notified() + "},{visits:" + realmGet$visits()
                + "},{entries:RealmList<ServiceProductGroup>[" + realmGet$entries().size() + "]},{expiresOn:"
                + (realmGet$expiresOn() != null ? realmGet$expiresOn() : "null") + "}]";
    }

    @Override
    public int hashCode() {
        // Combines the realm path, table name and row index, the same values equals compares, so
        // equal proxies get equal hashes. The shift and XOR fold the high half of the index into
        // the low half; an index of 5 contributes 5.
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
        // Two proxies are equal when they share a class, realm path, table name and row index; two
        // null paths or two null table names count as matching.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceDetailsRealmProxy other = (ServiceDetailsRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
