/*
 * Opens the add-activity screen for an activity id, taps its date field and checks that the date
 * sheet it shows lets the user pick a day in the previous year.
 */
package com.solnotor.mywellness.v2.features.user.activity.add

import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.DatePickerSheet
import com.solnotor.mywellness.southpacifichealthclub.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AddActivityActivityTest {

    @Test
    fun theDatePickerOffersEarlierDays() {
        val intent = AddActivityActivity.createIntent(RuntimeEnvironment.getApplication(), "a1")
        val activity = Robolectric.buildActivity(AddActivityActivity::class.java, intent).setup().get()

        activity.findViewById<AddActivityView>(R.id.activityDate).performClick()

        val sheet = ShadowDialog.getLatestDialog() as DatePickerSheet
        // One less than the current year, as text, since the sheet's section values are strings.
        val lastYear = (Calendar.getInstance()[Calendar.YEAR] - 1).toString()
        assertTrue(sheet.sections.any { lastYear in it.getValues() })
    }
}
