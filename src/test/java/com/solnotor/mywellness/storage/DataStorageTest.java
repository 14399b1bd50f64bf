/*
 * Checks the challenge cache in DataStorage: saving a list, looking items up by id, replacing the
 * list, clearing it, and limiting the list of closed challenges. The storage is a process-wide
 * instance, so setUp wipes it before each test. Model objects are built by Gson from small JSON
 * strings holding only the fields under test.
 */
package com.solnotor.mywellness.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.ChallengeDefinition;
import com.solnotor.mywellness.challenge.model.UserChallengeRanking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataStorageTest {

    private final Gson gson = new Gson();
    private DataStorage storage;

    @Before
    public void setUp() {
        // The same instance is returned on every call, so clearAll keeps data from leaking between
        // tests.
        storage = DataStorage.getInstance(RuntimeEnvironment.getApplication());
        storage.clearAll();
    }

    /**
     * Only id and name are set. Every other field keeps its Gson default.
     */
    private ChallengeDefinition challenge(String id, String name) {
        return gson.fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\"}", ChallengeDefinition.class);
    }

    @Test
    public void challengesAreSavedReadBackReplacedAndCleared() {
        assertFalse(storage.hasCachedData());
        storage.setChallenges(Arrays.asList(challenge("c1", "Steps"), challenge("c2", "Rowing")));

        assertEquals(2, storage.getChallenges().size());
        assertEquals("Rowing", storage.getChallenge("c2").getName());

        // Setting a new list replaces the old one rather than merging with it, which is why c1 is
        // gone afterwards.
        storage.setChallenges(Collections.singletonList(challenge("c2", "Rowing week")));
        List<ChallengeDefinition> stored = storage.getChallenges();
        assertEquals(1, stored.size());
        assertEquals("Rowing week", stored.get(0).getName());
        assertNull(storage.getChallenge("c1"));

        storage.clearCachedData();
        assertFalse(storage.hasCachedData());
        assertTrue(storage.getChallenges().isEmpty());
    }

    @Test
    public void closedChallengeIsFoundByIdAndLimitIsApplied() {
        UserChallengeRanking first = gson.fromJson("{\"id\":\"r1\"}", UserChallengeRanking.class);
        UserChallengeRanking second = gson.fromJson("{\"id\":\"r2\"}", UserChallengeRanking.class);
        storage.setClosedChallenges(Arrays.asList(first, second));

        assertEquals("r2", storage.getClosedChallenge("r2").getId());
        // A limit of 1 returns one entry, and a null limit returns all of them.
        assertEquals(1, storage.getClosedChallenges(1).size());
        assertEquals(2, storage.getClosedChallenges(null).size());
    }
}
