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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends the Message2 model so that a managed object can stand wherever a Message2 is expected,
 * with each getter and setter overridden to go to the bound row instead of to Java fields. Row
 * access needs columnInfo and proxyState, which realm$injectObjectContext fills in; until then
 * every accessor would dereference null.
 */
public class MessageRealmProxy extends com.solnotor.mywellness.v2.data.messenger.local.model.Message2 implements
        RealmObjectProxy, MessageRealmInterface {

    /**
     * Maps each Message property to its column index in the current schema, looking each one up by
     * property name in the "Message" object schema. The super(11) argument matches the eleven
     * properties registered in the constructor and declared in createExpectedObjectSchemaInfo.
     */
    static final class MessageColumnInfo extends ColumnInfo {
        /**
         * Column bound handed to OsObjectBuilder in copy and update. It is the only field here
         * that addColumnDetails does not fill.
         */
        long maxColumnIndex;
        /**
         * Primary-key column. copyOrUpdate and both insertOrUpdate overloads search it to find an
         * existing row for a given id.
         */
        long idIndex;
        long textIndex;
        long sentOnIndex;
        long authorIndex;
        /**
         * extData, readBy and attachments are list-of-link columns. They are read through
         * getModelList or wrapped in an OsList, never read as scalar cells.
         */
        long extDataIndex;
        long readByIndex;
        long conversationIdIndex;
        long attachmentsIndex;
        /**
         * Integer column, read by get_state with a narrowing cast and written by set_state from an
         * int.
         */
        long stateIndex;
        long typeIndex;
        long localIdIndex;

        /**
         * Resolves every index from the "Message" entry of schemaInfo. addColumnDetails takes the
         * Java field name and the stored column name, which are identical here, including the
         * underscore-prefixed "_readBy" and "_state".
         */
        MessageColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Message");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.sentOnIndex = addColumnDetails("sentOn", "sentOn", objectSchemaInfo);
            this.authorIndex = addColumnDetails("author", "author", objectSchemaInfo);
            this.extDataIndex = addColumnDetails("extData", "extData", objectSchemaInfo);
            // The list is stored as "_readBy", so setReadBy checks the exclude list for "_readBy"
            // and not for "readBy".
            this.readByIndex = addColumnDetails("_readBy", "_readBy", objectSchemaInfo);
            this.conversationIdIndex = addColumnDetails("conversationId", "conversationId", objectSchemaInfo);
            this.attachmentsIndex = addColumnDetails("attachments", "attachments", objectSchemaInfo);
            // Stored under "_state". The INTEGER column is read back through an int cast in
            // get_state.
            this.stateIndex = addColumnDetails("_state", "_state", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.localIdIndex = addColumnDetails("localId", "localId", objectSchemaInfo);
            // Set after all the column registrations. Its value comes from the object schema info,
            // not from the indexes above.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final MessageColumnInfo srcInfo = (MessageColumnInfo) src;
            final MessageColumnInfo dstInfo = (MessageColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.textIndex = srcInfo.textIndex;
            dstInfo.sentOnIndex = srcInfo.sentOnIndex;
            dstInfo.authorIndex = srcInfo.authorIndex;
            dstInfo.extDataIndex = srcInfo.extDataIndex;
            dstInfo.readByIndex = srcInfo.readByIndex;
            dstInfo.conversationIdIndex = srcInfo.conversationIdIndex;
            dstInfo.attachmentsIndex = srcInfo.attachmentsIndex;
            dstInfo.stateIndex = srcInfo.stateIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.localIdIndex = srcInfo.localIdIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Index set for this row's table. It is assigned only in realm$injectObjectContext, from the
     * object context.
     */
    private MessageColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the accept-default flag and the excluded field names. It is null
     * until realm$injectObjectContext runs, and that method uses the null as its test for "not yet
     * injected".
     */
    private ProxyState<com.solnotor.mywellness.v2.data.messenger.local.model.Message2> proxyState;
    /**
     * Wrapper of the extData column, created on the first getExtData call and reused afterwards;
     * readByList and attachmentsList work the same way for their getters. The setters write
     * through a fresh OsList and leave these fields untouched, and the wrappers read that same
     * underlying list.
     */
    private RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> extDataList;
    private RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> readByList;
    private RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> attachmentsList;

    /**
     * Marks the end of construction, so from here on the setters skip their default-value branch.
     * proxyState has no field initializer, so it must already be non-null when this body runs. The
     * context set by newProxyInstance and copyOrUpdate is what realm$injectObjectContext reads to
     * fill it. Any setter call made before this line takes the isUnderConstruction branch.
     */
    MessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the object context that the caller placed on
     * BaseRealm.objectContext just before constructing the proxy. The early return turns repeat
     * calls into no-ops, so a second call cannot rebind an existing proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // Reads the context that the current thread last set. newProxyInstance and copyOrUpdate
        // set it right before "new MessageRealmProxy()" and clear it afterwards, so this read must
        // happen inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (MessageColumnInfo) context.getColumnInfo();
        // One ProxyState is created per proxy. The realm, row, default-value flag and excluded
        // field names are copied into it here, before the constructor marks construction finished.
        proxyState = new ProxyState<com.solnotor.mywellness.v2.data.messenger.local.model.Message2>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first calls checkIfValid on the owning Realm, which throws if that Realm
     * instance cannot be used here, so a stale proxy fails before reading the row.
     */
    @Override
    public String getId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Drops any value while under construction, so an id assigned during construction never
     * reaches the row. After construction it always throws, once the validity check has passed.
     * The id column is therefore written only by OsObjectBuilder in copy and update, and by
     * OsObject.createRowWithPrimaryKey in insertOrUpdate.
     */
    @Override
    public void setId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Primary key 无法更改
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String getText() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textIndex);
    }

    /**
     * Two paths share the non-null rule. During construction the value is written only if the
     * context accepts default values, and then through the table with a final argument of true,
     * which marks it as a default. After construction it goes through the row, after the validity
     * check. In both paths null throws IllegalArgumentException, because the schema declares text
     * as required.
     */
    @Override
    public void setText(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context refuses defaults, any write made during construction is dropped.
            // Only values set after construction reach the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
            }
            row.getTable().setString(columnInfo.textIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.textIndex, value);
    }

    /**
     * Reads the INTEGER cell as a long and narrows it to int. Every write path in this class
     * stores a value taken from an int, so for rows written here the cast returns exactly what was
     * stored.
     */
    @Override
    public int get_state() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.stateIndex);
    }

    /**
     * Uses the same default-value handling as setText but has no null check, because an int cannot
     * be null.
     */
    @Override
    public void set_state(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int widens to long without loss; get_state narrows it back with a cast.
            row.getTable().setLong(columnInfo.stateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stateIndex, (long) value);
    }

    /**
     * The schema marks localId as required and indexed, so its setter rejects null the same way
     * setText does.
     */
    @Override
    public String getLocalId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.localIdIndex);
    }

    /**
     * Applies the same construction and null rules as setText to the localId column.
     */
    @Override
    public void setLocalId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'localId' to null.");
            }
            row.getTable().setString(columnInfo.localIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'localId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.localIdIndex, value);
    }

    /**
     * The type column is required, so a row written through the setters or the builder holds a
     * non-null string here.
     */
    @Override
    public String getType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Applies the same construction and null rules as setText to the type column.
     */
    @Override
    public void setType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
    }

    /**
     * The conversationId column is required, like text and type.
     */
    @Override
    public String getConversationId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.conversationIdIndex);
    }

    /**
     * Applies the same construction and null rules as setText to the conversationId column.
     */
    @Override
    public void setConversationId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'conversationId' to null.");
            }
            row.getTable().setString(columnInfo.conversationIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'conversationId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.conversationIdIndex, value);
    }

    /**
     * sentOn is the only optional scalar column (its required flag is false in the schema). The
     * getter therefore checks isNull first and returns null for an empty cell instead of reading a
     * date.
     */
    @Override
    public Date getSentOn() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sentOnIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.sentOnIndex);
    }

    /**
     * Unlike the string setters, this one accepts null and stores it as a null cell in both paths.
     * During construction, setNull carries the default flag true, just as setDate does.
     */
    @Override
    public void setSentOn(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sentOnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.sentOnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sentOnIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.sentOnIndex, value);
    }

    /**
     * Resolves the link on every call. A null link gives null; otherwise realm.get builds a User2
     * for the linked row index, with no excluded fields. Unlike the list getters, the result is
     * not kept in a field.
     */
    @Override
    public com.solnotor.mywellness.v2.data.messenger.local.model.User2 getAuthor() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.authorIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.solnotor.mywellness.v2.data.messenger.local.model.User2.class, proxyState.getRow$realm().getLink(columnInfo.authorIndex), false, Collections.<String>emptyList());
    }

    /**
     * While under construction, the write is skipped if defaults are refused or "author" is
     * excluded, and an unmanaged value is first replaced by the result of realm.Q. After
     * construction, the value must already be a valid object of this Realm, which checkValidObject
     * enforces before the value's row index is linked. Null clears the link in both paths.
     */
    @Override
    public void setAuthor(com.solnotor.mywellness.v2.data.messenger.local.model.User2 value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded field names come from the object context. If "author" is listed, the
            // link stays as the row already has it.
            if (proxyState.getExcludeFields$realm().contains("author")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).Q(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.authorIndex);
                return;
            }
            // checkValidObject runs before the cast to RealmObjectProxy, so any value it rejects
            // throws there and never reaches the cast or the link write.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.authorIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.authorIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.authorIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The first call wraps the row's list column in a RealmList and stores it in extDataList.
     * Later calls return that same instance, which reads the live OsList and so reflects writes
     * made by setExtData.
     */
    @Override
    public RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> getExtData() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (extDataList != null) {
            return extDataList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.extDataIndex);
            extDataList = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData>(com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData.class, osList, proxyState.getRealm$realm());
            return extDataList;
        }
    }


    /**
     * Replaces the whole extData list. During construction, after the default and exclusion
     * checks, an unmanaged list is rebuilt item by item: null and managed items are kept as they
     * are, and the others are replaced by the result of realm.Q. That branch has no return, so the
     * rebuilt list then goes through the same write as a call made after construction.
     */
    @Override
    public void setExtData(RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("extData")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> original = value;
                value = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData>();
                for (com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.Q(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.extDataIndex);
        // When the sizes are equal, the list is overwritten slot by slot with setRow; any other
        // size, or a null value, empties it and adds the items again. Example: three stored links
        // and a three-item value give three setRow calls; two items give removeAll and then two
        // addRow calls; null gives removeAll only.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Empties the column before the null check, so passing null leaves an empty list
            // rather than keeping the old links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Caches the wrapper the same way getExtData does, for the "_readBy" column.
     */
    @Override
    public RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> getReadBy() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (readByList != null) {
            return readByList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.readByIndex);
            readByList = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString>(com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString.class, osList, proxyState.getRealm$realm());
            return readByList;
        }
    }


    /**
     * Does the same two-phase write as setExtData. The exclusion key is "_readBy", the stored
     * column name.
     */
    @Override
    public void setReadBy(RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_readBy")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> original = value;
                value = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString>();
                for (com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.Q(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.readByIndex);
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Caches the wrapper the same way getExtData does, for the attachments column.
     */
    @Override
    public RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> getAttachments() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (attachmentsList != null) {
            return attachmentsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attachmentsIndex);
            attachmentsList = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2>(com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2.class, osList, proxyState.getRealm$realm());
            return attachmentsList;
        }
    }


    /**
     * Does the same two-phase write as setExtData, for attachments, with "attachments" as the
     * exclusion key.
     */
    @Override
    public void setAttachments(RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("attachments")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> original = value;
                value = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2>();
                for (com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.Q(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attachmentsIndex);
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Gives callers access to the row behind a managed object. The setters, copy and the link
     * writes use this to get a linked object's row index through
     * realmGet$proxyState().getRow$realm().getIndex(). Returns null before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built once when the class initializes, and returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares the schema this class expects under the name "Message": eleven persisted properties
     * and no computed ones. The three boolean arguments of addPersistedProperty are primary key,
     * indexed and required. So id is a required, indexed primary key, localId is required and
     * indexed, sentOn is the only optional scalar, and the remaining scalars are required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Message", 11, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("sentOn", RealmFieldType.DATE, false, false, false);
        // Link properties name their target by schema name: "User", "MessengerExtData",
        // "MessengerRealmString" and "Attachment". The linked tables must exist under those names.
        builder.addPersistedLinkProperty("author", RealmFieldType.OBJECT, "User");
        builder.addPersistedLinkProperty("extData", RealmFieldType.LIST, "MessengerExtData");
        builder.addPersistedLinkProperty("_readBy", RealmFieldType.LIST, "MessengerRealmString");
        builder.addPersistedProperty("conversationId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("attachments", RealmFieldType.LIST, "Attachment");
        // _state is declared INTEGER, while the Java side is an int; get_state and set_state
        // convert between the two.
        builder.addPersistedProperty("_state", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("localId", RealmFieldType.STRING, false, true, true);
        return builder.build();
    }

    /**
     * Returns the single instance built when the class initialized.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new index set for the given schema on every call; nothing in this class caches it.
     */
    public static MessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MessageColumnInfo(schemaInfo);
    }

    /**
     * Turns any Message2 into an object managed by realm. An object managed by a Realm on another
     * thread is rejected. One already managed by a Realm with the same path is returned unchanged.
     * One already in cache returns its proxy. With update true, a row whose id matches is bound to
     * a new proxy and overwritten by update; if nothing matches, or update is false, copy inserts
     * a new row. Example: with update true, an id stored at row 7 yields a proxy on row 7, and an
     * absent id yields a new row.
     */
    public static com.solnotor.mywellness.v2.data.messenger.local.model.Message2 copyOrUpdate(Realm realm, MessageColumnInfo columnInfo, com.solnotor.mywellness.v2.data.messenger.local.model.Message2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Compares the thread ids of the two Realm instances. This check runs before the same-path
        // check, so an object from the same file but owned by another thread still throws instead
        // of being returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching path means the object already lives in the target database. No copy is made
        // and no cache entry is added.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.solnotor.mywellness.v2.data.messenger.local.model.Message2) cachedRealmObject;
        } else {
            com.solnotor.mywellness.v2.data.messenger.local.model.Message2 realmObject = null;
            // canUpdate starts as the caller's update flag and drops to false when no row matches.
            // copy still receives the original update flag, so nested objects can still be
            // updated.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.solnotor.mywellness.v2.data.messenger.local.model.Message2.class);
                long pkColumnIndex = columnInfo.idIndex;
                String value = ((MessageRealmInterface) object).getId();
                // Searches the primary-key column for the id; Table.NO_MATCH means no row holds
                // it.
                long rowIndex = table.findFirstString(pkColumnIndex, value);
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The context must be set before the proxy is constructed, because
                        // realm$injectObjectContext takes the row, the column info and the flags
                        // from it. The finally block clears it even if construction throws.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.MessageRealmProxy();
                        // The proxy is cached before update writes the links, so a nested object
                        // that points back to this message resolves to this proxy instead of
                        // starting another copy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Inserts a new row for newObject. The scalars go into an OsObjectBuilder, and createNewObject
     * creates the row from them. Links and lists are then set through the new proxy's setters,
     * which by that point are past construction and take the managed paths.
     */
    public static com.solnotor.mywellness.v2.data.messenger.local.model.Message2 copy(Realm realm, MessageColumnInfo columnInfo, com.solnotor.mywellness.v2.data.messenger.local.model.Message2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.solnotor.mywellness.v2.data.messenger.local.model.Message2) cachedRealmObject;
        } else {
            Table table = realm.getTable(com.solnotor.mywellness.v2.data.messenger.local.model.Message2.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            // The id has to go in through the builder, because setId on a constructed proxy
            // throws. This is the only place in this path that writes the key.
            builder.addString(columnInfo.idIndex, ((MessageRealmInterface) newObject).getId());
            builder.addString(columnInfo.textIndex, ((MessageRealmInterface) newObject).getText());
            builder.addDate(columnInfo.sentOnIndex, ((MessageRealmInterface) newObject).getSentOn());
            builder.addString(columnInfo.conversationIdIndex, ((MessageRealmInterface) newObject).getConversationId());
            builder.addInteger(columnInfo.stateIndex, ((MessageRealmInterface) newObject).get_state());
            builder.addString(columnInfo.typeIndex, ((MessageRealmInterface) newObject).getType());
            builder.addString(columnInfo.localIdIndex, ((MessageRealmInterface) newObject).getLocalId());

            MessageRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
            // Caching right after the row exists lets a cycle through author or the lists find
            // this proxy, instead of inserting the message a second time.
            cache.put(newObject, realmObject);

            com.solnotor.mywellness.v2.data.messenger.local.model.User2 authorObj = ((MessageRealmInterface) newObject).getAuthor();
            // An author already in cache is linked directly. Otherwise UserRealmProxy.copyOrUpdate
            // first copies or updates it with the same update flag, cache and flags, and the
            // managed object it returns is linked. A null author goes through setAuthor(null),
            // which clears the link.
            if (authorObj != null) {
                com.solnotor.mywellness.v2.data.messenger.local.model.User2 cacheauthor = (com.solnotor.mywellness.v2.data.messenger.local.model.User2) cache.get(authorObj);
                if (cacheauthor != null) {
                    ((MessageRealmInterface) realmObject).setAuthor(cacheauthor);
                } else {
                    ((MessageRealmInterface) realmObject).setAuthor(UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.User2.class), authorObj, update, cache, flags));
                }
            } else {
                ((MessageRealmInterface) realmObject).setAuthor(null);
            }

            // A null source list leaves the new row's list as created. A non-null one is cleared,
            // and each item is added as its cached managed copy or as the result of
            // MessengerExtDataRealmProxy.copyOrUpdate, keeping the source order.
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> extDataList = ((MessageRealmInterface) newObject).getExtData();
            if (extDataList != null) {
                RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> extDataRealmList = ((MessageRealmInterface) realmObject).getExtData();
                extDataRealmList.clear();
                for (int i = 0; i < extDataList.size(); i++) {
                    com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData extDataItem = extDataList.get(i);
                    com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData cacheextData = (com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData) cache.get(extDataItem);
                    if (cacheextData != null) {
                        extDataRealmList.add(cacheextData);
                    } else {
                        extDataRealmList.add(MessengerExtDataRealmProxy.copyOrUpdate(realm, (MessengerExtDataRealmProxy.MessengerExtDataColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData.class), extDataItem, update, cache, flags));
                    }
                }
            }

            // Handles the readBy items the same way, through
            // MessengerRealmStringRealmProxy.copyOrUpdate.
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> readByList = ((MessageRealmInterface) newObject).getReadBy();
            if (readByList != null) {
                RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> readByRealmList = ((MessageRealmInterface) realmObject).getReadBy();
                readByRealmList.clear();
                for (int i = 0; i < readByList.size(); i++) {
                    com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString readByItem = readByList.get(i);
                    com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString cachereadBy = (com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString) cache.get(readByItem);
                    if (cachereadBy != null) {
                        readByRealmList.add(cachereadBy);
                    } else {
                        readByRealmList.add(MessengerRealmStringRealmProxy.copyOrUpdate(realm, (MessengerRealmStringRealmProxy.MessengerRealmStringColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString.class), readByItem, update, cache, flags));
                    }
                }
            }

            // Handles the attachment items the same way, through
            // AttachmentRealmProxy.copyOrUpdate.
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> attachmentsList = ((MessageRealmInterface) newObject).getAttachments();
            if (attachmentsList != null) {
                RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> attachmentsRealmList = ((MessageRealmInterface) realmObject).getAttachments();
                attachmentsRealmList.clear();
                for (int i = 0; i < attachmentsList.size(); i++) {
                    com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 attachmentsItem = attachmentsList.get(i);
                    com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 cacheattachments = (com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2) cache.get(attachmentsItem);
                    if (cacheattachments != null) {
                        attachmentsRealmList.add(cacheattachments);
                    } else {
                        attachmentsRealmList.add(AttachmentRealmProxy.copyOrUpdate(realm, (AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2.class), attachmentsItem, update, cache, flags));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes object straight into native table cells without building a proxy, and returns its row
     * index. An object already managed by a Realm with the same path just returns its own index.
     * Otherwise the row is found by id, or created with that id if none matches, and every column
     * is then written, so a null field in object becomes a null cell and each list is replaced.
     */
    public static long insertOrUpdate(Realm realm, com.solnotor.mywellness.v2.data.messenger.local.model.Message2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.solnotor.mywellness.v2.data.messenger.local.model.Message2.class);
        long tableNativePtr = table.getNativePtr();
        MessageColumnInfo columnInfo = (MessageColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.Message2.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((MessageRealmInterface) object).getId();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the search, so rowIndex stays Table.NO_MATCH and createRowWithPrimaryKey
        // is called with null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recording the index before the links are written lets a nested call that reaches this
        // message again reuse the row.
        cache.put(object, rowIndex);
        String realmGet$text = ((MessageRealmInterface) object).getText();
        if (realmGet$text != null) {
            // The final argument false marks these as ordinary writes, not defaults, unlike the
            // construction branch of the setters.
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        java.util.Date realmGet$sentOn = ((MessageRealmInterface) object).getSentOn();
        if (realmGet$sentOn != null) {
            // Dates are stored as milliseconds since the epoch, taken from getTime; a Date 1000 ms
            // after the epoch is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.sentOnIndex, rowIndex, realmGet$sentOn.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sentOnIndex, rowIndex, false);
        }

        com.solnotor.mywellness.v2.data.messenger.local.model.User2 authorObj = ((MessageRealmInterface) object).getAuthor();
        if (authorObj != null) {
            // Here the cache holds row indexes, not proxies. On a miss,
            // UserRealmProxy.insertOrUpdate runs and returns the author's row index, which is then
            // used for the link.
            Long cacheauthor = cache.get(authorObj);
            if (cacheauthor == null) {
                cacheauthor = UserRealmProxy.insertOrUpdate(realm, authorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.authorIndex, rowIndex, cacheauthor, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.authorIndex, rowIndex);
        }

        // The OsList is opened on the row just found or created, so its size is the stored link
        // count for this message. As in setExtData, that count decides between overwriting in
        // place and rebuilding.
        OsList extDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.extDataIndex);
        RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> extDataList = ((MessageRealmInterface) object).getExtData();
        if (extDataList != null && extDataList.size() == extDataOsList.size()) {
            int objectCount = extDataList.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData extDataItem = extDataList.get(i);
                Long cacheItemIndextData = cache.get(extDataItem);
                if (cacheItemIndextData == null) {
                    cacheItemIndextData = MessengerExtDataRealmProxy.insertOrUpdate(realm, extDataItem, cache);
                }
                extDataOsList.setRow(i, cacheItemIndextData);
            }
        } else {
            // A null or differently sized source list empties the stored list; if the source is
            // null, the list then stays empty.
            extDataOsList.removeAll();
            if (extDataList != null) {
                for (com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData extDataItem : extDataList) {
                    Long cacheItemIndextData = cache.get(extDataItem);
                    if (cacheItemIndextData == null) {
                        cacheItemIndextData = MessengerExtDataRealmProxy.insertOrUpdate(realm, extDataItem, cache);
                    }
                    extDataOsList.addRow(cacheItemIndextData);
                }
            }
        }

        OsList readByOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readByIndex);
        RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> readByList = ((MessageRealmInterface) object).getReadBy();
        if (readByList != null && readByList.size() == readByOsList.size()) {
            int objectCount = readByList.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString readByItem = readByList.get(i);
                Long cacheItemIndexreadBy = cache.get(readByItem);
                if (cacheItemIndexreadBy == null) {
                    cacheItemIndexreadBy = MessengerRealmStringRealmProxy.insertOrUpdate(realm, readByItem, cache);
                }
                readByOsList.setRow(i, cacheItemIndexreadBy);
            }
        } else {
            readByOsList.removeAll();
            if (readByList != null) {
                for (com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString readByItem : readByList) {
                    Long cacheItemIndexreadBy = cache.get(readByItem);
                    if (cacheItemIndexreadBy == null) {
                        cacheItemIndexreadBy = MessengerRealmStringRealmProxy.insertOrUpdate(realm, readByItem, cache);
                    }
                    readByOsList.addRow(cacheItemIndexreadBy);
                }
            }
        }

        String realmGet$conversationId = ((MessageRealmInterface) object).getConversationId();
        if (realmGet$conversationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conversationIdIndex, rowIndex, realmGet$conversationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.conversationIdIndex, rowIndex, false);
        }

        OsList attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentsIndex);
        RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> attachmentsList = ((MessageRealmInterface) object).getAttachments();
        if (attachmentsList != null && attachmentsList.size() == attachmentsOsList.size()) {
            int objectCount = attachmentsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 attachmentsItem = attachmentsList.get(i);
                Long cacheItemIndexattachments = cache.get(attachmentsItem);
                if (cacheItemIndexattachments == null) {
                    // An attachment item missing from the cache is written through
                    // AttachmentRealmProxy.insert, and the row index it returns is what gets
                    // linked.
                    cacheItemIndexattachments = AttachmentRealmProxy.insert(realm, attachmentsItem, cache);
                }
                attachmentsOsList.setRow(i, cacheItemIndexattachments);
            }
        } else {
            attachmentsOsList.removeAll();
            if (attachmentsList != null) {
                for (com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 attachmentsItem : attachmentsList) {
                    Long cacheItemIndexattachments = cache.get(attachmentsItem);
                    if (cacheItemIndexattachments == null) {
                        cacheItemIndexattachments = AttachmentRealmProxy.insert(realm, attachmentsItem, cache);
                    }
                    attachmentsOsList.addRow(cacheItemIndexattachments);
                }
            }
        }

        // The int state widens to long for nativeSetLong without loss.
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((MessageRealmInterface) object).get_state(), false);
        String realmGet$type = ((MessageRealmInterface) object).getType();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$localId = ((MessageRealmInterface) object).getLocalId();
        if (realmGet$localId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localIdIndex, rowIndex, realmGet$localId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localIdIndex, rowIndex, false);
        }
        // The returned index is the same value stored in cache for object.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The table, native pointer, column info and key column are
     * fetched once and reused for every object. An object already in cache is skipped, so a
     * repeated element of the iterator is written once. An object managed by a Realm with the same
     * path is recorded with its own index and not rewritten. No indexes are returned; callers read
     * them from cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.solnotor.mywellness.v2.data.messenger.local.model.Message2.class);
        long tableNativePtr = table.getNativePtr();
        MessageColumnInfo columnInfo = (MessageColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.Message2.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.solnotor.mywellness.v2.data.messenger.local.model.Message2 object = null;
        while (objects.hasNext()) {
            // Each element is cast to Message2, so an iterator holding any other model type throws
            // ClassCastException here.
            object = (com.solnotor.mywellness.v2.data.messenger.local.model.Message2) objects.next();
            // The skip also covers any Message2 already recorded in cache by an earlier call that
            // shares the same map.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((MessageRealmInterface) object).getId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            // From here on, each object goes through the same steps as in the single-object
            // insertOrUpdate.
            cache.put(object, rowIndex);
            String realmGet$text = ((MessageRealmInterface) object).getText();
            if (realmGet$text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
            }
            java.util.Date realmGet$sentOn = ((MessageRealmInterface) object).getSentOn();
            if (realmGet$sentOn != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.sentOnIndex, rowIndex, realmGet$sentOn.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sentOnIndex, rowIndex, false);
            }

            com.solnotor.mywellness.v2.data.messenger.local.model.User2 authorObj = ((MessageRealmInterface) object).getAuthor();
            if (authorObj != null) {
                Long cacheauthor = cache.get(authorObj);
                if (cacheauthor == null) {
                    cacheauthor = UserRealmProxy.insertOrUpdate(realm, authorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.authorIndex, rowIndex, cacheauthor, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.authorIndex, rowIndex);
            }

            // Lists are reconciled as in the single-object form: equal sizes are overwritten by
            // position, and anything else is cleared and appended.
            OsList extDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.extDataIndex);
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> extDataList = ((MessageRealmInterface) object).getExtData();
            if (extDataList != null && extDataList.size() == extDataOsList.size()) {
                int objectCount = extDataList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData extDataItem = extDataList.get(i);
                    Long cacheItemIndextData = cache.get(extDataItem);
                    if (cacheItemIndextData == null) {
                        cacheItemIndextData = MessengerExtDataRealmProxy.insertOrUpdate(realm, extDataItem, cache);
                    }
                    extDataOsList.setRow(i, cacheItemIndextData);
                }
            } else {
                extDataOsList.removeAll();
                if (extDataList != null) {
                    for (com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData extDataItem : extDataList) {
                        Long cacheItemIndextData = cache.get(extDataItem);
                        if (cacheItemIndextData == null) {
                            cacheItemIndextData = MessengerExtDataRealmProxy.insertOrUpdate(realm, extDataItem, cache);
                        }
                        extDataOsList.addRow(cacheItemIndextData);
                    }
                }
            }

            OsList readByOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readByIndex);
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> readByList = ((MessageRealmInterface) object).getReadBy();
            if (readByList != null && readByList.size() == readByOsList.size()) {
                int objectCount = readByList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString readByItem = readByList.get(i);
                    Long cacheItemIndexreadBy = cache.get(readByItem);
                    if (cacheItemIndexreadBy == null) {
                        cacheItemIndexreadBy = MessengerRealmStringRealmProxy.insertOrUpdate(realm, readByItem, cache);
                    }
                    readByOsList.setRow(i, cacheItemIndexreadBy);
                }
            } else {
                readByOsList.removeAll();
                if (readByList != null) {
                    for (com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString readByItem : readByList) {
                        Long cacheItemIndexreadBy = cache.get(readByItem);
                        if (cacheItemIndexreadBy == null) {
                            cacheItemIndexreadBy = MessengerRealmStringRealmProxy.insertOrUpdate(realm, readByItem, cache);
                        }
                        readByOsList.addRow(cacheItemIndexreadBy);
                    }
                }
            }

            String realmGet$conversationId = ((MessageRealmInterface) object).getConversationId();
            if (realmGet$conversationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conversationIdIndex, rowIndex, realmGet$conversationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.conversationIdIndex, rowIndex, false);
            }

            OsList attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentsIndex);
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> attachmentsList = ((MessageRealmInterface) object).getAttachments();
            if (attachmentsList != null && attachmentsList.size() == attachmentsOsList.size()) {
                int objectCount = attachmentsList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 attachmentsItem = attachmentsList.get(i);
                    Long cacheItemIndexattachments = cache.get(attachmentsItem);
                    if (cacheItemIndexattachments == null) {
                        cacheItemIndexattachments = AttachmentRealmProxy.insert(realm, attachmentsItem, cache);
                    }
                    attachmentsOsList.setRow(i, cacheItemIndexattachments);
                }
            } else {
                attachmentsOsList.removeAll();
                if (attachmentsList != null) {
                    for (com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 attachmentsItem : attachmentsList) {
                        Long cacheItemIndexattachments = cache.get(attachmentsItem);
                        if (cacheItemIndexattachments == null) {
                            cacheItemIndexattachments = AttachmentRealmProxy.insert(realm, attachmentsItem, cache);
                        }
                        attachmentsOsList.addRow(cacheItemIndexattachments);
                    }
                }
            }

            // The state is written as a long widened from the int getter, like every other write
            // of this column.
            Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((MessageRealmInterface) object).get_state(), false);
            String realmGet$type = ((MessageRealmInterface) object).getType();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
            }
            String realmGet$localId = ((MessageRealmInterface) object).getLocalId();
            if (realmGet$localId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localIdIndex, rowIndex, realmGet$localId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localIdIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Message2 holding the values of realmObject, following links and lists
     * down to maxDepth, where depth 0 is the starting object. It returns null past maxDepth or for
     * null input. cache maps each managed object to its copy and the smallest depth at which that
     * copy was filled, so a shared object gets one copy and cycles end.
     */
    public static com.solnotor.mywellness.v2.data.messenger.local.model.Message2 createDetachedCopy(com.solnotor.mywellness.v2.data.messenger.local.model.Message2 realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.solnotor.mywellness.v2.data.messenger.local.model.Message2 unmanagedObject;
        if (cachedObject == null) {
            // A plain Message2 instance, not a MessageRealmProxy, so the primary-key guard in this
            // class's setId does not run for it.
            unmanagedObject = new com.solnotor.mywellness.v2.data.messenger.local.model.Message2();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy filled at the same or a shallower depth already covers at least as much of
            // the graph, so it is returned as is. When the object is reached again at a shallower
            // depth, the same instance is refilled and minDepth is lowered. Example: copied first
            // at depth 2 with maxDepth 2, its lists are null; reached again at depth 0, it is
            // refilled with its lists copied.
            if (currentDepth >= cachedObject.minDepth){
                return (com.solnotor.mywellness.v2.data.messenger.local.model.Message2) cachedObject.object;
            }
            unmanagedObject = (com.solnotor.mywellness.v2.data.messenger.local.model.Message2) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        ((MessageRealmInterface) unmanagedObject).setId(((MessageRealmInterface) realmObject).getId());
        ((MessageRealmInterface) unmanagedObject).setText(((MessageRealmInterface) realmObject).getText());
        ((MessageRealmInterface) unmanagedObject).setSentOn(((MessageRealmInterface) realmObject).getSentOn());

        ((MessageRealmInterface) unmanagedObject).setAuthor(UserRealmProxy.createDetachedCopy(((MessageRealmInterface) realmObject).getAuthor(), (currentDepth + 1), maxDepth, cache));

        // At maxDepth the lists are set to null rather than to empty lists, so an unloaded list
        // shows as null. The author above is always passed one level deeper, so with maxDepth 0
        // UserRealmProxy.createDetachedCopy receives depth 1.
        if (currentDepth == maxDepth) {
            ((MessageRealmInterface) unmanagedObject).setExtData(null);
        } else {
            // Each item is copied at nextDepth into a fresh RealmList, in the same order. The list
            // is set on the copy before it is filled.
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> managedextDataList = ((MessageRealmInterface) realmObject).getExtData();
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> unmanagedextDataList = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData>();
            ((MessageRealmInterface) unmanagedObject).setExtData(unmanagedextDataList);
            int nextDepth = currentDepth + 1;
            int size = managedextDataList.size();
            for (int i = 0; i < size; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData item = MessengerExtDataRealmProxy.createDetachedCopy(managedextDataList.get(i), nextDepth, maxDepth, cache);
                unmanagedextDataList.add(item);
            }
        }

        // Handles the readBy list with the same depth rule, through
        // MessengerRealmStringRealmProxy.createDetachedCopy.
        if (currentDepth == maxDepth) {
            ((MessageRealmInterface) unmanagedObject).setReadBy(null);
        } else {
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> managedreadByList = ((MessageRealmInterface) realmObject).getReadBy();
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> unmanagedreadByList = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString>();
            ((MessageRealmInterface) unmanagedObject).setReadBy(unmanagedreadByList);
            int nextDepth = currentDepth + 1;
            int size = managedreadByList.size();
            for (int i = 0; i < size; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString item = MessengerRealmStringRealmProxy.createDetachedCopy(managedreadByList.get(i), nextDepth, maxDepth, cache);
                unmanagedreadByList.add(item);
            }
        }

        ((MessageRealmInterface) unmanagedObject).setConversationId(((MessageRealmInterface) realmObject).getConversationId());
        // Handles the attachments list with the same depth rule, through
        // AttachmentRealmProxy.createDetachedCopy.
        if (currentDepth == maxDepth) {
            ((MessageRealmInterface) unmanagedObject).setAttachments(null);
        } else {
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> managedattachmentsList = ((MessageRealmInterface) realmObject).getAttachments();
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> unmanagedattachmentsList = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2>();
            ((MessageRealmInterface) unmanagedObject).setAttachments(unmanagedattachmentsList);
            int nextDepth = currentDepth + 1;
            int size = managedattachmentsList.size();
            for (int i = 0; i < size; i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 item = AttachmentRealmProxy.createDetachedCopy(managedattachmentsList.get(i), nextDepth, maxDepth, cache);
                unmanagedattachmentsList.add(item);
            }
        }

        ((MessageRealmInterface) unmanagedObject).set_state(((MessageRealmInterface) realmObject).get_state());
        ((MessageRealmInterface) unmanagedObject).setType(((MessageRealmInterface) realmObject).getType());
        ((MessageRealmInterface) unmanagedObject).setLocalId(((MessageRealmInterface) realmObject).getLocalId());

        // Returns the same instance that is stored in cache for realmObject, so later hits at this
        // or a deeper level return it.
        return unmanagedObject;
    }

    // Wraps an existing row in a new proxy instance.
    private static MessageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Uses the schema's column info for Message2, with defaults refused and no excluded
        // fields. The context is set, the proxy is constructed while it is in place, and the
        // context is cleared.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.Message2.class), false, Collections.<String>emptyList());
        MessageRealmProxy obj = new MessageRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject. All eleven columns,
     * including the author link and the three lists, are collected in one OsObjectBuilder, and
     * updateExistingObject writes them. Nested objects always go through copyOrUpdate with update
     * true, whatever the caller passed.
     */
    static com.solnotor.mywellness.v2.data.messenger.local.model.Message2 update(Realm realm, MessageColumnInfo columnInfo, com.solnotor.mywellness.v2.data.messenger.local.model.Message2 realmObject, com.solnotor.mywellness.v2.data.messenger.local.model.Message2 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.solnotor.mywellness.v2.data.messenger.local.model.Message2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.idIndex, ((MessageRealmInterface) newObject).getId());
        builder.addString(columnInfo.textIndex, ((MessageRealmInterface) newObject).getText());
        builder.addDate(columnInfo.sentOnIndex, ((MessageRealmInterface) newObject).getSentOn());

        com.solnotor.mywellness.v2.data.messenger.local.model.User2 authorObj = ((MessageRealmInterface) newObject).getAuthor();
        if (authorObj == null) {
            // A null author is written as a null link, which clears any existing author.
            builder.addNull(columnInfo.authorIndex);
        } else {
            // A nested object found in cache is reused as the managed object to link, so it is not
            // copied again.
            com.solnotor.mywellness.v2.data.messenger.local.model.User2 cacheauthor = (com.solnotor.mywellness.v2.data.messenger.local.model.User2) cache.get(authorObj);
            if (cacheauthor != null) {
                builder.addObject(columnInfo.authorIndex, cacheauthor);
            } else {
                builder.addObject(columnInfo.authorIndex, UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.User2.class), authorObj, true, cache, flags));
            }
        }

        RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> extDataList = ((MessageRealmInterface) newObject).getExtData();
        if (extDataList != null) {
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData> extDataRealmList = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData>();
            for (int i = 0; i < extDataList.size(); i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData extDataItem = extDataList.get(i);
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData cacheextData = (com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData) cache.get(extDataItem);
                if (cacheextData != null) {
                    extDataRealmList.add(cacheextData);
                } else {
                    extDataRealmList.add(MessengerExtDataRealmProxy.copyOrUpdate(realm, (MessengerExtDataRealmProxy.MessengerExtDataColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData.class), extDataItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.extDataIndex, extDataRealmList);
        } else {
            // A null source list is written as an empty list, so the update clears the stored
            // links instead of keeping them.
            builder.addObjectList(columnInfo.extDataIndex, new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData>());
        }

        RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> readByList = ((MessageRealmInterface) newObject).getReadBy();
        if (readByList != null) {
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString> readByRealmList = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString>();
            for (int i = 0; i < readByList.size(); i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString readByItem = readByList.get(i);
                com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString cachereadBy = (com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString) cache.get(readByItem);
                if (cachereadBy != null) {
                    readByRealmList.add(cachereadBy);
                } else {
                    readByRealmList.add(MessengerRealmStringRealmProxy.copyOrUpdate(realm, (MessengerRealmStringRealmProxy.MessengerRealmStringColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString.class), readByItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.readByIndex, readByRealmList);
        } else {
            builder.addObjectList(columnInfo.readByIndex, new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString>());
        }

        builder.addString(columnInfo.conversationIdIndex, ((MessageRealmInterface) newObject).getConversationId());
        RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> attachmentsList = ((MessageRealmInterface) newObject).getAttachments();
        if (attachmentsList != null) {
            RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2> attachmentsRealmList = new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2>();
            for (int i = 0; i < attachmentsList.size(); i++) {
                com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 attachmentsItem = attachmentsList.get(i);
                com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2 cacheattachments = (com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2) cache.get(attachmentsItem);
                if (cacheattachments != null) {
                    attachmentsRealmList.add(cacheattachments);
                } else {
                    attachmentsRealmList.add(AttachmentRealmProxy.copyOrUpdate(realm, (AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2.class), attachmentsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.attachmentsIndex, attachmentsRealmList);
        } else {
            builder.addObjectList(columnInfo.attachmentsIndex, new RealmList<com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2>());
        }

        builder.addInteger(columnInfo.stateIndex, ((MessageRealmInterface) newObject).get_state());
        builder.addString(columnInfo.typeIndex, ((MessageRealmInterface) newObject).getType());
        builder.addString(columnInfo.localIdIndex, ((MessageRealmInterface) newObject).getLocalId());
        // Writes the collected values into the existing row. realmObject reads that row, so the
        // object returned carries the new values.
        builder.updateExistingObject();
        return realmObject;
    }

}
