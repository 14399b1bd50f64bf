package com.solnotor.mywellness.v2.features.user.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.api.model.ClientType
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.user.repository.BaseUserRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackRating
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackTopic
import com.solnotor.mywellness.v2.data.user.local.model.UserRating
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * State of the rating and feedback screens: the rating picked per topic, the submitted rating, the
 * request for the free-text feedback screen, and sending that feedback.
 */
class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    private val ratings = HashMap<FeedbackTopic, FeedbackRating>()

    /** The rating sent from the rating screen; set once every topic has a rating. */
    val userRatingLiveData = MutableLiveData<UserRating?>()

    /** Set when the user asks to tell more after rating. */
    val feedbackSubmittedLiveData = MutableLiveData<Boolean?>()

    /** A null rating clears the choice for that topic. */
    fun setRating(topic: FeedbackTopic, rating: FeedbackRating?) {
        if (rating == null) {
            ratings.remove(topic)
        } else {
            ratings[topic] = rating
        }
    }

    fun isRatingComplete(): Boolean = FeedbackTopic.values().all { ratings.containsKey(it) }

    /** Publishes the picked ratings; does nothing until every topic is rated. */
    fun submitRating() {
        if (isRatingComplete()) {
            userRatingLiveData.value = UserRating(
                ratings.getValue(FeedbackTopic.Workout).value,
                ratings.getValue(FeedbackTopic.Results).value,
                ratings.getValue(FeedbackTopic.ClassBooking).value,
                ratings.getValue(FeedbackTopic.OutdoorTracking).value
            )
        }
    }

    fun getUserRating(): UserRating? = userRatingLiveData.value

    fun markFeedbackSubmitted() {
        feedbackSubmittedLiveData.value = true
    }

    /**
     * Sends the text to the selected facility; the ratings go with it only when given.
     */
    fun sendFeedback(feedback: String, topic: FeedbackTopic, rating: UserRating?): LiveData<out Resource<*>> {
        val context = getApplication<Application>()
        val repository = BaseUserRepository(context, UserStorage(context), MyWellnessService(context, ModuleInfo))
        return repository.sendUserFeedback(
            FacilityState.facilityId,
            feedback,
            topic,
            rating?.workout,
            rating?.results,
            rating?.classBooking,
            rating?.outdoorTracking,
            ClientType.Club
        )
    }
}
