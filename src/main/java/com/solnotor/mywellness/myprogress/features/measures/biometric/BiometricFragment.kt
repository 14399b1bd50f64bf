/*
 * Shows one page of the biometric chart for a single date. The date arrives as epoch milliseconds
 * in the arguments bundle that newInstance builds, and the chart is filled from the chart values
 * held by the activity-scoped view model. Clicks on chart items are passed back to that same view
 * model.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ids.ViewIds
import com.solnotor.mywellness.southpacifichealthclub.myprogress.R
import java.util.Date

class BiometricFragment : Fragment() {

    private lateinit var biometricViewModel: BiometricViewModel
    private lateinit var selectedDate: Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means every page and the host share one BiometricViewModel
        // instance.
        biometricViewModel = ViewModelProvider(requireActivity()).get(BiometricViewModel::class.java)
        // Requires the arguments set by newInstance; if the arguments bundle is missing, the !!
        // throws.
        selectedDate = Date(arguments?.getLong("section_number")!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_measure_chart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<BiometricChartView>(ViewIds.biometricChart).clear()
        // Reads the current value once instead of observing it, so if nothing is loaded yet the
        // chart stays cleared.
        val chartValues = biometricViewModel.chartValues().value

        if (chartValues != null) {
            requireView().findViewById<BiometricChartView>(ViewIds.biometricChart)
                .showValues(chartValues, selectedDate) {
                    biometricViewModel.onChartItemClicked()
                }
        }
    }

    companion object {
        fun newInstance(date: Date): BiometricFragment {
            return BiometricFragment().apply {
                arguments = Bundle().apply {
                    putLong("section_number", date.time)
                }
            }
        }
    }
}
