/*
 * Four feedback subjects, each key spelled exactly like its constant name, so key equals name for
 * every entry.
 */
package com.solnotor.mywellness.v2.data.user.local.model

/**
 * What a user feedback is about; key is the name sent to the server as the feedback topic and,
 * lower-cased, as the name of each rating.
 */
enum class FeedbackTopic(val key: String) {
    Workout("Workout"),
    Results("Results"),
    ClassBooking("ClassBooking"),
    OutdoorTracking("OutdoorTracking")
}
