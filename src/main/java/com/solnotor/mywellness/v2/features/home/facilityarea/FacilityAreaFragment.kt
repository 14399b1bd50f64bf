/*
 * Shows a home-screen facility area whose body is a list of child fragments supplied by the
 * facility-area module that getFacilityAreaInterface returns. When the view is created, it passes
 * any saved dynamic link to that module, sets the facility title and the toolbar QR icon, and
 * wires pull-to-refresh. After the activity is created, it observes the module's tile resource and
 * requests a first load. Loading hides the content behind a spinner, while a success or an error
 * that still carries data swaps in the new child fragments. Swipes and local changes both force a
 * reload.
 */
package com.solnotor.mywellness.v2.features.home.facilityarea

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.workout.widget.ViewUtils
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.localchanges.LocalChange
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.contextutil.visible as show
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.shared.common.DynamicLinksHelper
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar
import com.solnotor.mywellness.v2.features.shared.widget.VerticalSwipeRefreshLayout
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import com.solnotor.sdk.theme.widget.SolnotorTextView

class FacilityAreaFragment : BaseHomeFragment<Void?>() {
	interface OnFacilityAreaFragmentListener {
		fun onScanQrRequested()
	}

	/**
	 * Set only when the host context implements the listener interface; otherwise QR taps just log
	 * the analytics event.
	 */
	private var listener: OnFacilityAreaFragmentListener? by autoCleared()

	override fun getChangeKeys() = listOf("ACTION_REFRESH_FACILITY_AREA")

	override fun onAttach(context: Context) {
		super.onAttach(context)

		if (context is OnFacilityAreaFragmentListener) {
			listener = context
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.fragment_facility_area, container, false)

		// The saved link is consumed once: it is cleared even when the module is null, so a
		// recreated view never delivers it again.
		DynamicLinksHelper.getSavedLink(requireContext())?.let {
			getFacilityAreaInterface()?.onDynamicLinkAvailable(requireActivity(), it)
			DynamicLinksHelper.clearSavedLink(requireContext())
		}

		updateFacilityTitle(view)

		view.findViewById<SolnotorToolbar>(ViewIds.toolbar).apply {
			addIconResource(R.drawable.ic_qr_code, R.id.scan_qr)
			setOnMyWellnessToolbarListener(object : SolnotorToolbar.ToolbarListenerAdapter() {
				override fun onIconClick(iconId: Int) {
					when (iconId) {
						R.id.scan_qr -> {
							AnalyticsHelper.getInstance().logEvent("facilityAreaScanQr")
							listener?.onScanQrRequested()
						}
					}
				}
			})
		}

		view.findViewById<SolnotorTextView>(ViewIds.facilityTitle)
			.setOnClickListener {
				getFacilityAreaInterface()?.onFacilityTitleClicked(requireContext())
			}

		view.findViewById<VerticalSwipeRefreshLayout>(ViewIds.facilityAreaContent)
			.setOnRefreshListener {
				getFacilityAreaInterface()?.onRefresh(requireContext())
				// The refresh indicator keeps spinning until replaceFragments sets isRefreshing
				// back to false.
				fetchFacilityAreaTiles(forceFetch = true)
			}

		return view
	}

	/**
	 * The defaults let onLocalChange refresh the current view from FacilityState. While the
	 * default facility is selected, the name is ignored and the find-club text is shown instead.
	 */
	private fun updateFacilityTitle(
		view: View? = this.view,
		facilityName: String = FacilityState.facilityName
	) {
		view?.run {
			findViewById<SolnotorTextView>(ViewIds.facilityTitle)?.apply {
				text = if (FacilityState.isDefaultFacilitySelected()) {
					getString(R.string.find_club_button_find)
				} else {
					facilityName
				}
			}

			// The right arrow appears only for a selected facility without a chain; no selection,
			// or a chain, gets the down arrow.
			val clubResource = if (FacilityState.isSelected() && !FacilityState.isSelectedWithChain()) {
				R.drawable.ic_arrow_right_new
			} else {
				R.drawable.ic_arrow_down_new
			}

			val rightDrawable = ViewUtils.getTintedDrawable(context, clubResource, context.getSecondaryColor())
			findViewById<SolnotorTextView>(ViewIds.facilityTitle)
				?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null)
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// An error with no cached data starts another non-forced load rather than leaving the
		// spinner showing an empty page.
		getFacilityAreaInterface()?.facilityAreaTiles?.observe(viewLifecycleOwner, object : ResourceObserver<List<BaseHomeFragment<*>>>() {
			override fun onLoading() {
				requireView().findViewById<MyWellnessLoadingView>(ViewIds.pageLoading).show()
				requireView().findViewById<VerticalSwipeRefreshLayout>(ViewIds.facilityAreaContent).hide()
			}

			override fun onSuccess(data: List<BaseHomeFragment<*>>) {
				replaceFragments(data)
			}

			override fun onError(data: List<BaseHomeFragment<*>>?, message: String) {
				if (data != null) {
					replaceFragments(data)
				} else {
					fetchFacilityAreaTiles()
				}
			}
		})
		fetchFacilityAreaTiles()
	}

	/**
	 * Removes all current children in one transaction and adds the new list in a second, tagging
	 * each child by its class name. Per-fragment exceptions are swallowed, so one bad child does
	 * not stop the others. Afterwards the page scrolls to the top, the loader hides, and the
	 * content reappears with refreshing stopped.
	 */
	@Synchronized
	private fun replaceFragments(data: List<BaseHomeFragment<*>>) {
		childFragmentManager.run {
			beginTransaction().apply {
				fragments.forEach {
					try {
						remove(it)
					} catch (e: Exception) {
						// Ignored
					}
				}
				commit()
			}

			beginTransaction().apply {
				data.forEach { fragment ->
					try {
						add(R.id.facility_area_container, fragment, fragment.javaClass.name)
					} catch (e: Exception) {
						// Ignored
					}
				}
				commit()
			}
		}

		requireView().findViewById<ScrollView>(ViewIds.scrollView).smoothScrollTo(0, 0)

		requireView().findViewById<MyWellnessLoadingView>(ViewIds.pageLoading).hide()

		requireView().findViewById<VerticalSwipeRefreshLayout>(ViewIds.facilityAreaContent).run {
			isRefreshing = false
			show()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The facility-area module is dropped here; the next get builds it again.
		InterfaceRegistry.clearFacilityAreaInterface()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Re-reads the title from FacilityState, then refreshes exactly as a swipe does.
	 */
	override fun onLocalChange(localChanges: LocalChange) {
		updateFacilityTitle()
		getFacilityAreaInterface()?.onRefresh(requireContext())
		fetchFacilityAreaTiles(forceFetch = true)
	}

	/**
	 * Nothing is loaded when the module is null; non-forced loads are the default.
	 */
	private fun fetchFacilityAreaTiles(forceFetch: Boolean = false) {
		getFacilityAreaInterface()?.loadFacilityAreaTiles(requireActivity(), forceFetch)
	}
}
