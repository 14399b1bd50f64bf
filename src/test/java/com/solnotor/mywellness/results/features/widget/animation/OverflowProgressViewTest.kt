/*
 * Checks how the progress view splits a value between its two progress bars against a goal. It
 * also checks that the goal and the progress survive saving and restoring view state through a
 * real parcel.
 */
package com.solnotor.mywellness.results.features.widget.animation

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.widget.ProgressBar
import com.solnotor.mywellness.southpacifichealthclub.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OverflowProgressViewTest {

    @Test
    fun pastTheGoalTheMainRingStaysFullAndTheOverlayShowsTheRemainder() {
        val view = OverflowProgressView(RuntimeEnvironment.getApplication())
        view.max = 100

        view.progress = 40
        assertEquals(40, view.findViewById<ProgressBar>(R.id.pb).progress)
        assertEquals(0, view.findViewById<ProgressBar>(R.id.over).progress)

        // At 250 against a goal of 100, the bar with id pb is held at 100 and the other shows 50,
        // which is 250 less two whole goals.
        view.progress = 250
        assertEquals(100, view.findViewById<ProgressBar>(R.id.pb).progress)
        assertEquals(50, view.findViewById<ProgressBar>(R.id.over).progress)

        // no goal: nothing to divide by, so the progress drops to 0
        view.max = 0
        view.progress = 30
        assertEquals(0, view.progress)
    }

    @Test
    fun progressAndGoalComeBackFromAParcelledState() {
        val view = OverflowProgressView(RuntimeEnvironment.getApplication())
        // The hierarchy state is stored under the view id, so both views need the same id, 7, for
        // the restore to find the saved entry.
        view.id = 7
        view.max = 100
        view.progress = 40
        val saved = SparseArray<Parcelable>()
        view.saveHierarchyState(saved)

        // Writing the saved state into a Parcel and reading it back checks that it survives being
        // flattened, not only being kept as an object.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(saved.get(7), 0)
        parcel.setDataPosition(0)
        val restored = SparseArray<Parcelable>()
        restored.put(7, parcel.readParcelable<Parcelable>(javaClass.classLoader))
        parcel.recycle()

        val again = OverflowProgressView(RuntimeEnvironment.getApplication())
        again.id = 7
        again.restoreHierarchyState(restored)
        assertEquals(100, again.max)
        assertEquals(40, again.progress)
    }
}
