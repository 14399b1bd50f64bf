/*
 * Exercises the results store's logbook entries keyed by yyyyMMdd date and its saved ranges per
 * data type. The store runs over a Realm database that is wiped before each test, so results don't
 * depend on test order.
 */
package com.solnotor.mywellness.resultsdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.solnotor.mywellness.Application;
import com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultsStoreTest {

    private ResultsStore store;

    @Before
    public void setUp() {
        // Deleting the Realm file gives each test an empty store; the store is created only after
        // that.
        Realm.deleteRealm(Application.realmConfiguration);
        store = new ResultsStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logbookEntrySavedIsFoundByItsDate() {
        assertFalse(store.hasEntry(20261213));

        store.addLogbookEntry(20261213);

        assertTrue(store.hasEntry(20261213));
        assertFalse(store.hasEntry(20261214));
    }

    @Test
    public void secondEntryForTheSameDateReplacesTheFirst() {
        store.addLogbookEntry(20261213);
        store.addLogbookEntry(20261213);
        store.addLogbookEntry(20261214);

        Realm realm = Realm.getInstance(Application.realmConfiguration);
        try {
            // Three adds on two dates leave two records: a repeated date overwrites instead of
            // adding.
            assertEquals(2, realm.where(KeyedCounterRecord.class).count());
        } finally {
            realm.close();
        }
    }

    @Test
    public void rangeIsKeptPerDataTypeAndUnknownIsMinusOne() {
        store.saveRange(2, 10, 20);

        assertArrayEquals(new int[]{10, 20}, store.getRange(2));
        // -1 marks a type with no saved range; clearAll reports success and resets saved ranges
        // back to it.
        assertArrayEquals(new int[]{-1, -1}, store.getRange(3));
        assertTrue(store.clearAll());
        assertArrayEquals(new int[]{-1, -1}, store.getRange(2));
    }
}
