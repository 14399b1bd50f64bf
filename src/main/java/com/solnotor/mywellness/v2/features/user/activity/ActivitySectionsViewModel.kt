/*
 * Builds the sectioned activity list used for adding an activity: a "most recent" section plus one
 * section per default category, narrowed by the user's text filter and selected category.
 * Repository pages arrive through addResource, and buildSections merges each page into the
 * sections already held, so pages accumulate. combineThree then recomputes the visible sections
 * whenever the full list, the filter or the category changes, routing them through filterSections.
 * loadMore and searchActivities request more data from the repository, while toggleCategory
 * changes the filter and also decides which section's paging flag buildSections recomputes.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.api.activity.remote.ActivityApi
import com.solnotor.mywellness.contextutil.isNotEmpty
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.livedata.addResource
import com.solnotor.mywellness.livedata.combineThree
import com.solnotor.mywellness.training.repository.TrainingProgramRepository
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.v2.utils.exercisetype.ActivityCategoryMapper
import com.solnotor.mywellness.workout.model2.ActivityCategory
import com.solnotor.mywellness.workout.model2.ActivityShareDetails
import com.solnotor.mywellness.workout.model2.ActivitySummary
import com.solnotor.mywellness.workout.model2.RecentActivityPage

class ActivitySectionsViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private val defaultCategories = listOf(
            ActivityCategory.Sport,
            ActivityCategory.Class
        )
    }

    enum class SeeMoreState {
        MORE,
        LESS,
        NO
    }

    data class AddActivitySection(
        val category: ActivityCategory? = null,
        val list: List<ActivitySummary> = emptyList(),
        val shouldSeeMore: SeeMoreState = SeeMoreState.NO,
        val continuePaging: Boolean = true
    ) {
        /**
         * Matches on name as a case-insensitive substring; a null filter keeps every item.
         */
        private fun filterItems(filter: String?): List<ActivitySummary> {
            return list.filter { filter == null || it.name.contains(filter, ignoreCase = true) }
        }

        fun filter(
            filter: String?,
            selectedCategory: ActivityCategory?
        ): AddActivitySection? {
            // With a category selected, only the matching section keeps its items and is marked
            // LESS; the others are emptied and then dropped by takeIf. Without a selection, each
            // section shows at most 4 items, for example 7 matches give 4 items with MORE and
            // exactly 4 give NO. A section whose filtered list is empty returns null.
            return if (selectedCategory != null) {
                // The most-recent section has a null category, so it is never shown while a
                // category is selected.
                val show = category != null && selectedCategory == category
                val sectionItems = if (show) filterItems(filter) else emptyList()
                AddActivitySection(
                    category,
                    sectionItems,
                    if (show) SeeMoreState.LESS else SeeMoreState.MORE,
                    continuePaging
                )
            } else {
                val filteredItems = filterItems(filter)
                val sectionItems = filteredItems.take(4)
                AddActivitySection(
                    category,
                    sectionItems,
                    if (filteredItems.size > 4) SeeMoreState.MORE else SeeMoreState.NO,
                    continuePaging
                )
            }.takeIf { !it.list.isEmpty() }
        }
    }

    /**
     * fetches activities
     */
    private val trainingProgramRepository = TrainingProgramRepository(
        TrainingProgramStorage(application),
        ActivityApi(application, ModuleInfo)
    )

    /**
     * filter of name entered by user text field
     */
    private val _currentFilter = MutableLiveData<String>()

    /**
     * filter of category choosed bye user
     */
    private val _currentCategory = MutableLiveData<ActivityCategory>()

    private val _loading = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean> = _loading

    /**
     * Complete list of sections
     */
    private val _sections = MediatorLiveData<List<AddActivitySection>>()

    /**
     * Filtered list of sections
     */
    val sections = combineThree(
        _sections, _currentFilter, _currentCategory,
        predicate = { list, _, _ -> isNotEmpty(list) }
    ) { list, filter, selectedCategory ->
        list?.let { filterSections(it, filter, selectedCategory) } ?: emptyList()
    }

    private val _result = MediatorLiveData<ActivityShareDetails>()

    init {
        // onSuccess passes the current section list into buildSections, so each new page is merged
        // into what is already shown instead of replacing it.
        _sections.addResource(
            trainingProgramRepository.getProgramList(),
            _loading,
            onSuccess = {
                buildSections(it, _sections.value, _currentCategory.value)
            }
        )

        // The first page starts at offset 0 with 20 items.
        trainingProgramRepository.fetchProgramList(FacilityState.facilityId, 0, 20)
    }

    /**
     * Paging only applies to an existing category section that still has continuePaging set; the
     * most-recent section (null category) never pages. The offset is the section's current size,
     * so a section holding 20 items requests items 20 onward. If the mapper yields no filter, no
     * request is made.
     */
    fun loadMore(category: ActivityCategory?) {
        _sections.value?.firstOrNull {
            it.category == category
        }?.takeIf {
            it.continuePaging && category != null
        }?.also { section ->
            ActivityCategoryMapper.toExerciseFilter(category!!)?.also {
                trainingProgramRepository.getProgramsByFilter(
                    FacilityState.facilityId, section.list.size, 20,
                    it
                )
            }
        }
    }

    /**
     * The search is issued even for an empty string; the result only reports whether the query is
     * non-empty.
     */
    fun searchActivities(s: String): Boolean {
        trainingProgramRepository.searchPrograms(FacilityState.facilityId, 20, s)
        return s.isNotEmpty()
    }

    fun setFilter(s: String): Boolean {
        _currentFilter.value = s
        return s.isNotEmpty()
    }

    /**
     * Choosing the category that is already selected clears the selection and returns false; any
     * other choice selects it and returns true.
     */
    fun toggleCategory(sectionCategory: ActivityCategory? = null): Boolean {
        return if (_currentCategory.value == sectionCategory) {
            _currentCategory.value = null
            false
        } else {
            _currentCategory.value = sectionCategory
            true
        }
    }

    private fun filterSections(
        sections: List<AddActivitySection>,
        filter: String?,
        selectedCategory: ActivityCategory?
    ): List<AddActivitySection> {
        val filteredSections = mutableListOf<AddActivitySection>()
        sections.forEach { section ->
            section.filter(filter, selectedCategory)?.also{
                filteredSections.add(it)
            }
        }
        return filteredSections
    }

    private fun buildSections(
        recentActivityPage: RecentActivityPage,
        currentSections: List<AddActivitySection>?,
        selectedCategory: ActivityCategory?
    ): List<AddActivitySection> {
        // Groups the page by category so each category section takes only its own items.
        val page = recentActivityPage.items.groupBy { it.activityCategory }
        val newSections = mutableListOf<AddActivitySection>()
        defaultCategories.let { categories ->
            // index 0 is the section of the most recent activities, the others follow the categories
            (0..categories.size).forEach {
                val category = when {
                    it > 0 -> categories[it - 1]
                    else -> null
                }
                val section = currentSections?.firstOrNull { section ->
                    section.category == category
                }

                val pageItems = when (category) {
                    null -> recentActivityPage.mostRecentActivities ?: emptyList()
                    else -> page[category] ?: emptyList()
                }
                val sectionItems = section?.list ?: emptyList()
                // Existing items come first and new ones are appended; when two items share a
                // physicalActivityId, the first one is kept.
                val list = (sectionItems + pageItems).distinctBy { it.physicalActivityId }

                // Only the section for the selected category recomputes its flag: a page of 20 or
                // more items means more may follow, and fewer stops paging. Every other section
                // keeps its previous flag, and a new section starts at true.
                val continuePaging = when (selectedCategory) {
                    category -> pageItems.size >= 20
                    else -> section?.continuePaging ?: true
                }
                // A category with no items gets no section, so loadMore cannot page it later.
                if (!list.isEmpty()) {
                    newSections.add(
                        AddActivitySection(category, list, continuePaging = continuePaging)
                    )
                }
            }
            return newSections
        }
    }
}
