/*
 * Runs the aspiration map screen under Robolectric. One test hands it a summary through
 * createIntent and checks the views it builds; the other starts it with a bare intent. The summary
 * is parsed from JSON, so its date goes through Gson in both directions.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Intent
import android.widget.TextView
import com.google.gson.Gson
import com.solnotor.mywellness.aspiration.model.AspirationSummary
import com.solnotor.mywellness.southpacifichealthclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AspirationMapActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun showsEachAspirationOfTheMapWithItsShare() {
        // The date is written in Gson's own default format so that the same Gson parses it back.
        // The second aspiration has no aspirationType, and the values 60 and 40 become the shares.
        val summary = Gson().fromJson(
            "{\"aspirations\":[" +
                "{\"name\":\"Power\",\"htmlColor\":\"#FFE5533D\",\"value\":60,\"aspirationType\":\"_Undefined\"}," +
                "{\"name\":\"Fun\",\"htmlColor\":\"#FF2E7D32\",\"value\":40}]," +
                "\"mainAspiration\":\"_Undefined\",\"lastUpdateDate\":" + Gson().toJson(Date(1_700_000_000_000)) + "}",
            AspirationSummary::class.java
        )
        val activity = Robolectric.buildActivity(
            AspirationMapActivity::class.java,
            AspirationMapActivity.createIntent(context, summary)
        ).setup().get()

        val map = activity.findViewById<AspirationMapView>(R.id.aspirationMapView)
        // There is one child view per aspiration. The label of the first is its name, two spaces,
        // and its value with a percent sign: Power and 60 give the text checked below.
        assertEquals(2, map.childCount)
        val first = (map.getChildAt(0) as AspirationView).getChildAt(0) as TextView
        assertEquals("Power  60%", first.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.textLastUpdate).text.isNotEmpty())
    }

    @Test
    fun closesWithoutAMap() {
        val activity = Robolectric.buildActivity(
            AspirationMapActivity::class.java,
            Intent(context, AspirationMapActivity::class.java)
        ).setup().get()

        // With no summary in the intent, the screen finishes during setup instead of drawing an
        // empty map.
        assertTrue(activity.isFinishing)
    }
}
