/*
 * Declares the contract for a home "other" section module. It supplies a LiveData list of items
 * wrapped in Resource. It also handles item taps, logout, permission results and card dismissal,
 * and builds a separate notification-settings list. OtherItem forms a tree, since each entry can
 * carry child items and an ItemType that picks how it is shown. Item ids are the companion's
 * string constants, grouped into menu entries, push-notification keys, email-notification keys and
 * the notifications-settings id.
 */
package com.solnotor.mywellness.v2.features.home.other.data

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.utils.factory.FeatureModule

/**
 * Home "other" feature contract: each OtherItem id is one of the companion constants, and the same id
 * is passed back to click, dismiss and dismissed-state calls.
 */
interface OtherInterface: FeatureModule {

    /**
     * Callers observe the returned LiveData rather than reading a value directly, and list
     * elements are nullable, so consumers must cope with null entries.
     */
    fun getOther(activity: AppCompatActivity): LiveData<Resource<List<OtherItem?>>>

    /**
     * id is the OtherItem id that was tapped, so it should match one of the companion constants.
     */
    fun onOtherItemClicked(activity: AppCompatActivity, id: String)

    fun performLogout(activity: AppCompatActivity)

    /**
     * The parameters match the platform's permission-result callback, so a host activity or
     * fragment can pass its arguments straight through.
     */
    fun onRequestPermissionsResult(context: Context, requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    /**
     * Receives the card's view as well as its id, so the module can act on the view being
     * dismissed.
     */
    fun onCardDismiss(context: Context, view: View, id: String)

    fun isCardDismiss(context: Context, id: String): Boolean

    /**
     * Unlike getOther, this returns a plain list of non-null items directly instead of through
     * LiveData and Resource.
     */
    fun getItemForNotificationsSettings(context: Context): List<OtherItem>

    /**
     * Only id and title are required. Because a default is evaluated on each construction, every
     * item built without items gets its own empty list, and child entries may be null like
     * getOther's list.
     */
    data class OtherItem(
            val id: String,
            @DrawableRes val icon: Int = 0,
            val title: String,
            val content: String = "",
            val action: String = "",
            val type: ItemType = ItemType.ITEM,
            val items: List<OtherItem?> = mutableListOf()
    )

    /**
     * ITEM is the default type given to an OtherItem when none is passed.
     */
    enum class ItemType {
        ITEM,
        BUTTON,
        IMAGE,
        SWITCH,
        TITLE,
        TEXT,
        CARD,
        CARD_FULL
    }

    companion object {
        const val MY_CLUBS = "myClubs"

        /**
         * Ids for entries in the "other" menu, passed back unchanged to onOtherItemClicked.
         */
        const val EMAIL = "email"
        const val MEMBERSHIP = "membership"
        const val FEEDBACK = "feedback"
        const val SETTINGS = "settings"
        const val SUBSCRIPTIONS = "subscriptions"
        const val RECORDS = "records"
        const val OUTDOOR = "outdoor"
        const val LOGOUT = "logout"
        const val LOCATION = "location"
        const val CALENDAR = "calendar"
        const val HEART_RATE = "heartRate"
        const val SAMSUNG_CONNECT = "samsungConnect"
        const val MUSIC = "music"
		const val FAQ = "faq"
        const val PRIVACY_POLICY = "privacyPolicy"
        const val TERMS = "terms"
        const val ABOUT = "about"
        const val VERSION = "version"
        const val COMPLAINTS = "complaints"
        const val CANCELLATION_POLICY = "cancellationPolicy"
        const val SALES_CONDITIONS = "salesConditions"
        const val LEGAL = "legal"
        const val THIRD_PARTIES = "thirdPartiBes"

        /**
         * PUSH and the push keys below identify push-notification entries, while the EMAIL_* keys
         * identify email-notification entries.
         */
        const val PUSH = "push"
        const val PUSH_CLASSES = "mwc_pushnotification_classes"
        const val PUSH_CHALLENGES = "mwc_pushnotification_challenges"
        const val PUSH_PERSONAL_RECORDS = "mwc_pushnotification_personalrecord"
        const val PUSH_APPOINTMENTS = "mwc_pushnotification_appointment"
        const val PUSH_COACH = "mwc_pushnotification_coaches"

        const val EMAIL_WEEKLY = "mwc_weekly_notification_email"
        const val EMAIL_CLASSES = "mwc_emailnotification_classes"
        const val EMAIL_CHALLENGES = "mwc_emailnotification_challenges"
        const val EMAIL_PERSONAL_RECORDS = "mwc_emailnotification_personalrecord"
        const val EMAIL_APPOINTMENTS = "mwc_emailnotification_appointment"
        const val EMAIL_COACH = "mwc_emailnotification_coaches"

        /**
         * Id used for the notifications-settings entry.
         */
        const val NOTIFICATIONS = "notificationsSettings"
    }
}
