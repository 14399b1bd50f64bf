/*
 * Observes the vods, events and categories loaded for one aggregator. On success it passes them,
 * tagged with the aggregator id, to the holder that asked for them, so each result reaches the
 * right row.
 */
package com.solnotor.mywellness.vod.features

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.features.shared.ContentBoxView

internal class AggregatorEntitiesCallback(
    private val baseHolder: ContentBoxView.Adapter.BaseHolder,
    private val id: String,
) : ResourceObserver<Triple<List<Vod>, List<Event>, List<Category>>>() {

    /**
     * Only successful results are forwarded, and the id lets the holder match the data to the
     * aggregator it requested.
     */
    override fun onSuccess(data: Triple<List<Vod>, List<Event>, List<Category>>) {
        baseHolder.onEntitiesLoaded(id, data)
    }
}
