/*
 * Binds a Conversation2 to one table row and moves objects between managed and unmanaged form.
 * Column positions are resolved once into ConversationColumnInfo, and every accessor reads them
 * through columnInfo. proxyState holds the realm and row and tells whether the object is still
 * being built. Objects enter the realm through copyOrUpdate, which hands off to copy for a new row
 * or to update for a matching id, or through insert and insertList, which write the native table
 * directly and track row indices. createDetachedCopy goes the other way, following links down to a
 * depth limit. Every entry point threads a cache map through its nested calls so that shared or
 * cyclic links are written or copied only once.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2;
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2;
import com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData;
import com.solnotor.mywellness.v2.data.messenger.local.model.User2;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.OsList;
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
 * Realm proxy for Conversation2, stored under the schema name "Conversation" with primary key
 * "id": its accessors read and write the bound row; author and lastMessage link to "User" and
 * "Message" rows, users and extData are lists of "User" and "MessengerExtData" rows.
 */
public class ConversationRealmProxy extends Conversation2
    implements RealmObjectProxy {

    /**
     * Holds the column index of each persisted field, looked up by name in the "Conversation"
     * schema, so that accessors address columns by index instead of by name.
     */
    static final class ConversationColumnInfo extends ColumnInfo {
        long idIndex;
        long titleIndex;
        long descriptionIndex;
        long pictureUrlIndex;
        long authorIndex;
        long usersIndex;
        long lastMessageIndex;
        long typeIndex;
        long extDataIndex;
        long unreadMessageCountIndex;
        long channelIndex;
        long facilityIdIndex;
        long lastUpdateIndex;
        /**
         * Passed to every OsObjectBuilder created in copy and update.
         */
        long maxColumnIndexValue;

        ConversationColumnInfo(OsSchemaInfo schemaInfo) {
            // 13 matches the thirteen addColumnDetails calls that follow.
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Conversation");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.pictureUrlIndex = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.authorIndex = addColumnDetails("author", "author", objectSchemaInfo);
            this.usersIndex = addColumnDetails("users", "users", objectSchemaInfo);
            this.lastMessageIndex = addColumnDetails("lastMessage", "lastMessage", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.extDataIndex = addColumnDetails("extData", "extData", objectSchemaInfo);
            this.unreadMessageCountIndex = addColumnDetails("unreadMessageCount", "unreadMessageCount", objectSchemaInfo);
            this.channelIndex = addColumnDetails("channel", "channel", objectSchemaInfo);
            this.facilityIdIndex = addColumnDetails("facilityId", "facilityId", objectSchemaInfo);
            this.lastUpdateIndex = addColumnDetails("lastUpdate", "lastUpdate", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with the one from src, including maxColumnIndexValue. A
         * field added to the class must also be added here, or dst keeps its old index for it.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final ConversationColumnInfo srcInfo = (ConversationColumnInfo) src;
            final ConversationColumnInfo dstInfo = (ConversationColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.pictureUrlIndex = srcInfo.pictureUrlIndex;
            dstInfo.authorIndex = srcInfo.authorIndex;
            dstInfo.usersIndex = srcInfo.usersIndex;
            dstInfo.lastMessageIndex = srcInfo.lastMessageIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.extDataIndex = srcInfo.extDataIndex;
            dstInfo.unreadMessageCountIndex = srcInfo.unreadMessageCountIndex;
            dstInfo.channelIndex = srcInfo.channelIndex;
            dstInfo.facilityIdIndex = srcInfo.facilityIdIndex;
            dstInfo.lastUpdateIndex = srcInfo.lastUpdateIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState are only assigned in realm$injectObjectContext; they stay null
     * until that call has run.
     */
    private ConversationColumnInfo columnInfo;
    private ProxyState<Conversation2> proxyState;
    /**
     * Created lazily by getUsers and then reused, so callers always get the same list instance for
     * this proxy.
     */
    private RealmList<User2> usersRealmList;
    private RealmList<MessengerExtData> extDataRealmList;

    ConversationRealmProxy() {
        // proxyState is assigned only in realm$injectObjectContext, so that call must have run
        // before this line, using the context that newProxyInstance or copyOrUpdate set up. After
        // this line, setters take the normal write path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once proxyState exists, so a second call cannot rebind the proxy to a
        // different row.
        if (proxyState != null) {
            return;
        }
        // Reads the realm, row, column info, default-value flag and excluded fields that
        // newProxyInstance or copyOrUpdate placed in the object context just before constructing
        // this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ConversationColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Conversation2>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- accessors

    @Override
    public String getId() {
        // Each read first calls checkIfValid on the realm and only then touches the row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        // While the proxy is under construction, a call is ignored rather than rejected.
        if (proxyState.isUnderConstruction()) {
            // The primary key is set when the row is created.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction the id is fixed. The realm check runs first, and the change is then
        // always refused, even when the value is the same.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Shared read path for the six string getters.
     */
    private String getString(long columnIndex) {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnIndex);
    }

    /**
     * Shared by the six string setters. Under construction, a write happens only if the context
     * accepts default values, and it goes through the table with the default flag set. After
     * construction, the realm must pass checkIfValid. null is refused on both paths because the
     * schema marks these columns required.
     */
    private void setString(long columnIndex, String fieldName, String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and copyOrUpdate set acceptDefaultValue to false, so a setter
            // called while those proxies are being constructed leaves the row untouched.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
            }
            row.getTable().setString(columnIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
        }
        proxyState.getRow$realm().setString(columnIndex, value);
    }

    @Override
    public String getTitle() {
        return getString(columnInfo.titleIndex);
    }

    @Override
    public void setTitle(String value) {
        setString(columnInfo.titleIndex, "title", value);
    }

    @Override
    public String getDescription() {
        return getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        setString(columnInfo.descriptionIndex, "description", value);
    }

    @Override
    public String getPictureUrl() {
        return getString(columnInfo.pictureUrlIndex);
    }

    @Override
    public void setPictureUrl(String value) {
        setString(columnInfo.pictureUrlIndex, "pictureUrl", value);
    }

    @Override
    public String getType() {
        return getString(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        setString(columnInfo.typeIndex, "type", value);
    }

    @Override
    public String getChannel() {
        return getString(columnInfo.channelIndex);
    }

    @Override
    public void setChannel(String value) {
        setString(columnInfo.channelIndex, "channel", value);
    }

    @Override
    public String getFacilityId() {
        return getString(columnInfo.facilityIdIndex);
    }

    @Override
    public void setFacilityId(String value) {
        setString(columnInfo.facilityIdIndex, "facilityId", value);
    }

    @Override
    public int getUnreadMessageCount() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, and the int cast keeps only its low 32 bits.
        return (int) proxyState.getRow$realm().getLong(columnInfo.unreadMessageCountIndex);
    }

    @Override
    public void setUnreadMessageCount(int value) {
        // Follows the same construction rules as setString, but an int cannot be null, so there is
        // no null check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unreadMessageCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unreadMessageCountIndex, value);
    }

    @Override
    public Date getLastUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        // lastUpdate is the only nullable scalar column, so a null cell is checked before getDate
        // is called.
        if (proxyState.getRow$realm().isNull(columnInfo.lastUpdateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.lastUpdateIndex);
    }

    @Override
    public void setLastUpdate(Date value) {
        // Unlike the string setters, null is accepted here and stored as a null cell on both
        // paths.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastUpdateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.lastUpdateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.lastUpdateIndex, value);
    }

    @Override
    public User2 getAuthor() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink tells an empty link from a set one, so getLink is only called when a target
        // row exists.
        if (proxyState.getRow$realm().isNullLink(columnInfo.authorIndex)) {
            return null;
        }
        // Resolves the linked row index to a User2 through the realm. Unlike the lists, the result
        // is not kept in a field.
        return proxyState.getRealm$realm().get(User2.class, proxyState.getRow$realm().getLink(columnInfo.authorIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setAuthor(User2 value) {
        setLinkValue(columnInfo.authorIndex, "author", value);
    }

    @Override
    public Message2 getLastMessage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lastMessageIndex)) {
            return null;
        }
        // Same lookup as getAuthor, against the linked "Message" row.
        return proxyState.getRealm$realm().get(Message2.class, proxyState.getRow$realm().getLink(columnInfo.lastMessageIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setLastMessage(Message2 value) {
        setLinkValue(columnInfo.lastMessageIndex, "lastMessage", value);
    }

    /**
     * Shared by setAuthor and setLastMessage. Under construction, the call does nothing if the
     * field is excluded or the context refuses defaults, and an unmanaged target is first copied
     * in with copyToRealm, which requires the realm to be a Realm. On both paths checkValidObject
     * runs on the target before its row index is read.
     */
    private void setLinkValue(long columnIndex, String fieldName, RealmModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains(fieldName)) {
                return;
            }
            // Copying first matters because an unmanaged object has no row whose index could be
            // stored.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // The link is stored as the target's row index, read from the target proxy's own row.
            row.getTable().setLink(columnIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public RealmList<User2> getUsers() {
        proxyState.getRealm$realm().checkIfValid();
        // Wraps the native list only on first use; later calls return the same RealmList.
        if (usersRealmList == null) {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.usersIndex);
            usersRealmList = new RealmList<User2>(User2.class, osList, proxyState.getRealm$realm());
        }
        return usersRealmList;
    }

    @Override
    public void setUsers(RealmList<User2> value) {
        setListValue(columnInfo.usersIndex, "users", value);
    }

    @Override
    public RealmList<MessengerExtData> getExtData() {
        proxyState.getRealm$realm().checkIfValid();
        if (extDataRealmList == null) {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.extDataIndex);
            extDataRealmList = new RealmList<MessengerExtData>(MessengerExtData.class, osList, proxyState.getRealm$realm());
        }
        return extDataRealmList;
    }

    @Override
    public void setExtData(RealmList<MessengerExtData> value) {
        setListValue(columnInfo.extDataIndex, "extData", value);
    }

    /**
     * Shared by setUsers and setExtData. The whole stored list is replaced by the contents of
     * value.
     */
    private <E extends RealmModel> void setListValue(long columnIndex, String fieldName, RealmList<E> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains(fieldName)) {
                return;
            }
            // An unmanaged list is swapped for a new list in which each unmanaged item has been
            // copied into the realm. Managed items and null items pass through unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<E> original = value;
                value = new RealmList<E>();
                for (E item : original) {
                    value.add(item == null || RealmObject.isManaged(item) ? item : realm.copyToRealm(item));
                }
            }
        }
        // There is no return above: once the list is prepared, a construction-time call falls
        // through to the same write as a normal call.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnIndex);
        // A null value empties the stored list.
        if (value == null) {
            osList.removeAll();
            return;
        }
        // Row indices are gathered before anything is removed. If any item fails checkValidObject,
        // the stored list is still intact. If value is this proxy's own managed list, its contents
        // are read before removeAll clears them.
        long[] rowIndices = new long[value.size()];
        int i = 0;
        for (E linkedObject : value) {
            proxyState.checkValidObject(linkedObject);
            rowIndices[i++] = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Replacement is clear-then-append, so the order of value is kept and repeated items stay
        // repeated.
        osList.removeAll();
        for (long rowIndex : rowIndices) {
            osList.addRow(rowIndex);
        }
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 13 persisted properties and 0 computed ones, matching super(13) in the column
        // info.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Conversation", 13, 0);
        // The three flags are primary key, indexed and required. id is all three; the other string
        // columns and the integer column are required; lastUpdate alone may be null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("pictureUrl", RealmFieldType.STRING, false, false, true);
        // Link and list columns name their target table, so "User", "Message" and
        // "MessengerExtData" have to exist in the same schema.
        builder.addPersistedLinkProperty("author", RealmFieldType.OBJECT, "User");
        builder.addPersistedLinkProperty("users", RealmFieldType.LIST, "User");
        builder.addPersistedLinkProperty("lastMessage", RealmFieldType.OBJECT, "Message");
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("extData", RealmFieldType.LIST, "MessengerExtData");
        builder.addPersistedProperty("unreadMessageCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("channel", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("facilityId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("lastUpdate", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ConversationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ConversationColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a proxy. It fills the object context for the constructor and clears
     * it straight after, so no later construction picks up this row. acceptDefaultValue is false,
     * so setters run during construction change nothing.
     */
    private static ConversationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Conversation2.class), false, Collections.<String>emptyList());
        ConversationRealmProxy obj = new ConversationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /** With update, the stored row with the same id takes the object's values; otherwise a new row is added. */
    public static Conversation2 copyOrUpdate(Realm realm, ConversationColumnInfo columnInfo, Conversation2 object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object managed by a realm on another thread is refused. One managed by a realm with
        // the same path is returned unchanged, because it already has a row there. Objects from a
        // realm with a different path fall through and are copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed proxy, so an object reached twice,
        // including through a cycle, is written once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Conversation2) cachedRealmObject;
        }
        ConversationRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Conversation2.class);
            // Looks up the row by the id column; no match turns the update into a plain copy, so
            // update=true means insert-or-update. Example: if id "a" is stored it takes the update
            // path, while an absent id "b" takes the copy path.
            long rowIndex = table.findFirstString(columnInfo.idIndex, object.getId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ConversationRealmProxy();
                    // The proxy is cached before update runs, so links from children back to this
                    // object resolve to it instead of recursing.
                    cache.put(object, realmObject);
                } finally {
                    // Cleared in finally, so a failed construction does not leave this row in the
                    // object context.
                    objectContext.clear();
                }
            }
        }
        // copy receives the caller's update flag, which it passes on to linked objects.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static Conversation2 copy(Realm realm, ConversationColumnInfo columnInfo, Conversation2 newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy is public and can be called directly, without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Conversation2) cachedRealmObject;
        }
        Table table = realm.getTable(Conversation2.class);
        // Only scalar columns go into the builder; link and list columns are set after the row
        // exists.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, newObject.getId());
        builder.addString(columnInfo.titleIndex, newObject.getTitle());
        builder.addString(columnInfo.descriptionIndex, newObject.getDescription());
        builder.addString(columnInfo.pictureUrlIndex, newObject.getPictureUrl());
        builder.addString(columnInfo.typeIndex, newObject.getType());
        builder.addInteger(columnInfo.unreadMessageCountIndex, newObject.getUnreadMessageCount());
        builder.addString(columnInfo.channelIndex, newObject.getChannel());
        builder.addString(columnInfo.facilityIdIndex, newObject.getFacilityId());
        builder.addDate(columnInfo.lastUpdateIndex, newObject.getLastUpdate());
        // createNewObject adds the row with all scalars at once, including the id primary key, and
        // newProxyInstance wraps it.
        ConversationRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached before any link is followed, so a linked object that points back here gets this
        // proxy instead of a second row.
        cache.put(newObject, realmObject);

        // The proxy is fully constructed now, so these setters take the normal write path. A null
        // source link stays null.
        realmObject.setAuthor(copyOrUpdateUser(realm, newObject.getAuthor(), update, cache, flags));
        realmObject.setLastMessage(copyOrUpdateMessage(realm, newObject.getLastMessage(), update, cache, flags));

        RealmList<User2> usersList = newObject.getUsers();
        if (usersList != null) {
            RealmList<User2> usersRealmList = realmObject.getUsers();
            // Cleared first, then filled in source order. A null source list leaves the new row's
            // list as it was created.
            usersRealmList.clear();
            for (User2 item : usersList) {
                usersRealmList.add(copyOrUpdateUser(realm, item, update, cache, flags));
            }
        }
        RealmList<MessengerExtData> extDataList = newObject.getExtData();
        if (extDataList != null) {
            RealmList<MessengerExtData> extDataRealmList = realmObject.getExtData();
            extDataRealmList.clear();
            for (MessengerExtData item : extDataList) {
                extDataRealmList.add(copyOrUpdateExtData(realm, item, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Rewrites every column of the row behind realmObject from newObject through one builder, the
     * id included. Linked objects are always copied or updated with update=true. Both lists are
     * rebuilt from scratch, so a null source list leaves an empty stored list. Returns the
     * realmObject passed in.
     */
    static Conversation2 update(Realm realm, ConversationColumnInfo columnInfo, Conversation2 realmObject, Conversation2 newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Conversation2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, newObject.getId());
        builder.addString(columnInfo.titleIndex, newObject.getTitle());
        builder.addString(columnInfo.descriptionIndex, newObject.getDescription());
        builder.addString(columnInfo.pictureUrlIndex, newObject.getPictureUrl());

        User2 authorObj = newObject.getAuthor();
        if (authorObj == null) {
            builder.addNull(columnInfo.authorIndex);
        } else {
            builder.addObject(columnInfo.authorIndex, copyOrUpdateUser(realm, authorObj, true, cache, flags));
        }

        // A new unmanaged list of managed items; addObjectList hands it to the builder as the
        // whole content of the users column.
        RealmList<User2> usersRealmList = new RealmList<User2>();
        if (newObject.getUsers() != null) {
            for (User2 item : newObject.getUsers()) {
                usersRealmList.add(copyOrUpdateUser(realm, item, true, cache, flags));
            }
        }
        builder.addObjectList(columnInfo.usersIndex, usersRealmList);

        Message2 lastMessageObj = newObject.getLastMessage();
        if (lastMessageObj == null) {
            builder.addNull(columnInfo.lastMessageIndex);
        } else {
            builder.addObject(columnInfo.lastMessageIndex, copyOrUpdateMessage(realm, lastMessageObj, true, cache, flags));
        }

        builder.addString(columnInfo.typeIndex, newObject.getType());

        RealmList<MessengerExtData> extDataRealmList = new RealmList<MessengerExtData>();
        if (newObject.getExtData() != null) {
            for (MessengerExtData item : newObject.getExtData()) {
                extDataRealmList.add(copyOrUpdateExtData(realm, item, true, cache, flags));
            }
        }
        builder.addObjectList(columnInfo.extDataIndex, extDataRealmList);

        builder.addInteger(columnInfo.unreadMessageCountIndex, newObject.getUnreadMessageCount());
        builder.addString(columnInfo.channelIndex, newObject.getChannel());
        builder.addString(columnInfo.facilityIdIndex, newObject.getFacilityId());
        builder.addDate(columnInfo.lastUpdateIndex, newObject.getLastUpdate());
        // All values collected above reach the row through this single call.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns null for null. Otherwise it returns the cached proxy, or the result of
     * UserRealmProxy.copyOrUpdate with the User column info from the schema.
     */
    private static User2 copyOrUpdateUser(Realm realm, User2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object == null) {
            return null;
        }
        User2 cached = (User2) cache.get(object);
        return cached != null ? cached : UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User2.class), object, update, cache, flags);
    }

    /**
     * Same pattern as copyOrUpdateUser, delegating to MessageRealmProxy with the Message column
     * info.
     */
    private static Message2 copyOrUpdateMessage(Realm realm, Message2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object == null) {
            return null;
        }
        Message2 cached = (Message2) cache.get(object);
        return cached != null ? cached : MessageRealmProxy.copyOrUpdate(realm, (MessageRealmProxy.MessageColumnInfo) realm.getSchema().getColumnInfo(Message2.class), object, update, cache, flags);
    }

    /**
     * Same pattern again, delegating to MessengerExtDataRealmProxy with its own column info.
     */
    private static MessengerExtData copyOrUpdateExtData(Realm realm, MessengerExtData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object == null) {
            return null;
        }
        MessengerExtData cached = (MessengerExtData) cache.get(object);
        return cached != null ? cached : MessengerExtDataRealmProxy.copyOrUpdate(realm, (MessengerExtDataRealmProxy.MessengerExtDataColumnInfo) realm.getSchema().getColumnInfo(MessengerExtData.class), object, update, cache, flags);
    }

    /** Writes the object into a new row without a proxy; a stored id is a primary key violation. */
    public static long insert(Realm realm, Conversation2 object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with the same path is not written again; its row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Conversation2.class);
        long tableNativePtr = table.getNativePtr();
        ConversationColumnInfo columnInfo = (ConversationColumnInfo) realm.getSchema().getColumnInfo(Conversation2.class);
        String primaryKeyValue = object.getId();
        // The duplicate check runs only for a non-null id; a null id goes straight to
        // createRowWithPrimaryKey.
        if (primaryKeyValue != null && Table.nativeFindFirstString(tableNativePtr, columnInfo.idIndex, primaryKeyValue) != Table.NO_MATCH) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, primaryKeyValue);
        // Cached before links are written, so a link back to this object reuses rowIndex.
        cache.put(object, rowIndex);
        setString(tableNativePtr, columnInfo.titleIndex, rowIndex, object.getTitle());
        setString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, object.getDescription());
        setString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, object.getPictureUrl());
        User2 authorObj = object.getAuthor();
        if (authorObj != null) {
            Long cacheauthor = cache.get(authorObj);
            if (cacheauthor == null) {
                // Linked users go through insertOrUpdate, so an author whose id is already stored
                // is updated rather than rejected, unlike the conversation itself.
                cacheauthor = UserRealmProxy.insertOrUpdate(realm, authorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.authorIndex, rowIndex, cacheauthor, false);
        }
        RealmList<User2> usersList = object.getUsers();
        if (usersList != null) {
            // Items are appended to the new row's list in source order; cached items reuse their
            // row index.
            OsList usersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.usersIndex);
            for (User2 item : usersList) {
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex == null) {
                    cacheItemIndex = UserRealmProxy.insertOrUpdate(realm, item, cache);
                }
                usersOsList.addRow(cacheItemIndex);
            }
        }
        Message2 lastMessageObj = object.getLastMessage();
        if (lastMessageObj != null) {
            Long cachelastMessage = cache.get(lastMessageObj);
            if (cachelastMessage == null) {
                cachelastMessage = MessageRealmProxy.insertOrUpdate(realm, lastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageIndex, rowIndex, cachelastMessage, false);
        }
        setString(tableNativePtr, columnInfo.typeIndex, rowIndex, object.getType());
        RealmList<MessengerExtData> extDataList = object.getExtData();
        if (extDataList != null) {
            OsList extDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.extDataIndex);
            for (MessengerExtData item : extDataList) {
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex == null) {
                    cacheItemIndex = MessengerExtDataRealmProxy.insertOrUpdate(realm, item, cache);
                }
                extDataOsList.addRow(cacheItemIndex);
            }
        }
        // The native setters here pass false for the default flag, whereas the accessors'
        // construction path passes true.
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadMessageCountIndex, rowIndex, object.getUnreadMessageCount(), false);
        setString(tableNativePtr, columnInfo.channelIndex, rowIndex, object.getChannel());
        setString(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, object.getFacilityId());
        Date lastUpdate = object.getLastUpdate();
        // A null date is not written, so the column keeps the value the new row was created with.
        if (lastUpdate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, lastUpdate.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Writes the string, or a null cell when value is null.
     */
    private static void setString(long tableNativePtr, long columnIndex, long rowIndex, String value) {
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Objects already in the cache are skipped, whether they were inserted earlier in this
        // loop or as links of an earlier object. A repeated object is therefore written once.
        while (objects.hasNext()) {
            Conversation2 object = (Conversation2) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    /** An unmanaged copy down to maxDepth links, or null past it. */
    public static Conversation2 createDetachedCopy(Conversation2 realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth 0 is the object passed in, and each link adds one. Example with maxDepth 1: the
        // conversation is copied at depth 0, its author at depth 1, and the author's own links, at
        // depth 2, come back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Conversation2 unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Conversation2();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // The cached copy is reused as-is if it was made at this depth or shallower, since
            // that copy already reaches at least as deep.
            if (currentDepth >= cachedObject.minDepth) {
                return (Conversation2) cachedObject.object;
            }
            // The object is now reached at a shallower depth than before, so the same unmanaged
            // object is refilled and its links reach further. Example with maxDepth 2: first met
            // at depth 2, its links were cut off; met again at depth 1, its links are copied down
            // to depth 2.
            unmanagedObject = (Conversation2) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        int nextDepth = currentDepth + 1;
        // Scalar fields are copied at every depth; only links and lists depend on the limit.
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setTitle(realmObject.getTitle());
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setPictureUrl(realmObject.getPictureUrl());
        // author and lastMessage always get a call; once nextDepth passes maxDepth, the call
        // returns null.
        unmanagedObject.setAuthor(UserRealmProxy.createDetachedCopy(realmObject.getAuthor(), nextDepth, maxDepth, cache));
        // At maxDepth the list keeps the model's empty default (the Kotlin property takes no null).
        if (currentDepth < maxDepth) {
            RealmList<User2> unmanagedUsers = new RealmList<User2>();
            for (User2 item : realmObject.getUsers()) {
                unmanagedUsers.add(UserRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache));
            }
            unmanagedObject.setUsers(unmanagedUsers);
        }
        unmanagedObject.setLastMessage(MessageRealmProxy.createDetachedCopy(realmObject.getLastMessage(), nextDepth, maxDepth, cache));
        unmanagedObject.setType(realmObject.getType());
        // At maxDepth the list keeps the model's empty default (the Kotlin property takes no null).
        if (currentDepth < maxDepth) {
            RealmList<MessengerExtData> unmanagedExtData = new RealmList<MessengerExtData>();
            for (MessengerExtData item : realmObject.getExtData()) {
                unmanagedExtData.add(MessengerExtDataRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache));
            }
            unmanagedObject.setExtData(unmanagedExtData);
        }
        // Copied by value, so later changes to the row do not reach the detached object.
        unmanagedObject.setUnreadMessageCount(realmObject.getUnreadMessageCount());
        unmanagedObject.setChannel(realmObject.getChannel());
        unmanagedObject.setFacilityId(realmObject.getFacilityId());
        unmanagedObject.setLastUpdate(realmObject.getLastUpdate());
        return unmanagedObject;
    }
}
