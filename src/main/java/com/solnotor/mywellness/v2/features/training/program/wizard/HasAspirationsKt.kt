/*
 * Reports whether an aspiration summary holds a main or a secondary aspiration.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import com.solnotor.mywellness.aspiration.model.AspirationSummary

fun AspirationSummary.hasAspirations(): Boolean {
    return mainAspiration != null || secondaryAspiration != null
}
