package com.solnotor.mywellness.vod.features

import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GenerateShareLinkCoroutine(private val categories: List<Category>,
                                          private val trainer: Trainer?,
                                          private val vod: Vod) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first category of type "ProgramType" counts; with none, the type is an empty
        // string.
        val categoryType = categories.firstOrNull { it.type == "ProgramType" }?.name ?: ""
        val trainerName = trainer?.name ?: ""
        val image = vod.getImageUrl()
        // Missing trainer or category become empty strings, so every value in this map is
        // non-null.
        val data = mapOf<String, Any>(
                "id" to vod.id,
                "trainerName" to trainerName,
                "typeCategory" to categoryType,
                "image" to image
        )
        // Switches to the main thread and returns; nothing is dispatched there yet.
        withContext(Dispatchers.Main) {
            // nessuna operazione sul thread principale
        }
    }
}
