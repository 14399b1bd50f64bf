/*
 * Checks that InterfaceRegistry builds the logout implementation on first request, returns that
 * same instance afterwards, and builds a new one once the entry is cleared. tearDown clears the
 * whole registry so cached instances do not carry over into other tests.
 */
package com.solnotor.mywellness.v2.utils.factory

import com.solnotor.mywellness.v2.features.auth.logout.data.DefaultLogout
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InterfaceRegistryTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = InterfaceRegistry.clear()

    @Test
    fun theImplementationNamedBySettingIsHandedOutAndKeptUntilCleared() {
        val logout = InterfaceRegistry.getLogoutInterface(context)
        assertTrue(logout is DefaultLogout)
        assertSame(logout, InterfaceRegistry.getLogoutInterface(context))

        InterfaceRegistry.clearLogoutInterface()
        assertNotSame(logout, InterfaceRegistry.getLogoutInterface(context))
    }
}
