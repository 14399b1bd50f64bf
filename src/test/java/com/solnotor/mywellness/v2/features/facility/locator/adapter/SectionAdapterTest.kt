package com.solnotor.mywellness.v2.features.facility.locator.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SectionAdapterTest {

    @Test
    fun aChangedItemIsReportedAtItsRowPastTheHeadersAboveIt() {
        val base = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 5
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val adapter = SectionAdapter(RuntimeEnvironment.getApplication(), R.layout.item_section, R.id.title, base)
        adapter.setSections(arrayOf(SectionAdapter.Section(0, "My clubs"), SectionAdapter.Section(2, "Other clubs")))
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changed.add(positionStart) }
        })

        base.notifyItemChanged(3)

        assertEquals(listOf(5), changed)
    }
}
