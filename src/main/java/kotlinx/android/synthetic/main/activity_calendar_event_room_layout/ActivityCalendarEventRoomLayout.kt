/*
 * Each getter runs findViewById on the activity at every read and asserts non-null, so it throws
 * when the content view has no such id, and casts to the declared type.
 */
package kotlinx.android.synthetic.main.activity_calendar_event_room_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import eu.acolombo.minimap.MinimapView

// The views of layout/activity_calendar_event_room_layout, found by id in the activity they are asked on.

val Activity.layoutToolbar: FrameLayout
    get() = findViewById<FrameLayout>(R.id.layoutToolbar)!!

val Activity.TovToolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.TovToolbar)!!

/**
 * recycler_view and recycler_map are separate lookups; nothing in these getters connects the
 * MinimapView to the RecyclerView.
 */
val Activity.recycler_view: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recycler_view)!!

val Activity.recycler_map: MinimapView
    get() = findViewById<MinimapView>(R.id.recycler_map)!!

val Activity.pageLoading: MyWellnessLoadingView
    get() = findViewById<MyWellnessLoadingView>(R.id.pageLoading)!!

/**
 * Typed as LinearLayout, so the view under event_action must be a LinearLayout or a subclass, else
 * the cast fails on each read.
 */
val Activity.event_action: LinearLayout
    get() = findViewById<LinearLayout>(R.id.event_action)!!

val Activity.event_action_partecipants: TextView
    get() = findViewById<TextView>(R.id.event_action_partecipants)!!

val Activity.event_action_extra: TextView
    get() = findViewById<TextView>(R.id.event_action_extra)!!

val Activity.TovEventActionView: CalendarEventActionView
    get() = findViewById<CalendarEventActionView>(R.id.TovEventActionView)!!
