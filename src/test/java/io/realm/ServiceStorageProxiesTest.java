/*
 * Checks that the services store writes services and staff as Realm rows and reads them back
 * through their generated proxies. It also checks update, replace and clear. Staff live in Trainer
 * rows and services in MemberProfile rows, with fields reused for other meanings, as the helper
 * below describes. To check the proxy classes, the test opens the store's own Realm file directly,
 * using a configuration rebuilt from the store's private module.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnotor.mywellness.v2.data.services.local.ServiceStorage;
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile;
import com.solnotor.mywellness.v2.data.services.local.model.NamedKey;
import com.solnotor.mywellness.v2.data.services.local.model.Trainer;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The services store's objects are rows written and read through the generated proxies (ServiceStaffRealmProxy, ServiceDetailsRealmProxy, ServiceAvailabilityRealmProxy, ServiceProductGroupRealmProxy, ServiceStringRealmProxy). */
@RunWith(RobolectricTestRunner.class)
public class ServiceStorageProxiesTest {

    private final ServiceStorage storage = new ServiceStorage();

    @Before
    public void setUp() throws Exception {
        // Deleting the file gives each run an empty store. Realm refuses to delete a file while an
        // instance of it is still open, so every instance opened here is closed.
        Realm.deleteRealm(configuration());
    }

    // the mapping stores the service id in firstName, the staff id in bio, the facility id in lastName
    private static Trainer staff(String staffId, String fullName) {
        Trainer trainer = new Trainer();
        // The id joins the staff id and the service id, so staff "a" becomes "a_svc": one row per
        // staff member per service.
        trainer.setId(staffId + "_svc");
        trainer.setFirstName("svc");
        trainer.setBio(staffId);
        trainer.setLastName("f1");
        // The city field carries the full name, which the later reads compare.
        trainer.setCity(fullName);
        trainer.setSkills(Arrays.asList("yoga", "pilates"));
        return trainer;
    }

    @Test
    public void servicesAndStaffAreRowsSavedReadUpdatedAndDeleted() throws Exception {
        MemberProfile service = new MemberProfile();
        service.setId("s1");
        service.setName("f1");
        service.setEmail("Boxing");
        service.setLevel(45);
        service.setActive(true);
        service.getEntries().add(new NamedKey("Gold", "g"));
        storage.saveService(service);
        Date day = new Date(1773144000000L);
        Trainer ann = staff("a", "Ann");
        ann.setAvailableDates(Collections.singletonList(day));
        storage.saveStaff(ann);

        // Try-with-resources closes this instance so the next deleteRealm is not blocked.
        try (Realm realm = Realm.getInstance(configuration())) {
            assertTrue(realm.where(Trainer.class).findFirst() instanceof ServiceStaffRealmProxy);
            assertTrue(realm.where(MemberProfile.class).findFirst().getEntries().get(0) instanceof ServiceProductGroupRealmProxy);
        }
        MemberProfile readService = storage.findService("s1");
        assertEquals("Boxing", readService.getEmail());
        assertEquals(45, readService.getLevel());
        assertTrue(readService.getActive());
        assertEquals("Gold", readService.getEntries().get(0).getName());
        // The arguments are facility, service and staff id, matching lastName "f1", firstName
        // "svc" and bio "a".
        Trainer readAnn = storage.findStaffMember("f1", "svc", "a");
        assertEquals("Ann", readAnn.getCity());
        assertEquals(Arrays.asList("yoga", "pilates"), readAnn.getSkills());
        assertTrue(readAnn.isAvailableOn(day));

        // updates: a refreshed member keeps the dates already assigned to it; a service is overwritten by its id
        storage.upsertStaff("f1", "svc", staff("a", "Ann Lee"));
        Trainer updated = storage.findStaffMember("f1", "svc", "a");
        assertEquals("Ann Lee", updated.getCity());
        // The replacement object carries no dates, yet the day saved earlier is still reported.
        assertTrue(updated.isAvailableOn(day));
        service.setEmail("Kickboxing");
        storage.saveService(service);
        // Saving again with id "s1" replaced the row, so the single service listed has the new
        // email.
        assertEquals("Kickboxing", storage.listServices("f1", new String[] {"s1"}).get(0).getEmail());

        // An empty list leaves no staff for facility f1 and service svc.
        storage.replaceStaff("f1", "svc", Collections.<Trainer>emptyList());
        assertTrue(storage.listStaff("f1", "svc").isEmpty());
        storage.clearAll();
        assertNull(storage.findService("s1"));
    }

    /** The store's own configuration (its module class is private to ServiceStorage). */
    private static RealmConfiguration configuration() throws Exception {
        // The module is a private nested class, reached by its binary name with a "$" separator.
        Constructor<?> module = Class.forName(ServiceStorage.class.getName() + "$ServiceStorageRealm").getDeclaredConstructor();
        module.setAccessible(true);
        // The name and schema version must match the store's, so that the file deleted and opened
        // here is the one the store writes.
        return new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().modules(module.newInstance())
                .name("ServiceStorage").schemaVersion(1).build();
    }
}
