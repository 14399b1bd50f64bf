/*
 * Each getter repeats findViewById on the activity at every read and asserts non-null, so a
 * missing id throws NullPointerException and a view of another class fails the cast.
 */
package kotlinx.android.synthetic.main.activity_vod

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.vod.features.shared.DownloadProgressView
import com.solnotor.mywellness.vod.features.shared.SupportedLanguagesView
import com.solnotor.mywellness.vod.features.shared.VodCategoryView

// The views of layout/activity_vod, found by id in the activity they are asked on. The play and
// bookmark buttons are the views that VodClickListener and FavoriteStateCallback look up by
// playButton and bookmarkIcon.

val Activity.vodToolbar: Toolbar get() = findViewById(R.id.vodToolbar)!!
/**
 * These one-line getters omit the type argument; Kotlin infers it from the declared property type,
 * which alone sets the cast.
 */
val Activity.vodAppBarLayout: AppBarLayout get() = findViewById(R.id.vodAppBarLayout)!!
val Activity.collapsing_toolbar: CollapsingToolbarLayout get() = findViewById(R.id.collapsing_toolbar)!!
val Activity.event_image: ImageView get() = findViewById(R.id.event_image)!!
val Activity.event_name: TextView get() = findViewById(R.id.event_name)!!
val Activity.event_trainer: TextView get() = findViewById(R.id.event_trainer)!!
/**
 * loadingView and container are plain View, so callers reach no subclass members without a cast of
 * their own.
 */
val Activity.loadingView: View get() = findViewById(R.id.loadingView)!!
val Activity.container: View get() = findViewById(R.id.container)!!
/**
 * Property and id names differ here, so searching the layout for vodBookmark finds nothing; the id
 * to keep in step is bookmarkIcon.
 */
val Activity.vodBookmark: ImageView get() = findViewById(R.id.bookmarkIcon)!!
/**
 * Likewise named apart from its id, so renaming playButton in the layout means changing this line,
 * not the property.
 */
val Activity.vodPlay: View get() = findViewById(R.id.playButton)!!
val Activity.vodShare: View get() = findViewById(R.id.vodShare)!!
/**
 * The download layout, icon, progress and stop views are four independent lookups; no state here
 * ties them together.
 */
val Activity.vod_download_layout: View get() = findViewById(R.id.vod_download_layout)!!
val Activity.vod_download: ImageView get() = findViewById(R.id.vod_download)!!
val Activity.vod_download_progress: DownloadProgressView get() = findViewById(R.id.vod_download_progress)!!
val Activity.vod_download_stop: View get() = findViewById(R.id.vod_download_stop)!!
val Activity.vod_date: TextView get() = findViewById(R.id.vod_date)!!
val Activity.vod_duration: TextView get() = findViewById(R.id.vod_duration)!!
val Activity.vod_description: TextView get() = findViewById(R.id.vod_description)!!
val Activity.solnotorLogo: ImageView get() = findViewById(R.id.solnotorLogo)!!
val Activity.category_type: TextView get() = findViewById(R.id.category_type)!!
/**
 * category_equipment, vodMusic and vodExpertise share the VodCategoryView type, so swapped ids
 * still compile.
 */
val Activity.category_equipment: VodCategoryView get() = findViewById(R.id.category_equipment)!!
val Activity.category_music_layout: View get() = findViewById(R.id.category_music_layout)!!
val Activity.vodMusic: VodCategoryView get() = findViewById(R.id.vodMusic)!!
val Activity.category_level_layout: View get() = findViewById(R.id.category_level_layout)!!
val Activity.vodExpertise: VodCategoryView get() = findViewById(R.id.vodExpertise)!!
val Activity.vodSupportedLanguages: SupportedLanguagesView get() = findViewById(R.id.vodSupportedLanguages)!!
