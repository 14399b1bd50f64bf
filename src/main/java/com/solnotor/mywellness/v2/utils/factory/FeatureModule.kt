/*
 * Single entry point a feature must implement; onCreate is given a Context.
 */
package com.solnotor.mywellness.v2.utils.factory

import android.content.Context

/**
 * A feature implementation that InterfaceRegistry creates by class name and initialises once.
 */
interface FeatureModule {
    fun onCreate(context: Context)
}
