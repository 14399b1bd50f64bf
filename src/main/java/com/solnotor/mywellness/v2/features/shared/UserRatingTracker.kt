/*
 * Decides when to ask for a rating and shows the dialogs that ask. When a tracker is built, it
 * loads its counters and shown flag from a private preferences file, and it writes each change
 * back. When a counter crosses its threshold, an in-memory eligibility flag is set, and
 * shouldShowRating combines that flag with the shown flag. Scores 1 to 3 route to
 * RatingFeedbackAction and scores 4 and 5 to RatingReviewAction, and both first run one
 * RatingDismissAction.
 */
package com.solnotor.mywellness.v2.features.shared

import android.content.Context
import android.content.SharedPreferences
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.solnotor.mywellness.southpacifichealthclub.R

class UserRatingTracker private constructor(private val preferences: SharedPreferences) {

    /**
     * Held only in memory and never written to preferences, so a newly built tracker starts
     * ineligible until a counter crosses its threshold again.
     */
    private var ratingEligible : Boolean = false
    private var ratingShowed : Boolean = false
    private var workoutCount : Int = 0
    private var classBookedCount : Int = 0
    private var resultsCount : Int = 0
    private var outdoorCount : Int = 0

    companion object {
        @Volatile
        private var instance: UserRatingTracker? = null

        fun getInstance(): UserRatingTracker? = instance
        fun setInstance(tracker: UserRatingTracker?) {
            instance = tracker
        }
        fun markRatingShowed(tracker: UserRatingTracker) {
            tracker.ratingShowed()
        }

        /**
         * Returns the cached tracker if there is one; otherwise it builds one from the
         * UserTrackingEvent preferences under the companion lock and caches it.
         */
        fun getOrCreate(context: Context): UserRatingTracker? {
            return instance ?: synchronized(this) {
                UserRatingTracker(context.getSharedPreferences("UserTrackingEvent", Context.MODE_PRIVATE)).also {
                    setInstance(it)
                }
            }
        }
    }

    init {
        ratingShowed= preferences.getBoolean("RatingShowed", false)
        workoutCount = preferences.getInt("Workout", 0)
        classBookedCount = preferences.getInt("ClassBooked", 0)
        resultsCount = preferences.getInt("Results", 0)
        outdoorCount = preferences.getInt("Outdoor", 0)
    }

    private fun ratingShowed() {
        ratingShowed = true
        preferences.edit().putBoolean("RatingShowed", ratingShowed).apply()
    }
    private fun reachedLimit(){
        ratingEligible = true
    }

    /**
     * Clears the preferences file but leaves the in-memory fields unchanged, so this instance
     * keeps its counts until it is rebuilt.
     */
    fun clearPreferences(){
        preferences.edit().clear().apply()
    }

    /**
     * True only when a counter reached its threshold since this tracker was built or last reset,
     * and the rating has not yet been marked shown.
     */
    fun shouldShowRating() : Boolean{
        return (!ratingShowed && ratingEligible)
    }

    /**
     * Each call persists the new count; the fifth booking and every later one set eligibility.
     */
    fun incrementClassBooked(){
        classBookedCount++
        preferences.edit().putInt("ClassBooked", classBookedCount).apply()
        if(classBookedCount >= 5){
            reachedLimit()
        }
    }

    fun incrementOutdoor(){
        outdoorCount++
        preferences.edit().putInt("Outdoor", outdoorCount).apply()
        if(outdoorCount >= 3 ){
            reachedLimit()
        }
    }

    fun incrementWorkout(){
        workoutCount++
        preferences.edit().putInt("Workout", workoutCount).apply()
        if(workoutCount >= Int.MAX_VALUE){
            reachedLimit()
        }
    }

    /**
     * Zeroes every counter and both flags, then writes the counts and the shown flag in one edit,
     * so a threshold must be reached again.
     */
    fun resetCounters(){
        workoutCount = 0
        classBookedCount = 0
        resultsCount = 0
        outdoorCount = 0
        ratingEligible = false
        ratingShowed = false
        preferences.edit().putInt("Workout", workoutCount)
            .putInt("ClassBooked", classBookedCount)
            .putInt("Results", resultsCount)
            .putInt("Outdoor", outdoorCount)
            .putBoolean("RatingShowed",ratingShowed).apply()
    }

    /**
     * Builds a non-cancelable dialog from dialog_user_rating, bound to the activity's lifecycle;
     * the score buttons are looked up only after customView sets the layout.
     */
    fun showRatingDialog(activity: FragmentActivity){
        val dailog = MaterialDialog(activity).apply {
            cancelOnTouchOutside(false)
            cancelable(false)
            lifecycleOwner(activity)
            customView(R.layout.dialog_user_rating, scrollable = false, noVerticalPadding = true, dialogWrapContent = true)
            // Not now resets the counters without marking the rating shown, so the dialog can
            // qualify again later.
            positiveButton(R.string.not_now){
                resetCounters()
                it.dismiss()
            }
            getCustomView()
        }

        // feedbackAction is the dismiss action shared by both paths, so every score button marks
        // the rating shown and closes the dialog first.
        val feedbackAction = RatingDismissAction(dailog,this,activity)
        val reviewAction = RatingReviewAction(feedbackAction,dailog, this,activity)
        val disCountAction = RatingFeedbackAction(feedbackAction,dailog, this,activity)

        with(dailog){
            findViewById<ImageButton>(R.id.satisfaction_1).setOnClickListener(SatisfactionOneClick(disCountAction))
            findViewById<ImageButton>(R.id.satisfaction_2).setOnClickListener(SatisfactionTwoClick(disCountAction))
            findViewById<ImageButton>(R.id.satisfaction_3).setOnClickListener(SatisfactionThreeClick(disCountAction))

            findViewById<ImageButton>(R.id.review_4).setOnClickListener(ReviewFourClick(reviewAction))
            findViewById<ImageButton>(R.id.review_5).setOnClickListener(ReviewFiveClick(reviewAction))

            show()
        }
    }

    /**
     * Shows a non-cancelable prompt with the rating_store text formatted with the application
     * name; accepting starts ReviewChoiceHandler and declining only logs.
     */
    fun showReviewPrompt(activity: FragmentActivity)
    {
        val appName = try {
            activity.getString(R.string.rating_store).format(activity.getString(R.string.application_name))
        } catch (e: Exception) {
            ""
        }

        val dialog = MaterialDialog(activity).apply {
                cancelOnTouchOutside(false)
            cancelable(false)
            message(text = appName)
            positiveButton(R.string.rating_review,click = ReviewChoiceHandler(this,appName,activity))
            negativeButton(R.string.not_now,click = NotNowChoiceHandler())
            show()
        }
    }

}
