/*
 * Persists equipment data. Item records and per-item JSON detail live in a Realm database; tags,
 * last update time and search suggestions live in a private SharedPreferences file. Callers share
 * one instance from getInstance. Each Realm method opens its own Realm from
 * EquipmentModuleConfig.realmConfig, runs its query or transaction, closes it and logs the elapsed
 * seconds. Read methods copy records into plain TGGenericEquipmentItem objects before closing, so
 * callers get ordinary lists. markAsMine, markAsNotMine and clearOperation write levels 2, 1 and
 * 0, and getItemsToAdd and getItemsToDelete select records whose operation is 2 or 1.
 */
package com.solnotor.mywellness.equipment.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.solnotor.mywellness.workout.model2.EquipmentDetail;
import com.solnotor.mywellness.workout.model2.EquipmentSummary;
import com.solnotor.mywellness.equipment.EquipmentModuleConfig;
import com.solnotor.mywellness.equipment.model.EquipmentItem;
import com.solnotor.mywellness.equipment.model.EquipmentTag;
import com.solnotor.mywellness.data.workout.UsageContext;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGEquipmentTags;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.json.TagsJsonAdapter;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EquipmentDataStore {

    /**
     * Created lazily by getInstance, whose synchronized lock keeps two threads from building
     * separate copies.
     */
    private static EquipmentDataStore instance;
    private Context appContext;
    private SharedPreferences preferences;

    public EquipmentDataStore(Context appContext) {
        this.appContext = appContext;
        preferences = this.appContext.getSharedPreferences("tg_equipment_data_store", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context is kept for the life of the process; later calls ignore their
     * argument.
     */
    public static synchronized EquipmentDataStore getInstance(Context context) {
        if (instance == null){
            instance = new EquipmentDataStore(context);
        }

        return instance;
    }

    /**
     * Reads fields of a Realm-managed record, so it must run before the owning Realm is closed;
     * every caller in this class converts inside the open/close pair.
     */
    private TGGenericEquipmentItem toTgEquipmentItem(EquipmentItem equipmentItem){
        TGGenericEquipmentItem item = new TGGenericEquipmentItem();
        item.setName(equipmentItem.readLabel());
        item.setTypeCode(equipmentItem.readPosition());
        item.setOrder(equipmentItem.readCount());
        item.setSerialNumber(equipmentItem.readTitle());
        item.setImageUrl(equipmentItem.readDescription());
        item.setDescription(equipmentItem.readImageUrl());
        item.setCategory(equipmentItem.readThumbnailUrl());
        item.setEnabled(equipmentItem.readEnabled());
        item.setVisible(equipmentItem.readVisible());
        return item;
    }

    /**
     * Gson serializes the detail's fields by reflection.
     */
    private String toJson(EquipmentDetail equipmentItem) throws IOException {
        Gson tGConverter = new Gson();
        return tGConverter.toJson(equipmentItem);
    }

    /**
     * Turns the string into UTF-8 bytes and reads them back as a stream, because TagsJsonAdapter
     * consumes a JsonReader.
     */
    private TGEquipmentTags parseTags(String jsonTags) throws IOException {
        ByteArrayInputStream bis = new ByteArrayInputStream(jsonTags.getBytes("UTF-8"));
        JsonReader jsonReader = new JsonReader(new InputStreamReader(bis, "UTF-8"));
        TGEquipmentTags tags;
        tags = TagsJsonAdapter.read(jsonReader);
        jsonReader.close();
        return tags;
    }

    /**
     * Writes into an in-memory buffer. Closing the writer flushes the OutputStreamWriter before
     * the bytes are read; without that the returned string could be cut short.
     */
    private String serializeTags(TGEquipmentTags tags) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(byteArrayOutputStream, "UTF-8"));
        TagsJsonAdapter.write(tags, jsonWriter);
        jsonWriter.close();
        return new String(byteArrayOutputStream.toByteArray(), "UTF-8");
    }

    /**
     * Stores the equipment detail as JSON, keyed by its equipment id.
     * @param equipmentItem the equipment detail to store.
     */
    public void addDisplayData(EquipmentDetail equipmentItem) {
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance( EquipmentModuleConfig.realmConfig);
        try {

            // Stored as a tag record named by the equipment id with the JSON as its value.
            // insertOrUpdate overwrites an earlier record for the same key instead of adding a
            // second.
            EquipmentTag equipmentTag = new EquipmentTag();
            equipmentTag.assignName(equipmentItem.getEquipmentId());
            equipmentTag.assignValue(toJson(equipmentItem));
            realm.beginTransaction();
            realm.insertOrUpdate(equipmentTag);
            realm.commitTransaction();
            realm.close();
            Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> addEquipmentDisplayData: " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
        } catch (IOException e) {
            e.printStackTrace();
            realm.close();
            Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> addMyEquipmentItem: Exception " + e.getMessage());
        }

    }

    /**
     * Adds or updates an equipment item.
     * @param equipmentItem the new equipment item.
     */
    public void saveEquipmentItem(EquipmentSummary equipmentItem) {
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance( EquipmentModuleConfig.realmConfig);
        // The lookup and the writes share one transaction, so the read-then-update happens
        // atomically.
        realm.beginTransaction();

        RealmQuery<EquipmentItem> query = realm.where(EquipmentItem.class);
        query.equalTo("id", equipmentItem.getId());
        EquipmentItem itemInDB = query.findFirst();
        // A new record starts unselected at level 0 and takes the summary id as its label. An
        // existing record keeps its selected flag and level, and only its descriptive fields are
        // refreshed.
        if(itemInDB == null){
            itemInDB = new EquipmentItem();
            itemInDB.writeSelected(false);
            itemInDB.writeLabel(equipmentItem.getId());
            itemInDB.writeLevel(0);
        }
        itemInDB.writePosition(equipmentItem.getNAttr());
        // A null equipment label is stored as 0, since unboxing null would throw.
        itemInDB.writeCount(equipmentItem.getEquipmentLabel() == null ? 0 : equipmentItem.getEquipmentLabel());
        itemInDB.writeTitle(equipmentItem.getEquipmentTypeName());
        itemInDB.writeDescription(equipmentItem.getName());
        itemInDB.writeImageUrl(equipmentItem.getPictureThumbUrl());
        itemInDB.writeThumbnailUrl(equipmentItem.getPictureUrl());
        itemInDB.writeEnabled(equipmentItem.getIsInFacility());
        // Precondition: the usage type must be non-null, or toString throws inside the open
        // transaction.
        itemInDB.writeSubtitle(equipmentItem.getUsageType().toString());
        itemInDB.writeVisible(equipmentItem.getAddWithUsingQr());


        // insertOrUpdate accepts both the new unmanaged object and an already managed record found
        // by the query.
        realm.insertOrUpdate(itemInDB);
        realm.commitTransaction();
        realm.close();
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> addEquipmentItem: " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
    }

    /**
     * Saves an equipment item as one of my items, replacing any stored copy.
     * @param equipmentItem the new equipment item to add in my items.
     */
    public void saveAsMine(EquipmentSummary equipmentItem) {
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance(EquipmentModuleConfig.realmConfig);
        realm.beginTransaction();

        RealmQuery<EquipmentItem> query = realm.where(EquipmentItem.class);
        query.equalTo("id", equipmentItem.getId());
        EquipmentItem itemInDB = query.findFirst();
        // The matched record is deleted and rebuilt, so unlike saveEquipmentItem, any earlier
        // selected flag and level are replaced by selected true and level 0.
        if(itemInDB != null){
            itemInDB.deleteFromRealm();
        }

        EquipmentItem item = new EquipmentItem();
        item.writeLabel(equipmentItem.getId());
        item.writePosition(equipmentItem.getNAttr());
        item.writeCount((equipmentItem.getEquipmentLabel() == null) ? 0 : equipmentItem.getEquipmentLabel());
        item.writeTitle(equipmentItem.getEquipmentTypeName());
        item.writeDescription(equipmentItem.getName());
        item.writeImageUrl(equipmentItem.getPictureThumbUrl());
        item.writeThumbnailUrl(equipmentItem.getPictureUrl());
        item.writeEnabled(equipmentItem.getIsInFacility());
        item.writeSubtitle(equipmentItem.getUsageType().toString());
        item.writeVisible(equipmentItem.getAddWithUsingQr());
        item.writeSelected(true);
        item.writeLevel(0);
        realm.copyToRealm(item);
        realm.commitTransaction();
        realm.close();
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> addTgEquipmentItemAsMine: " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
    }

    /**
     * Return all equipment item.
     * @return the equipment item that matched filters.
     */
    public List<TGGenericEquipmentItem> getEquipmentItems(String searchText, List<UsageContext> categories) {
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance( EquipmentModuleConfig.realmConfig);
        RealmQuery<EquipmentItem> query = realm.where(EquipmentItem.class);

        // Categories are ORed inside a group. For example, [Professional, RehabAndPrevention]
        // becomes (usageType = Professional OR usageType = RehabAndPrevention). A null or empty
        // list adds no category filter.
        if (categories != null && categories.size() > 0) {
            query.beginGroup();
            query.equalTo("usageType", categories.get(0).toString());
            for (int i = 1; i < categories.size(); i++) {
                query.or();
                query.equalTo("usageType", categories.get(i).toString());
            }
            query.endGroup();
        }

        // The text group is ANDed with the category group and matches a case-insensitive substring
        // of either name or equipmentTypeName.
        if (searchText != null) {
            query.beginGroup();
            query.contains("name", searchText, Case.INSENSITIVE);
            query.or();
            query.contains("equipmentTypeName", searchText, Case.INSENSITIVE);
            query.endGroup();
        }

        RealmResults<EquipmentItem> itemInDB = query.findAll();
        List<TGGenericEquipmentItem> result = new ArrayList<>();
        if (itemInDB != null){
            // Converted while the Realm is still open; the records become unreadable after close.
            for (EquipmentItem e : itemInDB) {
                result.add(toTgEquipmentItem(e));
            }
        }
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> getAllEquipmentItem #" +result.size()+": " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
        realm.close();
        return result;
    }

    /**
     * Return all saved my equipment item.
     * @return the my equipment item.
     */
    public List<TGGenericEquipmentItem> getMyEquipmentItems() {
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance(EquipmentModuleConfig.realmConfig);
        RealmQuery<EquipmentItem> query = realm.where(EquipmentItem.class);
        // Filters on the isMine field, independent of any search text or usage type.
        query.equalTo("isMine", true);
        RealmResults<EquipmentItem> itemInDB = query.findAll();
        List<TGGenericEquipmentItem> list = new ArrayList<>();
        if (itemInDB != null){
            for (EquipmentItem e : itemInDB) {
                list.add(toTgEquipmentItem(e));
            }
        }
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> getAllMyEquipmentItem #" +itemInDB.size()+": " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
        realm.close();
        return list;
    }

    /**
     * Return all saved my added equipment item in local database.
     * @return the my equipment item.
     */
    public List<TGGenericEquipmentItem> getItemsToAdd() {
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance( EquipmentModuleConfig.realmConfig);
        RealmQuery<EquipmentItem> query = realm.where(EquipmentItem.class);
        // operation 2: added as mine
        query.equalTo("operation", 2);
        // Together with getItemsToDelete, this reads the pending changes to the user's items.
        RealmResults<EquipmentItem> itemInDB = query.findAll();
        List<TGGenericEquipmentItem> list = new ArrayList<>();
        if (itemInDB != null){
            for (EquipmentItem e : itemInDB) {
                list.add(toTgEquipmentItem(e));
            }
        }
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> getAllMyEquipmentItemToAdd #" +list.size()+": " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
        realm.close();
        return list;

    }

    /**
     * Return all saved my deleted equipment item.
     * @return the my deleted equipment item.
     */
    public List<TGGenericEquipmentItem> getItemsToDelete() {
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance( EquipmentModuleConfig.realmConfig);
        RealmQuery<EquipmentItem> query = realm.where(EquipmentItem.class);
        // operation 1: removed from mine
        query.equalTo("operation", 1);
        RealmResults<EquipmentItem> itemInDB = query.findAll();
        List<TGGenericEquipmentItem> list = new ArrayList<>();
        if (itemInDB != null){
            for (EquipmentItem e : itemInDB) {
                list.add(toTgEquipmentItem(e));
            }
        }
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> getAllMyEquipmentItemToDelete #" +list.size()+": " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
        realm.close();
        return list;
    }

    /**
     * Returns the label of the first record whose nAttr equals the code, or null if none matches;
     * the Realm is closed on both paths.
     */
    public String getEquipmentIdByCode(Integer equipmentCode){
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance( EquipmentModuleConfig.realmConfig);
        RealmQuery<EquipmentItem> query = realm.where(EquipmentItem.class);
        query.equalTo("nAttr",  equipmentCode);
        EquipmentItem equipmentItem = query.findFirst();
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> getEquipmentIdFromEquipmentCode " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
        if(equipmentItem == null){
            realm.close();
            return null;
        }
        // Read into a local before close, because the managed record cannot be read afterwards.
        String id = equipmentItem.readLabel();
        realm.close();
        return id;

    }

    /**
     * Return all saved equipment tags.
     * @return the equipment tags.
     */
    public TGEquipmentTags getEquipmentTags() {
        try {
            // A missing key falls back to the given default. A parse IOException is printed and
            // turns into a null return, so callers must handle null.
            return parseTags(preferences.getString("key_equipment_tags", ""));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Return the last equipment update date as epoch time.
     * @return the last equipment update date as epoch time.
     */
    public long getLastUpdateTime() {
        // Returns 0 when no update time has been saved yet.
        return preferences.getLong("key_last_equipment_update", 0);
    }

    /**
     * Return the cached list of suggestions
     * @return the list of suggestions.
     */
    public String[] getSuggestions() {
        // Falls back to an empty set when nothing is saved, giving an empty array. toArray copies,
        // so callers cannot alter the stored set.
        Set<String> set = preferences.getStringSet("key_string_set_suggestion", new HashSet<String>());
        return set.toArray(new String[set.size()]);
    }

    /**
     * Indicates that the equipment item is in my items.
     * @param id the unique id of the equipment item.
     */
    public void markAsMine(String id) {
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance( EquipmentModuleConfig.realmConfig);
        // Precondition: a record with this id must exist, since the result is used without a null
        // check.
        RealmQuery<EquipmentItem> query = realm.where(EquipmentItem.class);
        query.equalTo("id", id);
        EquipmentItem itemInDB = query.findFirst();
        realm.beginTransaction();
        itemInDB.writeSelected(true);
        // Marks the record selected with level 2 in one committed transaction.
        itemInDB.writeLevel(2);
        realm.commitTransaction();
        realm.close();
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> markTgEquipmentItemAsMine: " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
    }

    /**
     * Indicates that the equipment item is not in my items.
     * @param id the unique id of the equipment item.
     */
    public void markAsNotMine(String id) {
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance( EquipmentModuleConfig.realmConfig );
        RealmQuery<EquipmentItem> query = realm.where(EquipmentItem.class);
        query.equalTo("id", id);
        EquipmentItem itemInDB = query.findFirst();
        realm.beginTransaction();
        itemInDB.writeSelected(false);
        // Deselects the record and writes level 1; the setters already change the managed record,
        // and insertOrUpdate writes the same values.
        itemInDB.writeLevel(1);
        realm.insertOrUpdate(itemInDB);
        realm.commitTransaction();
        realm.close();
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> markTgEquipmentItemAsNotMine: " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
    }

    /**
     * Clears any pending operation on the equipment item.
     * @param id the unique id of the equipment item.
     */
    public void clearOperation(String id) {
        long start = System.currentTimeMillis();
        Realm realm = Realm.getInstance( EquipmentModuleConfig.realmConfig );
        RealmQuery<EquipmentItem> query = realm.where(EquipmentItem.class);
        query.equalTo("id", id);
        EquipmentItem itemInDB = query.findFirst();
        realm.beginTransaction();
        // Resets only the level to 0; the selected flag keeps whatever markAsMine or markAsNotMine
        // last wrote.
        itemInDB.writeLevel(0);
        realm.insertOrUpdate(itemInDB);
        realm.commitTransaction();
        realm.close();
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> markTgEquipmentItemOpNull: " + (System.currentTimeMillis() - start) / 1000.0f + " [sec]");
    }


    /**
     * Save all equipment tags.
     * @param equipmentTags The tags to be saved.
     */
    public void saveEquipmentTags(TGEquipmentTags equipmentTags) {

        try {
            // commit writes synchronously on the calling thread. If serializing fails, nothing is
            // written and the previously stored tags stay.
            preferences.edit().putString("key_equipment_tags", serializeTags(equipmentTags)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Save the last equipment update time as epoch date.
     * @param lastUpdateTime the last equipment update time as epoch date.
     */
    public void saveLastUpdateTime(long lastUpdateTime) {
        // Written synchronously with commit, so a following getLastUpdateTime sees the new value.
        preferences.edit().putLong("key_last_equipment_update", lastUpdateTime).commit();
    }

    /**
     * Save the equipment suggestion.
     * @param suggestions the suggestions to save.
     */
    public void saveSuggestions(String[] suggestions) {
        // The set drops duplicates and order: ["a", "b", "a"] is stored as two entries, returned
        // later in no fixed order. The array must be non-null.
        Set<String> set = new HashSet<>(Arrays.asList(suggestions));
        preferences.edit().putStringSet("key_string_set_suggestion", set).commit();
    }

}
