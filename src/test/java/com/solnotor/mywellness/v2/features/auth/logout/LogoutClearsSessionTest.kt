/*
 * Stores a dismissed flag and a default shared preference, runs DefaultLogout.performLogout and
 * checks that both are gone and that the returned LiveData reports SUCCESS with true. The result
 * is observed forever, and the main looper is idled in a polling loop so that values posted from
 * background work reach the observer.
 */
package com.solnotor.mywellness.v2.features.auth.logout

import android.content.Context
import android.os.Looper
import androidx.preference.PreferenceManager
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.v2.features.auth.logout.data.DefaultLogout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogoutClearsSessionTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun logoutClearsTheStoredUserDataAndReportsSuccess() {
        DataStorage.getInstance(context).setDismissed("samsungConnect", true)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("mwc_pushnotification_classes", true).commit()

        val result = DefaultLogout().performLogout(context)
        var outcome: Resource<Boolean>? = null
        result.observeForever { outcome = it }
        // Polls for up to ten seconds. If nothing arrives, outcome stays null and the !! below
        // fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(LoadState.SUCCESS, outcome!!.status)
        assertTrue(outcome!!.data!!)
        assertFalse(DataStorage.getInstance(context).isDismissed("samsungConnect"))
        // The check uses contains, so the key must be removed: a key written back with any value
        // still fails.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("mwc_pushnotification_classes"))
    }
}
