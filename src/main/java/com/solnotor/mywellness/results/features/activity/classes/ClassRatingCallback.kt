package com.solnotor.mywellness.results.features.activity.classes

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor

/**
 * Rating callback that looks into if rating has already been given to the training.
 */
class ClassRatingCallback(
    internal val activity: ExerciseResultActivity,
    internal val classId: String,
    internal val classCount: Int
) : ResourceObserver<Boolean>() {
    /**
     * The Boolean is whether this class was already rated; nothing runs on error or loading here.
     */
    override fun onSuccess(data: Boolean) {
        showClassRatingButton(data)
    }

    /**
     * Shows the "rating" button if NOT [alreadyRated] and rating is enabled.
     */
    fun showClassRatingButton(alreadyRated: Boolean) {

        if (alreadyRated) {
            // Nothing to do which is fine.
            return
        }

        // Checked after the rated test so the resource lookup is skipped once a rating exists.
        if (!activity.resources.getBoolean(com.solnotor.mywellness.southpacifichealthclub.R.bool.class_rating_enable)) {
            // Rating is disabled at config level, go away
            return
        }
        val ratingButton: RoundButton = activity.findViewById(ResourceIds.classRatingButton)

        // The button is shown before styling, so it appears even before its colors are applied.
        ViewUtils.show(ratingButton)
        val builder: RoundButton.Builder = RoundButton.builder()
        builder.setBackgroundColor(activity.getPrimaryColor())
        builder.setTextColor(activity.getSecondaryColor())
        builder.setPressedBackgroundColor(activity.getPrimaryColor())
        builder.setPressedTextColor(activity.getSecondaryColor())
        builder.setBorderColor(activity.getPrimaryColor())
        builder.setBorderEnabled(true)
        builder.setIcon(RoundButton.IconType.DOTS)

        ratingButton.setCustomizations(builder)

        // The listener receives this callback, so it can reach activity, classId and classCount.
        ratingButton.setOnClickListener(
            ClassRatingClickListener(this)
        )
    }
}
