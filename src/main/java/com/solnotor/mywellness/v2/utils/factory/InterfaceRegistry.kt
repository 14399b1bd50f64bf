/*
 * Creates, caches and drops one implementation per feature interface, picking the concrete class
 * at run time from a string resource that holds its fully qualified class name. Each public get
 * method passes resolve its interface's class name as the cache key, plus its resource id. resolve
 * builds the instance by reflection on first use and calls onCreate once. The clear methods remove
 * one key or all of them, so the next get builds a new instance. Every caller shares the same map
 * through the companion object.
 */
package com.solnotor.mywellness.v2.utils.factory

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.auth.logout.data.LogoutInterface
import com.solnotor.mywellness.v2.features.classes.shared.data.CalendarEventInterface
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.services.book.data.ServiceBookingInterface
import com.solnotor.mywellness.v2.features.services.details.data.ServiceDetailsInterface
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface
import com.solnotor.mywellness.v2.features.thirdparties.apps.data.ThirdPartiesAppsInterface

class InterfaceRegistry {
    companion object factory {
        /**
         * Keys are the interfaces' JVM class names, so each interface maps to a separate cache
         * entry whatever class implements it.
         */
        private val homeInterfaceName: String = HomeInterface::class.java.name
        private val facilityAreaInterfaceName: String = FacilityAreaInterface::class.java.name
        private val myMovementInterfaceName: String = MyMovementInterface::class.java.name
        private val otherInterfaceName: String = OtherInterface::class.java.name
        private val facilityInterfaceName: String = FacilityInterface::class.java.name
        private val serviceDetailsInterfaceName: String = ServiceDetailsInterface::class.java.name
        private val serviceBookingInterfaceName: String = ServiceBookingInterface::class.java.name
        private val calendarEventInterfaceName: String = CalendarEventInterface::class.java.name
        private val splashInterfaceName: String = SplashInterface::class.java.name
        private val logoutInterfaceName: String = LogoutInterface::class.java.name
        private val thirdPartiesAppsInterfaceName: String = ThirdPartiesAppsInterface::class.java.name

        /**
         * One instance per key lives here until clearEntry or clear removes it; LinkedHashMap also
         * keeps the entries in insertion order.
         */
        private val registry: MutableMap<String, FeatureModule> = LinkedHashMap()

        /**
         * First call: reads the resource, instantiates the named class, caches it and calls
         * onCreate. A second call returns the same object without calling onCreate again.
         */
        fun getHomeInterface(context: Context): HomeInterface = resolve(
            context,
            homeInterfaceName,
            R.string.mywellness_factory_home_interface
        )

        /**
         * Only removes the cached entry; nothing is called on the dropped module, and a key not
         * present is a no-op.
         */
        fun clearHomeInterface() {
            clearEntry(homeInterfaceName)
        }

        fun getFacilityAreaInterface(context: Context): FacilityAreaInterface = resolve(
            context,
            facilityAreaInterfaceName,
            R.string.mywellness_factory_facility_area_interface
        )

        fun clearFacilityAreaInterface() {
            clearEntry(facilityAreaInterfaceName)
        }

        fun getMyMovementInterface(context: Context): MyMovementInterface = resolve(
            context,
            myMovementInterfaceName,
            R.string.mywellness_factory_mymovement_interface
        )

        fun clearMyMovementInterface() {
            clearEntry(myMovementInterfaceName)
        }

        fun getOtherInterface(context: Context): OtherInterface = resolve(
            context,
            otherInterfaceName,
            R.string.mywellness_factory_other_interface
        )

        fun clearOtherInterface() {
            clearEntry(otherInterfaceName)
        }

        fun getFacilityInterface(context: Context): FacilityInterface = resolve(
            context,
            facilityInterfaceName,
            R.string.mywellness_factory_facility_interface
        )

        fun clearFacilityInterface() {
            clearEntry(facilityInterfaceName)
        }

        fun getServiceDetailsInterface(context: Context): ServiceDetailsInterface = resolve(
            context,
            serviceDetailsInterfaceName,
            R.string.mywellness_factory_service_details_interface
        )

        fun clearServiceDetailsInterface() {
            clearEntry(serviceDetailsInterfaceName)
        }

        fun getServiceBookingInterface(context: Context): ServiceBookingInterface = resolve(
            context,
            serviceBookingInterfaceName,
            R.string.mywellness_factory_service_booking_interface
        )

        fun clearServiceBookingInterface() {
            clearEntry(serviceBookingInterfaceName)
        }

        fun getCalendarEventInterface(context: Context): CalendarEventInterface = resolve(
            context,
            calendarEventInterfaceName,
            R.string.mywellness_factory_calendar_event_interface
        )

        fun clearCalendarEventInterface() {
            clearEntry(calendarEventInterfaceName)
        }

        fun getSplashInterface(context: Context): SplashInterface = resolve(
            context,
            splashInterfaceName,
            R.string.mywellness_factory_splash_interface
        )

        fun clearSplashInterface() {
            clearEntry(splashInterfaceName)
        }

        fun getLogoutInterface(context: Context): LogoutInterface = resolve(
            context,
            logoutInterfaceName,
            R.string.mywellness_factory_logout_interface
        )

        fun clearLogoutInterface() {
            clearEntry(logoutInterfaceName)
        }

        fun getThirdPartiesAppsInterface(context: Context): ThirdPartiesAppsInterface = resolve(
            context,
            thirdPartiesAppsInterfaceName,
            R.string.mywellness_factory_third_parties_app_interface
        )

        fun clearThirdPartiesAppsInterface() {
            clearEntry(thirdPartiesAppsInterfaceName)
        }

        // Returns the cached implementation for the key, or instantiates the class named by
        // the string resource, caches it and initialises it
        @Suppress("UNCHECKED_CAST")
        private fun <T : FeatureModule> resolve(
            context: Context,
            key: String,
            resId: Int
        ): T {
            val instance: FeatureModule
            // A key present in the map always holds a module that has already been through the
            // else branch.
            if (registry.containsKey(key)) {
                instance = registry[key] as T
            } else {
                // Throws Resources.NotFoundException if the id is unknown; the name can differ per
                // resource configuration, which changes the class built.
                val qualifyName = context.getString(resId)
                instance = instantiate<T>(qualifyName)
                // The instance is cached before onCreate runs, so a get for the same key made
                // during onCreate returns this instance instead of building a second one.
                registry[key] = instance
                // onCreate receives the context of whichever caller first asked for this key, not
                // that of later callers.
                instance.onCreate(context)
            }
            // The casts to T above are unchecked, so a resource naming a class that does not
            // implement the requested interface fails with ClassCastException at the caller, not here.
            return instance
        }

        /**
         * Drops every cached module; the next get call of each builds a new one.
         */
        fun clear() {
            // Modules are removed without any teardown call; onCreate runs again on the new
            // instances built by later get calls.
            Log.d("ReflectionFactory", "clear all")
            registry.clear()
        }

        private fun clearEntry(key: String) {
            Log.d("ReflectionFactory", "clear $key")
            registry.remove(key)
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> instantiate(qualifyName: String): T {
            // Needs a public no-argument constructor; a wrong name throws ClassNotFoundException,
            // and a class that cannot be constructed throws InstantiationException or
            // IllegalAccessException.
            val type = Class.forName(qualifyName).newInstance()
            // T is erased at run time, so this cast checks nothing; any mismatch surfaces later at
            // the typed caller.
            return type as T
        }
    }
}
