/*
 * Maps an equipment item model onto one row of the Realm table "EquipmentItemRealm", which has
 * twelve persisted columns and uses the string column "id" as its primary key. Column indices are
 * resolved once per schema into EquipmentItemColumnInfo and reach each proxy through BaseRealm's
 * object context, which realm$injectObjectContext reads. Instance getters and setters read and
 * write the bound row, and setters behave differently while the proxy is still being constructed.
 * The static methods move data between plain objects and the table: copyOrUpdate looks up the
 * primary key and routes to update or copy, insertOrUpdate and insertOrUpdateList write columns
 * through native table calls, and createDetachedCopy reads a row back into a plain object.
 * Equality and hashing depend only on the Realm path, the table name and the row index.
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
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of the model whose accessor overrides keep no field state of their own; every value is
 * read from or written to the row held in proxyState, so an instance is only usable once a row and
 * Realm have been injected.
 */
public class EquipmentItemRealmProxy extends com.solnotor.mywellness.equipment.model.EquipmentItem
    implements RealmObjectProxy, EquipmentItemRealmProxyInterface {

    /**
     * Cache of column indices for this table, resolved against one schema and shared by all
     * proxies of that schema so that accessors never look columns up by name.
     */
    static final class EquipmentItemColumnInfo extends ColumnInfo {
        long idIndex;
        long nAttrIndex;
        long equipmentLabelIndex;
        long equipmentTypeNameIndex;
        long nameIndex;
        long pictureThumbUrlIndex;
        long pictureUrlIndex;
        long isInFacilityIndex;
        long usageTypeIndex;
        long addUsingQrcodeIndex;
        long isMineIndex;
        long operationIndex;
        /**
         * Passed to OsObjectBuilder as its size, so it must be read after every column has been
         * registered and must cover the highest index listed above.
         */
        long maxColumnIndex;

        EquipmentItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 matches the twelve addColumnDetails calls below and the twelve properties
            // declared in createExpectedObjectSchemaInfo; adding a persisted field means updating
            // all three places together.
            super(12);
            // The table name looked up here must match the class name given to the schema builder
            // in createExpectedObjectSchemaInfo, otherwise the schema lookup finds a different
            // table or none.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EquipmentItemRealm");
            // addColumnDetails registers the Java field name against the column name, which are
            // identical for every field here, and returns the column index that the accessors use.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nAttrIndex = addColumnDetails("nAttr", "nAttr", objectSchemaInfo);
            this.equipmentLabelIndex = addColumnDetails("equipmentLabel", "equipmentLabel", objectSchemaInfo);
            this.equipmentTypeNameIndex = addColumnDetails("equipmentTypeName", "equipmentTypeName", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.pictureThumbUrlIndex = addColumnDetails("pictureThumbUrl", "pictureThumbUrl", objectSchemaInfo);
            this.pictureUrlIndex = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.isInFacilityIndex = addColumnDetails("isInFacility", "isInFacility", objectSchemaInfo);
            this.usageTypeIndex = addColumnDetails("usageType", "usageType", objectSchemaInfo);
            this.addUsingQrcodeIndex = addColumnDetails("addUsingQrcode", "addUsingQrcode", objectSchemaInfo);
            this.isMineIndex = addColumnDetails("isMine", "isMine", objectSchemaInfo);
            this.operationIndex = addColumnDetails("operation", "operation", objectSchemaInfo);
            // Read only after all columns are added, because the builders in copy and update
            // allocate one slot per index up to this value.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Called when column indices are refreshed for a new schema version; every index field,
         * including maxColumnIndex, must be copied or the destination keeps a stale index and
         * accessors hit the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts assume the caller passes instances of this class; any other ColumnInfo
            // subtype throws ClassCastException.
            final EquipmentItemColumnInfo srcInfo = (EquipmentItemColumnInfo) src;
            final EquipmentItemColumnInfo dstInfo = (EquipmentItemColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nAttrIndex = srcInfo.nAttrIndex;
            dstInfo.equipmentLabelIndex = srcInfo.equipmentLabelIndex;
            dstInfo.equipmentTypeNameIndex = srcInfo.equipmentTypeNameIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.pictureThumbUrlIndex = srcInfo.pictureThumbUrlIndex;
            dstInfo.pictureUrlIndex = srcInfo.pictureUrlIndex;
            dstInfo.isInFacilityIndex = srcInfo.isInFacilityIndex;
            dstInfo.usageTypeIndex = srcInfo.usageTypeIndex;
            dstInfo.addUsingQrcodeIndex = srcInfo.addUsingQrcodeIndex;
            dstInfo.isMineIndex = srcInfo.isMineIndex;
            dstInfo.operationIndex = srcInfo.operationIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads, so the description of the expected table is computed a
     * single time and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set together with proxyState in realm$injectObjectContext and never changed afterwards; all
     * accessors index the row through it.
     */
    private EquipmentItemColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded fields for this proxy; it
     * is the single source of state for every accessor override.
     */
    private ProxyState<com.solnotor.mywellness.equipment.model.EquipmentItem> proxyState;

    /**
     * Marks construction as finished, which switches every setter from the default-writing branch
     * to the managed branch and makes setId throw from then on.
     */
    EquipmentItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Keeps injection idempotent: once proxyState exists, a later call leaves the first Realm
        // and row in place instead of rebinding the proxy.
        if (proxyState != null) {
            return;
        }
        // The context holds the values that callers place in it with set() just before
        // constructing a proxy; it is read here and then cleared by those callers.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (EquipmentItemColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write their value
        // or are ignored; newProxyInstance and copyOrUpdate both set it to false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Every getter first checks that the Realm can still be used and then reads the bound row
     * directly, so the value always reflects the stored column and not a cached copy.
     */
    @Override
    public String getId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The id column is the primary key, so after construction any call throws after the validity
     * check; during construction the value is dropped, because the row was created with its key
     * already set.
     */
    @Override
    public void setId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
        // During construction the primary key value is ignored.
    }

    @Override
    public int getNAttr() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the cast keeps only the low 32 bits, so a stored value
        // outside the int range comes back wrapped.
        return (int) proxyState.getRow$realm().getLong(columnInfo.nAttrIndex);
    }

    /**
     * During construction the value is written only when acceptDefaultValue is true, through the
     * table with the default flag set; after construction it is written straight to the row after
     * the validity check.
     */
    @Override
    public void setNAttr(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The trailing true marks the write as a default value rather than an explicit change.
            proxyState.getRow$realm().getTable().setLong(columnInfo.nAttrIndex, proxyState.getRow$realm().getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.nAttrIndex, value);
        }
    }

    @Override
    public int getEquipmentLabel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.equipmentLabelIndex);
    }

    @Override
    public void setEquipmentLabel(int value) {
        // Same two-phase rule as setNAttr: skipped or written as a default while under
        // construction, and written directly afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setLong(columnInfo.equipmentLabelIndex, proxyState.getRow$realm().getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.equipmentLabelIndex, value);
        }
    }

    @Override
    public String getEquipmentTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.equipmentTypeNameIndex);
    }

    @Override
    public void setEquipmentTypeName(String value) {
        // String setters add one step to the two-phase rule: a null value becomes setNull, which
        // this column allows because the schema declares it as not required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Null is routed to setNull because setString takes only a real string, and the
            // default flag stays true in this branch as well.
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.equipmentTypeNameIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.equipmentTypeNameIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // The managed branch applies the same null split but writes through the row, so a null
            // here clears any previous value.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.equipmentTypeNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.equipmentTypeNameIndex, value);
            }
        }
    }

    /**
     * Returns null when the column holds null, because the schema declares name as optional.
     */
    @Override
    public String getName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        // Follows the same construction and null rules as setEquipmentTypeName, applied to the
        // name column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.nameIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.nameIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * Reads the pictureThumbUrl column, which may be null.
     */
    @Override
    public String getPictureThumbUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pictureThumbUrlIndex);
    }

    @Override
    public void setPictureThumbUrl(String value) {
        // Writes pictureThumbUrl with the same default-value and null handling as the other string
        // setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.pictureThumbUrlIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.pictureThumbUrlIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pictureThumbUrlIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.pictureThumbUrlIndex, value);
            }
        }
    }

    /**
     * Reads the pictureUrl column, which may be null.
     */
    @Override
    public String getPictureUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pictureUrlIndex);
    }

    @Override
    public void setPictureUrl(String value) {
        // Writes pictureUrl with the same default-value and null handling as the other string
        // setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.pictureUrlIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.pictureUrlIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pictureUrlIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.pictureUrlIndex, value);
            }
        }
    }

    /**
     * Boolean columns are declared required, so this read never meets a null.
     */
    @Override
    public boolean isInFacility() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isInFacilityIndex);
    }

    @Override
    public void setInFacility(boolean value) {
        // Boolean setters follow the same two-phase rule as the int setters; no null case exists
        // because the parameter is primitive.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setBoolean(columnInfo.isInFacilityIndex, proxyState.getRow$realm().getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isInFacilityIndex, value);
        }
    }


    /**
     * Reads the optional usageType string column.
     */
    @Override
    public String getUsageType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.usageTypeIndex);
    }

    @Override
    public void setUsageType(String value) {
        // Writes usageType with the same default-value and null handling as the other string
        // setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.usageTypeIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.usageTypeIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.usageTypeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.usageTypeIndex, value);
            }
        }
    }


    /**
     * Reads the required addUsingQrcode boolean column.
     */
    @Override
    public boolean isAddUsingQrcode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.addUsingQrcodeIndex);
    }

    @Override
    public void setAddUsingQrcode(boolean value) {
        // Writes addUsingQrcode as a default while under construction, or directly to the row
        // afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setBoolean(columnInfo.addUsingQrcodeIndex, proxyState.getRow$realm().getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.addUsingQrcodeIndex, value);
        }
    }

    /**
     * Reads the required isMine boolean column.
     */
    @Override
    public boolean isMine() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isMineIndex);
    }

    @Override
    public void setMine(boolean value) {
        // Writes isMine as a default while under construction, or directly to the row afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setBoolean(columnInfo.isMineIndex, proxyState.getRow$realm().getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isMineIndex, value);
        }
    }

    /**
     * The same int truncation as getNAttr applies to the stored long.
     */
    @Override
    public int getOperation() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.operationIndex);
    }

    @Override
    public void setOperation(int value) {
        // Writes operation as a default while under construction, or directly to the row
        // afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setLong(columnInfo.operationIndex, proxyState.getRow$realm().getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.operationIndex, value);
        }
    }

    /**
     * Describes the table the code expects: twelve persisted properties and zero computed ones, in
     * the same order as the column info registers them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EquipmentItemRealm", 12, 0);
        // The flags after the type are primary key, indexed and required; id is the primary key
        // and indexed but not required, so one row may have a null id, which is why the lookups
        // below use findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // Integer and boolean properties are marked required because their Java types are
        // primitives and cannot carry null.
        builder.addPersistedProperty("nAttr", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("equipmentLabel", RealmFieldType.INTEGER, false, false, true);
        // String properties are optional, so their setters and the insert paths must handle null.
        builder.addPersistedProperty("equipmentTypeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pictureThumbUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pictureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isInFacility", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("usageType",RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("addUsingQrcode", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isMine", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("operation", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load rather than a new description.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column indices for the given schema; callers that already hold a ColumnInfo can
     * update it instead through copy.
     */
    public static EquipmentItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EquipmentItemColumnInfo(schemaInfo);
    }

    /**
     * Fills the shared context with the Realm, the row, this class's column info, no default
     * values and no excluded fields, constructs the proxy so it binds to that row, and then clears
     * the context so a later construction cannot reuse it.
     */
    private static EquipmentItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.solnotor.mywellness.equipment.model.EquipmentItem.class), false, Collections.<String> emptyList());
        EquipmentItemRealmProxy obj = new EquipmentItemRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one: the same object if it already belongs to this
     * Realm's path, the cached result if it was already processed, an updated existing row when
     * update is true and the id matches, and otherwise a new row through copy.
     */
    public static com.solnotor.mywellness.equipment.model.EquipmentItem copyOrUpdate(Realm realm, EquipmentItemColumnInfo columnInfo, com.solnotor.mywellness.equipment.model.EquipmentItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // An unmanaged model that happens to implement the proxy interface but has no Realm
            // falls through to the normal copy path.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Objects from a Realm opened on another thread are rejected before any write,
                // with an IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object is already managed here, so it
                // is returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so the same source passed twice in one
        // operation maps to a single managed object instead of two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.solnotor.mywellness.equipment.model.EquipmentItem) cachedRealmObject;
        }
        com.solnotor.mywellness.equipment.model.EquipmentItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.solnotor.mywellness.equipment.model.EquipmentItem.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((EquipmentItemRealmProxyInterface) object).getId();
            long rowIndex = Table.NO_MATCH;
            // A null id is looked up as a null key, so it matches the one row whose key is null,
            // if such a row exists.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // With no matching row, canUpdate turns false and the object is copied, but the
            // original update flag is still passed on to copy.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally block clears the context even if proxy construction throws, so the
                // next construction on this thread starts clean.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new EquipmentItemRealmProxy();
                    // The proxy is cached before update writes to it, so later references to the
                    // same source object reuse this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from all twelve values of newObject and returns a proxy bound to it; a
     * cache hit returns the earlier result without writing.
     */
    public static com.solnotor.mywellness.equipment.model.EquipmentItem copy(Realm realm, EquipmentItemColumnInfo columnInfo, com.solnotor.mywellness.equipment.model.EquipmentItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.solnotor.mywellness.equipment.model.EquipmentItem) cachedRealmObject;
        }

        Table table = realm.getTable(com.solnotor.mywellness.equipment.model.EquipmentItem.class);
        // The builder is sized by maxColumnIndex and receives the import flags, which shape how it
        // writes the values it collects.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, newObject.getId());
        // Values are read through newObject's getters; for a plain model these are its own field
        // accessors, not this proxy's.
        builder.addInteger(columnInfo.nAttrIndex, newObject.getNAttr());
        builder.addInteger(columnInfo.equipmentLabelIndex, newObject.getEquipmentLabel());
        builder.addString(columnInfo.equipmentTypeNameIndex, newObject.getEquipmentTypeName());
        builder.addString(columnInfo.nameIndex, newObject.getName());
        builder.addString(columnInfo.pictureThumbUrlIndex, newObject.getPictureThumbUrl());
        builder.addString(columnInfo.pictureUrlIndex, newObject.getPictureUrl());
        builder.addBoolean(columnInfo.isInFacilityIndex, newObject.isInFacility());
        builder.addString(columnInfo.usageTypeIndex, newObject.getUsageType());
        builder.addBoolean(columnInfo.addUsingQrcodeIndex, newObject.isAddUsingQrcode());
        builder.addBoolean(columnInfo.isMineIndex, newObject.isMine());
        builder.addInteger(columnInfo.operationIndex, newObject.getOperation());

        // Create the underlying row and cache the proxy for it
        UncheckedRow row = builder.createNewObject();
        // The proxy is created with acceptDefaultValue false, so no setter call during its
        // construction can overwrite the values that were just written.
        EquipmentItemRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached after the row exists, so a repeated source object in the same operation returns
        // this proxy instead of creating another row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes the object's values into the row with the same id, creating that row if none matches,
     * and returns the row index without creating a proxy; an object already managed by this
     * Realm's path returns its own row index and nothing is written.
     */
    public static long insertOrUpdate(Realm realm, com.solnotor.mywellness.equipment.model.EquipmentItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.solnotor.mywellness.equipment.model.EquipmentItem.class);
        long tableNativePtr = table.getNativePtr();
        // Column indices come from the Realm's schema on each call rather than from a
        // caller-supplied ColumnInfo.
        EquipmentItemColumnInfo columnInfo = (EquipmentItemColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.equipment.model.EquipmentItem.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((EquipmentItemRealmProxyInterface) object).getId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            // The native lookups take the raw table pointer and return Table.NO_MATCH when no row
            // carries the key.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // A missing key creates a new row that already holds the primary key, so the id column
            // is never written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // The row index is cached before the other columns are written, so the cache records the
        // row even while it is still being filled.
        cache.put(object, rowIndex);

        // The trailing false marks these as explicit writes rather than defaults; each column is
        // overwritten, so an update replaces every stored value.
        Table.nativeSetLong(tableNativePtr, columnInfo.nAttrIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).getNAttr(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.equipmentLabelIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).getEquipmentLabel(), false);

        String equipmentTypeNameValue = ((EquipmentItemRealmProxyInterface) object).getEquipmentTypeName();
        // A null string is written as setNull, so updating an existing row with a null field
        // clears the old value instead of keeping it.
        if (equipmentTypeNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentTypeNameIndex, rowIndex, equipmentTypeNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentTypeNameIndex, rowIndex, false);
        }
        String nameValue = ((EquipmentItemRealmProxyInterface) object).getName();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String pictureThumbUrlValue = ((EquipmentItemRealmProxyInterface) object).getPictureThumbUrl();
        if (pictureThumbUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureThumbUrlIndex, rowIndex, pictureThumbUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureThumbUrlIndex, rowIndex, false);
        }
        String pictureUrlValue = ((EquipmentItemRealmProxyInterface) object).getPictureUrl();
        if (pictureUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, pictureUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
        }
        // Booleans and ints have no null case and are written directly.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInFacilityIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).isInFacility(), false);

        String usageTypeValue = ((EquipmentItemRealmProxyInterface) object).getUsageType();
        if (usageTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, usageTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.addUsingQrcodeIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).isAddUsingQrcode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMineIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).isMine(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.operationIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).getOperation(), false);
        return rowIndex;
    }

    /**
     * Applies the insertOrUpdate logic to each object from the iterator, resolving the table
     * pointer and column indices once for the whole batch; it returns nothing and records each
     * object's row index in the cache.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.solnotor.mywellness.equipment.model.EquipmentItem.class);
        long tableNativePtr = table.getNativePtr();
        EquipmentItemColumnInfo columnInfo = (EquipmentItemColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.equipment.model.EquipmentItem.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        com.solnotor.mywellness.equipment.model.EquipmentItem object = null;
        while (objects.hasNext()) {
            object = (com.solnotor.mywellness.equipment.model.EquipmentItem) objects.next();
            // Objects already in the cache, including duplicates met earlier in this iterator, are
            // skipped, so each source object is written at most once per call.
            if(cache.containsKey(object)) {
                continue;
            }
            // An object already managed by this Realm's path is recorded with its own row index
            // and not rewritten.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // From here the steps match insertOrUpdate: look up the id, create a row if it is
            // missing, cache the row index, then overwrite every other column.
            String primaryKeyValue = ((EquipmentItemRealmProxyInterface) object).getId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // New rows are created with the key already set, which is why only the other
                // eleven columns are written below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);

            Table.nativeSetLong(tableNativePtr, columnInfo.nAttrIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).getNAttr(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.equipmentLabelIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).getEquipmentLabel(), false);

            String equipmentTypeNameValue = ((EquipmentItemRealmProxyInterface) object).getEquipmentTypeName();
            // Null strings clear the column, as in the single-object path.
            if (equipmentTypeNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.equipmentTypeNameIndex, rowIndex, equipmentTypeNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.equipmentTypeNameIndex, rowIndex, false);
            }
            String nameValue = ((EquipmentItemRealmProxyInterface) object).getName();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String pictureThumbUrlValue = ((EquipmentItemRealmProxyInterface) object).getPictureThumbUrl();
            if (pictureThumbUrlValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureThumbUrlIndex, rowIndex, pictureThumbUrlValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pictureThumbUrlIndex, rowIndex, false);
            }
            String pictureUrlValue = ((EquipmentItemRealmProxyInterface) object).getPictureUrl();
            if (pictureUrlValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, pictureUrlValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isInFacilityIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).isInFacility(), false);

            String usageTypeValue = ((EquipmentItemRealmProxyInterface) object).getUsageType();
            if (usageTypeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, usageTypeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.addUsingQrcodeIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).isAddUsingQrcode(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMineIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).isMine(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.operationIndex, rowIndex, ((EquipmentItemRealmProxyInterface) object).getOperation(), false);
        }
    }

    /**
     * Returns a plain, unmanaged model holding this row's values, or null when the object is null
     * or currentDepth exceeds maxDepth; for example, currentDepth 3 with maxDepth 2 gives null.
     */
    public static com.solnotor.mywellness.equipment.model.EquipmentItem createDetachedCopy(com.solnotor.mywellness.equipment.model.EquipmentItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache remembers the shallowest depth at which each source was copied and the copy
        // made for it.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.solnotor.mywellness.equipment.model.EquipmentItem unmanagedObject;
        // First visit: a new plain object is created and cached with the current depth before it
        // is filled.
        if (cachedObject == null) {
            unmanagedObject = new com.solnotor.mywellness.equipment.model.EquipmentItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at the same or a shallower depth: the earlier copy is returned as is;
            // for example, a minDepth of 1 met again at depth 2 returns the cached copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.solnotor.mywellness.equipment.model.EquipmentItem) cachedObject.object;
            } else {
                // Met at a shallower depth than before, for example depth 0 after a first visit at
                // depth 1: the cached copy is reused, its minDepth is lowered to 0, and it is
                // filled again below.
                unmanagedObject = (com.solnotor.mywellness.equipment.model.EquipmentItem) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // These setters belong to the plain model, so setId here stores the key normally instead
        // of throwing as the proxy's setId does.
        unmanagedObject.setId(((EquipmentItemRealmProxyInterface) realmObject).getId());
        unmanagedObject.setNAttr(((EquipmentItemRealmProxyInterface) realmObject).getNAttr());
        unmanagedObject.setEquipmentLabel(((EquipmentItemRealmProxyInterface) realmObject).getEquipmentLabel());
        unmanagedObject.setEquipmentTypeName(((EquipmentItemRealmProxyInterface) realmObject).getEquipmentTypeName());
        unmanagedObject.setName(((EquipmentItemRealmProxyInterface) realmObject).getName());
        unmanagedObject.setPictureThumbUrl(((EquipmentItemRealmProxyInterface) realmObject).getPictureThumbUrl());
        unmanagedObject.setPictureUrl(((EquipmentItemRealmProxyInterface) realmObject).getPictureUrl());
        unmanagedObject.setInFacility(((EquipmentItemRealmProxyInterface) realmObject).isInFacility());
        unmanagedObject.setUsageType(((EquipmentItemRealmProxyInterface) realmObject).getUsageType());
        unmanagedObject.setAddUsingQrcode(((EquipmentItemRealmProxyInterface) realmObject).isAddUsingQrcode());
        unmanagedObject.setMine(((EquipmentItemRealmProxyInterface) realmObject).isMine());
        unmanagedObject.setOperation(((EquipmentItemRealmProxyInterface) realmObject).getOperation());
        return unmanagedObject;
    }

    /**
     * Rewrites all twelve columns of the row whose key matches newObject and returns the existing
     * proxy realmObject, which copyOrUpdate bound to that row.
     */
    static com.solnotor.mywellness.equipment.model.EquipmentItem update(Realm realm, EquipmentItemColumnInfo columnInfo, com.solnotor.mywellness.equipment.model.EquipmentItem realmObject, com.solnotor.mywellness.equipment.model.EquipmentItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.solnotor.mywellness.equipment.model.EquipmentItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, newObject.getId());
        builder.addInteger(columnInfo.nAttrIndex, newObject.getNAttr());
        builder.addInteger(columnInfo.equipmentLabelIndex, newObject.getEquipmentLabel());
        builder.addString(columnInfo.equipmentTypeNameIndex, newObject.getEquipmentTypeName());
        builder.addString(columnInfo.nameIndex, newObject.getName());
        builder.addString(columnInfo.pictureThumbUrlIndex, newObject.getPictureThumbUrl());
        builder.addString(columnInfo.pictureUrlIndex, newObject.getPictureUrl());
        builder.addBoolean(columnInfo.isInFacilityIndex, newObject.isInFacility());
        builder.addString(columnInfo.usageTypeIndex, newObject.getUsageType());
        builder.addBoolean(columnInfo.addUsingQrcodeIndex, newObject.isAddUsingQrcode());
        builder.addBoolean(columnInfo.isMineIndex, newObject.isMine());
        builder.addInteger(columnInfo.operationIndex, newObject.getOperation());

        // Writes the collected values into the existing row instead of creating a new one, as copy
        // does.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Builds a one-line dump of every column, or returns "Invalid object" when the proxy's row can
     * no longer be read, so no getter runs against a closed or deleted row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like "EquipmentItemRealm = proxy[{id:a1},{nAttr:3},...,{operation:0}]",
        // with each field in braces and separated by commas.
        StringBuilder stringBuilder = new StringBuilder("EquipmentItemRealm = proxy[");
        stringBuilder.append("{id:");
        // A null id is printed as the text "null"; the getter is called twice, once for the test
        // and once for the value.
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nAttr:");
        // Primitive columns are appended directly, since they cannot hold null.
        stringBuilder.append(getNAttr());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentLabel:");
        stringBuilder.append(getEquipmentLabel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentTypeName:");
        stringBuilder.append(getEquipmentTypeName() != null ? getEquipmentTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureThumbUrl:");
        stringBuilder.append(getPictureThumbUrl() != null ? getPictureThumbUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureUrl:");
        stringBuilder.append(getPictureUrl() != null ? getPictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isInFacility:");
        stringBuilder.append(isInFacility());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageType:");
        stringBuilder.append(getUsageType() != null ? getUsageType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addUsingQrcode:");
        stringBuilder.append(isAddUsingQrcode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMine:");
        stringBuilder.append(isMine());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operation:");
        stringBuilder.append(getOperation());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, table name and row index in the usual 17 and 31 pattern, so two
     * proxies on the same row give the same hash whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its upper and lower halves; for row
        // index 5 the upper half is 0, so the term added is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of exactly this class and point at the same row of the
     * same table in the same Realm file; the stored values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means a plain model instance with identical values is never
        // equal to a proxy.
        if (o == null || EquipmentItemRealmProxy.class != o.getClass()) return false;

        EquipmentItemRealmProxy aEquipmentItem = (EquipmentItemRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aEquipmentItem.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal and a single null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEquipmentItem.proxyState.getRow$realm().getTable().getName();
        // Table names are compared null-safely in the same way.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Only after path and table match does the row index decide equality, the same three parts
        // that hashCode uses.
        if (proxyState.getRow$realm().getIndex() != aEquipmentItem.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    // EquipmentItem's own accessors (EquipmentItemFieldsRealmProxyInterface), which the app calls, read and write this proxy's row.
    @Override public String realmGet$label() { return getId(); }
    /**
     * The label pair reads and writes the id column, so realmSet$label on a constructed proxy
     * throws exactly as setId does.
     */
    @Override public void realmSet$label(String value) { setId(value); }
    /**
     * The position pair reads and writes the nAttr column, following its default-value rule during
     * construction.
     */
    @Override public int realmGet$position() { return getNAttr(); }
    @Override public void realmSet$position(int value) { setNAttr(value); }
    /**
     * The count pair reads and writes the equipmentLabel column.
     */
    @Override public int realmGet$count() { return getEquipmentLabel(); }
    @Override public void realmSet$count(int value) { setEquipmentLabel(value); }
    /**
     * The title pair reads and writes the equipmentTypeName column, which accepts null.
     */
    @Override public String realmGet$title() { return getEquipmentTypeName(); }
    @Override public void realmSet$title(String value) { setEquipmentTypeName(value); }
    /**
     * The description pair reads and writes the name column, which accepts null.
     */
    @Override public String realmGet$description() { return getName(); }
    @Override public void realmSet$description(String value) { setName(value); }
    /**
     * The imageUrl pair reads and writes the pictureThumbUrl column.
     */
    @Override public String realmGet$imageUrl() { return getPictureThumbUrl(); }
    @Override public void realmSet$imageUrl(String value) { setPictureThumbUrl(value); }
    /**
     * The thumbnailUrl pair reads and writes the pictureUrl column.
     */
    @Override public String realmGet$thumbnailUrl() { return getPictureUrl(); }
    @Override public void realmSet$thumbnailUrl(String value) { setPictureUrl(value); }
    /**
     * The enabled pair reads and writes the isInFacility boolean column.
     */
    @Override public boolean realmGet$enabled() { return isInFacility(); }
    @Override public void realmSet$enabled(boolean value) { setInFacility(value); }
    /**
     * The subtitle pair reads and writes the usageType column, which accepts null.
     */
    @Override public String realmGet$subtitle() { return getUsageType(); }
    @Override public void realmSet$subtitle(String value) { setUsageType(value); }
    /**
     * The visible pair reads and writes the addUsingQrcode boolean column.
     */
    @Override public boolean realmGet$visible() { return isAddUsingQrcode(); }
    @Override public void realmSet$visible(boolean value) { setAddUsingQrcode(value); }
    /**
     * The selected pair reads and writes the isMine boolean column.
     */
    @Override public boolean realmGet$selected() { return isMine(); }
    @Override public void realmSet$selected(boolean value) { setMine(value); }
    /**
     * The level pair reads and writes the operation column, with the same int truncation on read.
     */
    @Override public int realmGet$level() { return getOperation(); }
    @Override public void realmSet$level(int value) { setOperation(value); }
}
