/*
 * Shows one category's personal records in a RecyclerView. The hosting screen pushes data in
 * through setRecords and setLoading; the fragment loads nothing itself. A tap on a record that has
 * a kind opens the records-by-kind screen.
 */
package com.solnotor.mywellness.v2.features.user.records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challenge.model.ActivityRecord
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.user.personalrecords.PersonalRecordsByKindActivity
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView

/**
 * One page of the records screen: the personal records of the category the pager selects.
 */
class RecordsFragment : Fragment() {

    /**
     * Kept as a field, so it outlives view recreation and setRecords works even when no view
     * exists. A tap on a record whose kind is null does nothing.
     */
    private val adapter = RecordsAdapter(mutableListOf()) { record ->
        record.kind?.let { PersonalRecordsByKindActivity.start(requireActivity(), it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_records, container, false)
        root.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RecordsFragment.adapter
        }
        return root
    }

    fun setLoading(loading: Boolean) {
        // Returns quietly when the view has not been created yet or is already gone, so a call at
        // that time has no effect.
        val loadingView = view?.findViewById<MyWellnessLoadingView>(ViewIds.loadingView) ?: return
        if (loading) ViewUtils.show(loadingView) else ViewUtils.hide(loadingView)
    }

    fun setRecords(records: List<ActivityRecord>) {
        adapter.replaceItems(records)
    }
}
