/*
 * Exercises EquipmentDataStore over its Realm database. It covers saving and updating equipment by
 * id, lookup by code, and search with a usage filter. It also covers the pending add and delete
 * queues that mark and unmark an item as the user's own. Each test starts from an empty database
 * and works through the one store instance.
 */
package com.solnotor.mywellness.equipment.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solnotor.mywellness.data.workout.UsageContext;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;
import com.solnotor.mywellness.equipment.EquipmentModuleConfig;
import com.solnotor.mywellness.workout.model2.EquipmentSummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class EquipmentDataStoreTest {

    private EquipmentDataStore store;

    @Before
    public void setUp() {
        // the Application has run EquipmentModuleConfig.init
        Realm.deleteRealm(EquipmentModuleConfig.realmConfig);
        store = EquipmentDataStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an EquipmentSummary through Gson from JSON text. The arguments are inserted
     * unescaped, so they must not contain quotes. code becomes nAttr, the value that
     * getEquipmentIdByCode searches.
     */
    public static EquipmentSummary summary(String id, String name, int code, String usage) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"nAttr\":" + code
                + ",\"equipmentTypeName\":\"Bike\",\"usageType\":\"" + usage
                + "\",\"isInFacility\":true,\"addWithUsingQr\":false}", EquipmentSummary.class);
    }

    @Test
    public void itemIsSavedReadBackUpdatedQueuedAndReplaced() {
        store.saveEquipmentItem(summary("e1", "Bike One", 7, "Home"));
        store.saveEquipmentItem(summary("e2", "Rower", 8, "Professional"));

        List<TGGenericEquipmentItem> all = store.getEquipmentItems(null, null);
        assertEquals(2, all.size());
        assertEquals("e1", store.getEquipmentIdByCode(7));
        // search matches name or type, case-insensitive, ANDed with the usage filter
        assertEquals(1, store.getEquipmentItems("ROW", null).size());
        // Rower matches ROW, but its usage is Professional, so filtering to Home leaves none.
        assertEquals(0, store.getEquipmentItems("row", Collections.singletonList(UsageContext.Home)).size());

        // saving the same id again updates the row in place
        store.saveEquipmentItem(summary("e1", "Bike Two", 9, "Home"));
        assertEquals(2, store.getEquipmentItems(null, null).size());
        assertEquals("e1", store.getEquipmentIdByCode(9));
        // The old code 7 no longer finds e1 after the update to code 9.
        assertNull(store.getEquipmentIdByCode(7));

        // marking queues the item for the add sync, clearing takes it out
        store.markAsMine("e1");
        assertEquals(1, store.getMyEquipmentItems().size());
        // The queued entry reports the equipment id through getName, not the display name.
        assertEquals("e1", store.getItemsToAdd().get(0).getName());
        store.clearOperation("e1");
        assertTrue(store.getItemsToAdd().isEmpty());

        store.markAsNotMine("e1");
        // Unmarking queues a delete and removes the item from the user's equipment at once.
        assertEquals(1, store.getItemsToDelete().size());
        assertTrue(store.getMyEquipmentItems().isEmpty());

        // saveAsMine deletes the stored copy and writes a fresh one, with no pending operation
        store.saveAsMine(summary("e1", "Bike Three", 9, "Home"));
        // The total stays 2, so the replacement does not add a second e1.
        assertEquals(2, store.getEquipmentItems(null, null).size());
        assertEquals(1, store.getMyEquipmentItems().size());
        assertTrue(store.getItemsToDelete().isEmpty());
    }
}
