/*
 * Each getter repeats findViewById on the activity whenever it is read and asserts non-null,
 * throwing once the current content view lacks the id.
 */
package kotlinx.android.synthetic.main.activity_aspirational_map

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.AspirationMapView
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.DescriptionListView

// The views of layout/activity_aspirational_map, found by id in the activity they are asked on.

val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

/**
 * The type argument fixes the cast, so the view under this id must be an AspirationMapView or a
 * subclass of it.
 */
val Activity.aspirationMapView: AspirationMapView
    get() = findViewById<AspirationMapView>(R.id.aspirationMapView)!!

val Activity.textLastUpdate: TextView
    get() = findViewById<TextView>(R.id.textLastUpdate)!!

val Activity.descriptionView: DescriptionListView
    get() = findViewById<DescriptionListView>(R.id.descriptionView)!!
