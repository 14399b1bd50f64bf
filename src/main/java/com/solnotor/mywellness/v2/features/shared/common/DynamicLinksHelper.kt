/*
 * Keeps the link from an incoming Firebase Dynamic Link in private SharedPreferences so it can be
 * read later and cleared. retrieveDynamicLink resolves the link from the activity's intent
 * asynchronously, and SaveDynamicLinkListener stores it as a string. getSavedLink parses that
 * string back into a Uri, and clearSavedLink empties the store.
 */
package com.solnotor.mywellness.v2.features.shared.common

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

object DynamicLinksHelper {

    private const val PREFERENCES_DYNAMIC_LINKS = "PREFERENCES_DYNAMIC_LINKS"
    private const val DYNAMIC_LINKS_DATA = "DYNAMIC_LINKS_DATA"

    fun retrieveDynamicLink(activity: Activity) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(activity.intent)
            .addOnSuccessListener(activity, SaveDynamicLinkListener(activity))
    }

    fun clearSavedLink(context: Context) {
        context
            .getSharedPreferences(PREFERENCES_DYNAMIC_LINKS, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    fun getSavedLink(context: Context): Uri? {
        val link = context
            .getSharedPreferences(PREFERENCES_DYNAMIC_LINKS, Context.MODE_PRIVATE)
            .getString(DYNAMIC_LINKS_DATA, null)

        // Returns null when no link was saved or the saved link was cleared.
        return link?.let { Uri.parse(it) }
    }

    private class SaveDynamicLinkListener(private val activity: Activity) :
        OnSuccessListener<PendingDynamicLinkData> {
        override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
            // A null result means the intent carried no dynamic link, so any previously saved link
            // is kept.
            pendingDynamicLinkData?.let {
                activity.getSharedPreferences(PREFERENCES_DYNAMIC_LINKS, Context.MODE_PRIVATE)
                    .edit {
                        putString(DYNAMIC_LINKS_DATA, pendingDynamicLinkData.link.toString())
                    }
            }
        }
    }
}
