/*
 * Screen that inflates its layout, sets up and tints the toolbar, then places MeasuresFragment
 * into R.id.content.
 */
package com.solnotor.mywellness.myprogress.features

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.ids.ViewIds
import com.solnotor.mywellness.myprogress.features.measures.MeasuresFragment
import com.solnotor.mywellness.southpacifichealthclub.myprogress.R
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor

class MeasuresActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must come before the findViewById calls below, since the views exist only once the
		// layout is set.
		setContentView(R.layout.activity_measures)

		setupToolbar(
			findViewById(ViewIds.dismissButton),
			true,
			true,
			true
		)

		// Applied after setupToolbar, so the primary colour is the final background.
		findViewById<Toolbar>(ViewIds.dismissButton).setBackgroundColor(this.getPrimaryColor())

		if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
			// Added only on first creation; on recreation the restored fragment is kept as it
			// is.
			add(R.id.content, MeasuresFragment.newInstance())
			commit()
		}
	}
}
