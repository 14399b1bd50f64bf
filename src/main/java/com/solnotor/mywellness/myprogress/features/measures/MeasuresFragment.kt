/*
 * Loads the user's last measures through MeasuresRepository and shows them in two lists: a
 * horizontal row of categories and a two-column grid of biometric cells. load() refreshes
 * lastMeasures and the categories. showCategory filters the biometrics in lastMeasures into the
 * grid for the selected category, or for the favourites when the category is null. A favourite
 * toggle, a finished load and a category tap all end in showCategory. Screens started from here
 * with REQUEST_CHANGE trigger a reload when they finish with RESULT_OK.
 */
package com.solnotor.mywellness.myprogress.features.measures

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solnotor.mywellness.ids.ViewIds
import com.solnotor.mywellness.measurement.api.MeasurementRepository
import com.solnotor.mywellness.measures.MeasuresRepository
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricCategory
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor
import com.solnotor.mywellness.myprogress.features.measures.biometric.BiometricActivity
import com.solnotor.mywellness.myprogress.features.measures.biometric.MeasureFinder
import com.solnotor.mywellness.myprogress.features.measures.biometric.add.AddMeasureActivity
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.southpacifichealthclub.myprogress.R
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * The user's measures: the last value of each biometric, by category (the first entry lists the
 * favourites); a biometric opens its charts, the add button a new measurement.
 */
class MeasuresFragment : Fragment() {

    private lateinit var repository: MeasuresRepository
    /**
     * The last finished load. It is null until the first one, so the grid and the add dialog start
     * out empty.
     */
    private var lastMeasures: MeasuresRepository.LastMeasures? = null
    /**
     * Starts as null, so the first screen shows the favourites; it is kept across reloads so the
     * same category stays selected.
     */
    private var selectedCategory: BiometricCategory? = null

    private val categoryAdapter = MeasureCategoryAdapter(mutableListOf()) { category ->
        showCategory(category)
    }

    /**
     * Created on first access in onViewCreated, after onCreate has set the repository that its
     * callbacks use.
     */
    private val cellsAdapter by lazy {
        MeasureCellsAdapter(
            mutableListOf(),
            { repository.isFavorite(it.id) },
            { biometric ->
                repository.setFavorite(biometric.id, !repository.isFavorite(biometric.id))
                showCategory(selectedCategory)
            },
            { openBiometric(it) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = MeasuresRepository(
            MeasuresStorage(requireContext()),
            MeasurementRepository(requireContext(), ModuleInfo)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_measures, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerCategories).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        view.findViewById<RecyclerView>(ViewIds.recyclerMeasures).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = cellsAdapter
        }
        view.findViewById<SwipeRefreshLayout>(ViewIds.layoutSwipeRefresh).setOnRefreshListener { load() }
        view.findViewById<View>(R.id.buttonAdd).setOnClickListener { chooseMeasurement() }
        load()
    }

    private fun load() {
        // Each call adds an observer tied to the view's lifecycle, so these observers go away with
        // the view.
        repository.loadLastMeasures().observe(viewLifecycleOwner, Observer { resource ->
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.layoutSwipeRefresh).isRefreshing =
                resource.status == LoadState.LOADING
            // The spinner is updated first; a result without data then leaves the screen as it
            // was.
            val measures = resource.data ?: return@Observer
            // Data that arrives while the load is still running is not shown; the grid changes
            // only once the load settles.
            if (resource.status == LoadState.LOADING) return@Observer
            lastMeasures = measures
            // distinct drops repeated categories before they are ordered by typeIndex.
            categoryAdapter.replaceItems(measures.categories.distinct().sortedBy { it.typeIndex() })
            categoryAdapter.notifyDataSetChanged()
            // Reapplies the current selection to the new data.
            showCategory(selectedCategory)
        })
    }

    /** A null category stands for the favourites. */
    private fun showCategory(category: BiometricCategory?) {
        selectedCategory = category
        categoryAdapter.setSelectedItem(category)
        // A biometric listed twice is shown only once, keeping its first entry.
        val biometrics = lastMeasures?.biometrics.orEmpty().distinctBy { it.id }
        cellsAdapter.replaceItems(
            if (category == null) biometrics.filter { repository.isFavorite(it.id) }
            else biometrics.filter { it.category == category }
        )
        cellsAdapter.notifyDataSetChanged()
    }

    private fun openBiometric(biometric: BiometricDescriptor) {
        // measurement is null when no entry matches the biometric, and BiometricActivity then
        // hides its add button.
        val measurement = MeasureFinder(biometric.id)(lastMeasures?.measurements.orEmpty())
        startActivityForResult(
            BiometricActivity.createIntent(requireContext(), biometric.id, biometric.name, measurement?.id),
            REQUEST_CHANGE
        )
    }

    private fun chooseMeasurement() {
        val measurements = lastMeasures?.measurements.orEmpty()
        // Before the first load there is nothing to add to, so no dialog is shown.
        if (measurements.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setItems(measurements.map { it.name }.toTypedArray()) { _, which ->
                startActivityForResult(
                    AddMeasureActivity.createIntent(requireContext(), measurements[which].id),
                    REQUEST_CHANGE
                )
            }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads after a screen started here reports a change. BiometricActivity passes RESULT_OK
        // up when something changed inside it.
        if (requestCode == REQUEST_CHANGE && resultCode == Activity.RESULT_OK) {
            load()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val REQUEST_CHANGE = 7

        fun newInstance() = MeasuresFragment()
    }
}
