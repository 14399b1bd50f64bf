/*
 * Builds the key for a download in progress and a link URI for a video.
 */
package com.solnotor.mywellness.vod.features.shared

import android.content.Context
import android.net.Uri
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod

object VodHelper {
    /**
     * For vod id "42" the key is "downloadingVod_42".
     */
    fun getDownloadKey(vodId: String) = "downloadingVod_$vodId"

    fun buildVodUri(
        context: Context,
        vod: Vod,
        trainer: Trainer?,
        categories: List<Category>
    ): String {
        // The host comes from a string resource and query values are percent-encoded. category is
        // the first ProgramType in the whole list, not filtered by the vod's categoriesId. For
        // example, id "42" with no trainer and "Yoga" gives .../vod?id=42&trainer=&category=Yoga.
        return Uri.parse("https://${context.getString(R.string.client_version_name)}/vod")
            .buildUpon()
            .appendQueryParameter("id", vod.id)
            .appendQueryParameter("trainer", trainer?.name ?: "")
            .appendQueryParameter("category", categories.find { it.type == "ProgramType" }?.name ?: "")
            .build().toString()
    }
}
