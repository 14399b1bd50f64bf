/*
 * Checks that the Realm module registers the flag payload record type. A configuration built with
 * only that module stores one record in a transaction and then finds it again by its uuid.
 */
package com.solnotor.mywellness.storage.realm;

import static org.junit.Assert.assertEquals;

import com.solnotor.mywellness.storage.realm.model.FlagPayloadRecord;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWellnessModulesRealmTest {

    @Test
    public void flagPayloadRecordIsStoredAndFoundThroughTheModule() {
        // Realm only accepts classes covered by the configured modules, so the insert and query
        // depend on the module listing this record type.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("modules.realm")
                .modules(new MyWellnessModulesRealm()).build());
        realm.beginTransaction();
        FlagPayloadRecord record = new FlagPayloadRecord();
        record.setUuid("a1");
        realm.insert(record);
        realm.commitTransaction();

        // count() returns a long, so the int literal is widened and assertEquals(long, long) is
        // used.
        assertEquals(1, realm.where(FlagPayloadRecord.class).equalTo("uuid", "a1").count());
        realm.close();
    }
}
