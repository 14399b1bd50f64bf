/*
 * Shows one step of the wizard, picked by a WizardPage ordinal stored in the arguments. It reads
 * the TrainingWizardViewModel from the activity, so every step sees the same data and selection.
 * The loading, error and data LiveData drive a progress bar, an error text and the option list. A
 * tap records the choice in WizardSelection, redraws the list to move the mark, and tells the host
 * activity through OnStepInteractionListener.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.workout.model2.TrainingOptions

/**
 * One question page of the wizard: lists the options the facility offers for its [WizardPage],
 * marks the one chosen before, and on a tap stores the choice in the shared selection and tells
 * the activity that the step is done.
 */
class WizardFragment : Fragment() {

    /**
     * The host activity implements this; if it does not, taps only store the choice.
     */
    interface OnStepInteractionListener {
        fun onStepCompleted()
    }

    companion object {
        private const val ARG_PAGE = "arg_wizard_page"

        /**
         * position is a WizardPage ordinal; a value outside the enum makes onViewCreated throw.
         */
        fun newInstance(position: Int): WizardFragment = WizardFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PAGE, position) }
        }
    }

    private var listener: OnStepInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves listener null, instead of failing, when the activity does not implement the
        // interface.
        listener = context as? OnStepInteractionListener
    }

    override fun onDetach() {
        // Cleared so a tap that arrives after detach does not reach an activity that is gone.
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wizard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored int indexes the enum constants in declaration order; for example 2 gives the
        // third constant.
        val page = WizardPage.values()[requireArguments().getInt(ARG_PAGE)]
        view.findViewById<TextView>(R.id.textTitle).setText(
            when (page) {
                WizardPage.FREQUENCY -> R.string.tpWizard_frequency_title
                WizardPage.TIME -> R.string.tpWizard_time_title
                WizardPage.EXPERTISE -> R.string.tpWizard_expertise_title
                WizardPage.GOAL -> R.string.tpWizard_goal_title
            }
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        val progress = view.findViewById<ProgressBar>(R.id.progressBar)
        val textError = view.findViewById<TextView>(R.id.textError)

        // Scoped to the activity, so all pages share one instance and one wizardSelection.
        val viewModel = ViewModelProvider(requireActivity()).get(TrainingWizardViewModel::class.java)
        viewModel.dataLoading.observe(viewLifecycleOwner) { loading ->
            progress.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // Only a failed state changes the views; the error text stays shown until data with
        // filters arrives.
        viewModel.dataError.observe(viewLifecycleOwner) { (failed, message) ->
            if (failed) {
                progress.visibility = View.GONE
                // A null or empty message falls back to the generic error string.
                textError.text = if (message.isNullOrEmpty()) getString(R.string.common_generic_error) else message
                textError.visibility = View.VISIBLE
            }
        }
        // No adapter is set while filters is null, so the list stays empty; each new value
        // replaces the adapter.
        viewModel.dataWizard.observe(viewLifecycleOwner) { data ->
            data.filters?.let { filters ->
                textError.visibility = View.GONE
                recyclerView.adapter = OptionAdapter(filters, page, viewModel.wizardSelection)
            }
        }
    }

    /**
     * Names come from the filter list that matches the page. A missing list gives no options, and
     * a null name shows as empty text.
     */
    private fun optionNames(data: TrainingOptions, page: WizardPage): List<String?> = when (page) {
        WizardPage.FREQUENCY -> data.timesForWeek.orEmpty().map { it.name }
        WizardPage.TIME -> data.timeForWorkout.orEmpty().map { it.name }
        WizardPage.EXPERTISE -> data.expertiseLevels.orEmpty().map { it.name }
        WizardPage.GOAL -> data.userTrainingTarget.orEmpty().map { it.name }
    }

    private inner class OptionAdapter(
        private val data: TrainingOptions,
        private val page: WizardPage,
        private val selection: WizardSelection
    ) : RecyclerView.Adapter<OptionAdapter.OptionHolder>() {

        /**
         * Computed once per adapter, so the positions passed to the selection match the list built
         * from this same data.
         */
        private val names = optionNames(data, page)

        inner class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.textTitle)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_wizard_option, parent, false)
        )

        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            holder.title.text = names[position]
            // The mark comes from the shared selection, so a choice made earlier shows again when
            // the page is revisited.
            holder.itemView.isSelected = selection.matchesStep(data, page, position)
            holder.itemView.setOnClickListener {
                // Read at click time rather than taken from the bound position, which can be stale
                // after a change; NO_POSITION means the row is being removed.
                val index = holder.bindingAdapterPosition
                if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                selection.selectItem(data, page, index)
                selection.trackSelection(data, page, index)
                // Rebinds every row so the old mark clears and the new one shows.
                notifyDataSetChanged()
                // Called after the choice is stored, so the activity sees the new selection when
                // it moves on.
                listener?.onStepCompleted()
            }
        }

        override fun getItemCount() = names.size
    }
}
