/*
 * Opens the equipment module's Realm straight from EquipmentModuleConfig.realmConfig. setUp
 * deletes the file and opens a fresh instance, and tearDown closes it. The tests check three
 * things: that EquipmentDataStore writes come back as proxy rows and copyFromRealm gives plain
 * objects, how the primary key behaves inside a transaction that is then rolled back, and that
 * adding the same display data twice leaves a single tag.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.solnotor.mywellness.equipment.model.EquipmentItem;
import com.solnotor.mywellness.equipment.model.EquipmentTag;
import com.solnotor.mywellness.equipment.storage.EquipmentDataStore;
import com.solnotor.mywellness.equipment.storage.EquipmentDataStoreTest;
import com.solnotor.mywellness.equipment.EquipmentModuleConfig;
import com.solnotor.mywellness.workout.model2.EquipmentDetail;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The equipment module's objects are stored and read through its generated proxies (EquipmentItemRealmProxy, EquipmentDisplayRealmProxy). */
@RunWith(RobolectricTestRunner.class)
public class EquipmentModuleProxiesTest {

    private Realm realm;

    @Before
    public void setUp() {
        // Realm refuses to delete a file with open instances, so closing in tearDown is what lets
        // the next test start from an empty file.
        Realm.deleteRealm(EquipmentModuleConfig.realmConfig);
        realm = Realm.getInstance(EquipmentModuleConfig.realmConfig);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private static EquipmentItem item(String id, String title) {
        EquipmentItem item = new EquipmentItem();
        item.writeLabel(id);
        item.writeTitle(title);
        return item;
    }

    @Test
    public void storeSavesAndReadsBackThroughTheProxy() {
        EquipmentDataStore store = EquipmentDataStore.getInstance(RuntimeEnvironment.getApplication());
        // The summary helper from EquipmentDataStoreTest supplies the id, description, position
        // code and a fourth value.
        store.saveEquipmentItem(EquipmentDataStoreTest.summary("e1", "Bike One", 7, "Home"));

        EquipmentItem stored = realm.where(EquipmentItem.class).equalTo("id", "e1").findFirst();
        assertTrue(stored instanceof EquipmentItemRealmProxy);
        assertEquals("Bike One", stored.readDescription());
        assertEquals(7, stored.readPosition());
        // Position 7 also works as a lookup code that leads back to the same id.
        assertEquals("e1", store.getEquipmentIdByCode(7));

        EquipmentItem copy = realm.copyFromRealm(stored);
        // copyFromRealm returns a detached object that is no longer a proxy but keeps the values
        // the store wrote.
        assertFalse(copy instanceof RealmObjectProxy);
        assertEquals("Bike", copy.readTitle());
    }

    @Test
    public void primaryKeyUpdatesInPlaceAndRejectsDuplicatesAndChanges() {
        realm.beginTransaction();
        realm.copyToRealm(item("e1", "Bike"));
        // copyToRealmOrUpdate with an existing label overwrites that row in place, so the count
        // stays 1 and the title changes.
        realm.copyToRealmOrUpdate(item("e1", "Rower"));
        assertEquals(1, realm.where(EquipmentItem.class).count());
        EquipmentItem stored = realm.where(EquipmentItem.class).findFirst();
        assertEquals("Rower", stored.readTitle());
        try {
            // A plain copyToRealm with a stored primary key throws a RealmException instead of
            // adding a second row.
            realm.copyToRealm(item("e1", "Other"));
            fail("a second row with a stored primary key");
        } catch (RealmException expected) {
        }
        try {
            // Changing the primary key of a managed object throws as well.
            stored.writeLabel("e2");
            fail("the primary key of a stored item changed");
        } catch (RealmException expected) {
        }
        // Cancelling rolls back every write in the transaction, so the table ends up empty again.
        realm.cancelTransaction();
        assertEquals(0, realm.where(EquipmentItem.class).count());
    }

    @Test
    public void displayDataForTheSameEquipmentReplacesItsTag() {
        EquipmentDataStore store = EquipmentDataStore.getInstance(RuntimeEnvironment.getApplication());
        EquipmentDetail detail = new Gson().fromJson("{\"equipmentId\":\"e1\",\"name\":\"Bike\"}", EquipmentDetail.class);
        store.addDisplayData(detail);
        // The same detail is added twice to show that the second call replaces the first.
        store.addDisplayData(detail);

        assertEquals(1, realm.where(EquipmentTag.class).count());
        EquipmentTag tag = realm.where(EquipmentTag.class).findFirst();
        assertTrue(tag instanceof EquipmentDisplayRealmProxy);
        // The tag's name field holds the equipment id.
        assertEquals("e1", tag.realmGet$name());
    }
}
