/*
 * Lists the roles used to book a live event, sent by constant name; renaming a constant changes
 * the value sent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * The roles a user can book a live event with; sent by name.
 */
enum class EventType {
    Participant,
    Reminder,
}
