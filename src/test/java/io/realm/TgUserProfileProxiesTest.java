/*
 * Stores user-profile objects through the module's storage and through a Realm opened on the same
 * file, then checks what the generated proxy classes hold: one row per logbook id, plan steps
 * copied to their own table and dropped from the plan's list on delete, and a repeated position
 * added only once.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileModulesRealm;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user-profile module's objects are stored and read through its generated proxies. */
@RunWith(RobolectricTestRunner.class)
public class TgUserProfileProxiesTest {

    private TgUserProfileStorage storage;
    private Realm realm;

    @Before
    public void setUp() {
        storage = TgUserProfileStorage.create(RuntimeEnvironment.getApplication());
        // Empties the stored data so counts below start from zero.
        storage.clearAll();
        // the storage's own file and module
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("tg_user_profile.realm").schemaVersion(1)
                .modules(new TgUserProfileModulesRealm()).build());
    }

    @After
    public void tearDown() {
        realm.close();
    }

    @Test
    public void logbookItemIsSavedAndReadBackThroughItsProxy() {
        storage.addLogbookItem(new ProfileRecord().setId("a1").setName("Run"));
        // Same id a1 a second time, so the row is replaced rather than added: one TrainingPlan,
        // carrying the later name.
        storage.addLogbookItem(new ProfileRecord().setId("a1").setName("Long run"));

        assertEquals(1, realm.where(TrainingPlan.class).count());
        TrainingPlan stored = realm.where(TrainingPlan.class).equalTo("planId", "a1").findFirst();
        // Objects read from Realm are instances of the generated proxy, not the plain model class.
        assertTrue(stored instanceof LogBookItemRealmProxy);
        assertEquals("a1", stored.realmGet$planId());
        assertEquals("Long run", storage.getLogbookItem("a1", "a1").getName());
    }

    @Test
    public void stepsOfAPlanAreCopiedIntoTheirOwnTableAndFollowDeletes() {
        TrainingPlan plan = new TrainingPlan();
        plan.assignPlanId("p1");
        plan.addStep(3);
        plan.addStep(5);
        // The whole test stays in one write transaction, since copyToRealm and deleteFromRealm
        // both need one.
        realm.beginTransaction();
        TrainingPlan stored = realm.copyToRealm(plan);
        assertEquals(2, realm.where(PlanStep.class).count());
        PlanStep first = (PlanStep) stored.realmGet$steps().get(0);
        assertTrue(first instanceof PlanStepRealmProxy);
        assertEquals(3, first.realmGet$stepIndex());

        // Deleting the managed step also removes it from the plan's list, leaving the step with
        // index 5 first.
        first.deleteFromRealm();
        assertEquals(1, stored.realmGet$steps().size());
        assertEquals(5, ((PlanStep) stored.realmGet$steps().get(0)).realmGet$stepIndex());
        realm.commitTransaction();
    }

    @Test
    public void aPositionIsAddedAsOneStepOnly() {
        TrainingPlan plan = new TrainingPlan();
        // An unmanaged plan: a second addStep with the same position leaves the list at one step.
        plan.addStep(3);
        plan.addStep(3);
        assertEquals(1, plan.realmGet$steps().size());
    }
}
