/*
 * Makes a share URI for a video-on-demand entry and posts it to the given LiveData as a success
 * resource. VodHelper.buildVodUri builds the URI from the vod, the optional trainer and the
 * categories.
 */
package com.solnotor.mywellness.vod.features

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.features.shared.VodHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GenerateShareLinkCoroutine(private val categories: List<Category>,
                                          private val trainer: Trainer?,
                                          private val vod: Vod,
                                          private val context: Context,
                                          private val result: MutableLiveData<Resource<Uri>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Takes the first category whose type is ProgramType. With no match or an empty list, the
        // name is an empty string.
        val categoryType = categories.firstOrNull { it.type == "ProgramType" }?.name ?: ""
        // A null trainer or a null name gives an empty trainer name.
        val trainerName = trainer?.name ?: ""
        val image = vod.getImageUrl()
        val data = mapOf<String, Any>(
                "id" to vod.id,
                "trainerName" to trainerName,
                "typeCategory" to categoryType,
                "image" to image
        )
        // Posts the share link on the main thread.
        withContext(Dispatchers.Main) {
            // Uri.parse does not validate, so whatever string buildVodUri returns is posted as a
            // success.
            result.postValue(Resource.success(Uri.parse(VodHelper.buildVodUri(context, vod, trainer, categories))))
        }
    }
}
