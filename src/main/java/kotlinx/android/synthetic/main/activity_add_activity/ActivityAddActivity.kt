/*
 * Every getter here calls findViewById on the activity at each read, with no caching, and asserts
 * non-null, so reading one before setContentView or on an activity whose layout lacks the id
 * throws NullPointerException, and a view of another class under that id fails the cast.
 */
package kotlinx.android.synthetic.main.activity_add_activity

import android.app.Activity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityView

// The views of layout/activity_add_activity, found by id in the activity they are asked on.

val Activity.swipeRefresh: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!

val Activity.appBar: AppBarLayout
    get() = findViewById<AppBarLayout>(R.id.appBar)!!

val Activity.collapsingToolbar: CollapsingToolbarLayout
    get() = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)!!

val Activity.imageBackground: ImageView
    get() = findViewById<ImageView>(R.id.imageBackground)!!

val Activity.textTitle: MyWellnessTextView
    get() = findViewById<MyWellnessTextView>(R.id.textTitle)!!

/**
 * Other layout packages also declare Activity.toolbar, all reading the same R.id.toolbar, so the
 * import chosen decides only which declaration compiles.
 */
val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

/**
 * The five AddActivityView getters from here on differ only in id, so two swapped ids still
 * compile and show the wrong rows.
 */
val Activity.activityDate: AddActivityView
    get() = findViewById<AddActivityView>(R.id.activityDate)!!

val Activity.activityTime: AddActivityView
    get() = findViewById<AddActivityView>(R.id.activityTime)!!

val Activity.activityLocation: AddActivityView
    get() = findViewById<AddActivityView>(R.id.activityLocation)!!

val Activity.activityDuration: AddActivityView
    get() = findViewById<AddActivityView>(R.id.activityDuration)!!

val Activity.activityDistance: AddActivityView
    get() = findViewById<AddActivityView>(R.id.activityDistance)!!

val Activity.buttonAdd: RoundButton
    get() = findViewById<RoundButton>(R.id.buttonAdd)!!
