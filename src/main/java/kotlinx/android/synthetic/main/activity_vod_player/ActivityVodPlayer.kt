/*
 * Both getters look their id up again on every read and assert non-null, throwing when the
 * activity shows another layout.
 */
package kotlinx.android.synthetic.main.activity_vod_player

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/activity_vod_player, found by id in the activity they are asked on.

val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

val Activity.loading_view: View
    get() = findViewById<View>(R.id.loading_view)!!
