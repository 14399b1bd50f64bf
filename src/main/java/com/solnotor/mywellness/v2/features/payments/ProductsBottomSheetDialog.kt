/*
 * Shows a bottom sheet that lists the products for one physical activity as a row of cards that
 * scrolls sideways and snaps, and starts checkout for the chosen card. The factory puts the
 * execution mode, the activity id and an extra string into the arguments bundle. onViewCreated
 * reads them back, loads products and facility settings through the activity-scoped
 * PaymentsRepository, and fills the adapter. Tapping a card opens ProductActivity. The buy button
 * takes the first fully visible card, requests a checkout with success and failure redirect URLs,
 * and opens the returned checkout URL. Facility settings, once loaded, supply the texts behind the
 * three disclaimer links.
 */
package com.solnotor.mywellness.v2.features.payments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.view.decoration.SpacingDecoration
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.api.model.FacilitySettings
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.getDimen
import com.solnotor.mywellness.contextutil.screenWidth
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.gone as hideGone
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.contextutil.showDialog
import com.solnotor.mywellness.facility.FacilityPrivacyPolicyActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.payments.shared.PaymentMessages
import com.solnotor.mywellness.v2.features.payments.shared.ProductListItem as ProductItem
import com.solnotor.mywellness.v2.features.payments.shared.getPaymentFailureRedirectUrl
import com.solnotor.mywellness.v2.features.payments.shared.getPaymentSuccessRedirectUrl
import com.solnotor.mywellness.v2.features.payments.shared.openCheckoutUrl
import com.solnotor.mywellness.v2.features.payments.shared.setProductDisclaimerText
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener

class ProductsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this repository
     * instance. It is lazy, so requireActivity runs only on first use, after the fragment is
     * attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(PaymentsRepository::class.java)
    }

    /**
     * Created in onViewCreated and kept through the autoCleared delegate; every use reads it with
     * a safe call.
     */
    private var fastItemAdapter by autoCleared<FastItemAdapter<ProductItem>>()
    /**
     * Passed unchanged to ProductActivity and into both redirect URLs; it stays empty when the
     * argument is missing.
     */
    private var contentExtra = ""
    /**
     * Stays null until getFacilityInfo succeeds; until then, each disclaimer link opens its page
     * with an empty text.
     */
    private var privacyPolicy: FacilitySettings? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_products_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set each time the view is created, so the sheet first opens with a peek height equal to
        // its full content height.
        this.dialog?.setOnShowListener(BottomSheetShowListener)

        contentExtra = arguments?.getString("extra") ?: ""

        fastItemAdapter = FastItemAdapter()
        // Returning true marks the click as handled; the tapped card's product and the extra
        // string go to ProductActivity.
        fastItemAdapter?.withOnClickListener(object : OnClickListener<ProductItem> {
            override fun onClick(v: View?, adapter: IAdapter<ProductItem>, item: ProductItem, position: Int): Boolean {
                startActivity(ProductActivity.createIntent(item.product, requireContext(), contentExtra))
                return true
            }
        })

        with(view.findViewById<RecyclerView>(ViewIds.recyclerView)) {
            // A horizontal row with start-gravity snapping, so after a scroll one card settles at
            // the left edge; the buy button reads that card.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = fastItemAdapter
            setHasFixedSize(true)
            addItemDecoration(SpacingDecoration(context.getDimen(R.dimen.element_spacing), true, false).apply {
                setIncludeEdge(true)
            })
            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
        }

        val loadingPlaceholderView = view.findViewById<MyWellnessLoadingView>(ViewIds.loadingView)

        view.findViewById<SolnotorTextView>(ViewIds.productTerms).setProductDisclaimerText(
            {
                startActivity(FacilityPrivacyPolicyActivity
                        .newIntentWithTitle(
                                requireContext(),
                                privacyPolicy?.termsOfSaleText
                                        ?: "", getString(R.string.payments_sales_conditions)
                        ))
            },
            {
                startActivity(
                        FacilityPrivacyPolicyActivity
                                .newIntentWithTitle(
                                        requireContext(),
                                        privacyPolicy?.cancellationTermsOfSaleText ?: "", getString(
                                        R.string.payments_cancellation_policy
                                )
                                ))
            },
            {
                startActivity(
                        FacilityPrivacyPolicyActivity
                                .newIntentWithTitle(
                                        requireContext(),
                                        privacyPolicy?.liabilityDisclaimerText ?: "", getString(
                                        R.string.payments_liability_disclaimer
                                )
                                ))
            }
        )

        view.findViewById<SolnotorButton>(ViewIds.buyButton).setOnClickListener {
            // The position comes from findFirstCompletelyVisibleItemPosition. Cards are 86% of the
            // screen wide, so only one can be fully visible: on a 1080 px screen each card is 928
            // px, and two would need 1856 px.
            val centerItemPosition = (view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            val item = fastItemAdapter?.getAdapterItem(centerItemPosition)
            // If no item is found, the tap does nothing.
            if (item != null) {
                // The spinner starts before the request and stops in both onError and onSuccess,
                // so the button is restored either way.
                view.findViewById<SolnotorButton>(ViewIds.buyButton).showLoading()
                val product = item.product
                // Both redirect URLs carry the product id and the extra string.
                val okUrl = requireContext().getPaymentSuccessRedirectUrl(product.id, contentExtra)
                val koUrl = requireContext().getPaymentFailureRedirectUrl(product.id, contentExtra)
                // Observed with the fragment itself as lifecycle owner, unlike the product list,
                // which uses viewLifecycleOwner.
                viewModel.createCheckout(requireContext(), product.id, okUrl, koUrl).observe(this, object : ResourceObserver<Checkout>() {
                    override fun onError(checkout: Checkout?, message: String) {
                        view.findViewById<SolnotorButton>(ViewIds.buyButton).hideLoading()
                        PaymentMessages.showMessage(requireContext(), message)
                    }

                    override fun onSuccess(data: Checkout) {
                        view.findViewById<SolnotorButton>(ViewIds.buyButton).hideLoading()
                        requireContext().openCheckoutUrl(data)
                    }
                })
            }
        }

        // FacilityState.facilityId picks the facility. Only success is handled, so a failure
        // leaves privacyPolicy null.
        viewModel.getFacilityInfo(requireContext(), FacilityState.facilityId).observe(this, object : ResourceObserver<FacilitySettings>() {
            override fun onSuccess(data: FacilitySettings) {
                privacyPolicy = data
            }
        })

        // newInstance stores the mode with toString, and valueOf maps that string back to the
        // enum; when the key is absent, InFacility's string is the default.
        val executionMode = ExecutionMode.valueOf(arguments?.getString("type", ExecutionMode.InFacility.toString())
                ?: "")

        // Empty when the argument is missing; passed to the repository as the activity to fetch
        // products for.
        val extraContent = arguments?.getString("physicalActivityId") ?: ""

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.getProductsForActivity(requireContext(), executionMode, extraContent).observe(
                viewLifecycleOwner,
                object : ResourceObserver<List<Product>>() {
                    // A failed load is handled like an empty list: it logs serviceProblem and
                    // shows a dialog whose button dismisses this sheet.
                    override fun onError(list: List<Product>?, message: String) {
                        AnalyticsHelper.getInstance().logEvent("serviceProblem")
                        requireActivity().showDialog(R.string.payments_service_down_title, R.string.payments_service_down_message, R.string.common_ok, {
                            dismiss()
                        })
                    }

                    // Hides the content and shows the placeholder until a result arrives.
                    override fun onLoading() {
                        view.findViewById<SolnotorLinearLayout>(ViewIds.content).hide()
                        loadingPlaceholderView.show()
                    }

                    // Card width uses integer math, so 86 * 1080 / 100 gives 928 px. Items are
                    // appended, and the content then replaces the placeholder.
                    override fun onSuccess(list: List<Product>) {
                        if (list.isNotEmpty()) {
                            val screenWidth = requireContext().screenWidth()
                            // Each product card takes 86% of the screen width
                            fastItemAdapter?.add(ProductItem.createList(list, 86 * screenWidth / 100, true))
                            view.findViewById<SolnotorLinearLayout>(ViewIds.content).show()
                            loadingPlaceholderView.hideGone()
                        } else {
                            AnalyticsHelper.getInstance().logEvent("serviceProblem")
                            requireActivity().showDialog(R.string.payments_service_down_title, R.string.payments_service_down_message, R.string.common_ok, {
                                dismiss()
                            })
                        }
                    }
                })
    }

    companion object Factory {
        /**
         * Builds the fragment through newInstance and shows it under a fixed tag on the activity's
         * support fragment manager; extraContentForBuyFlow defaults to empty.
         */
        fun show(activity: AppCompatActivity, executionMode: ExecutionMode, physicalActivityId: String, extraContentForBuyFlow: String = "") {
            val productsBottomSheetDialog = newInstance(executionMode, physicalActivityId, extraContentForBuyFlow)
            productsBottomSheetDialog.show(activity.supportFragmentManager, "ProductsBottomSheetDialog")
        }

        /**
         * These argument keys must match the ones read in onViewCreated: physicalActivityId, type
         * and extra.
         */
        fun newInstance(executionMode: ExecutionMode, physicalActivityId: String, extraContentForBuyFlow: String): ProductsBottomSheetDialog {
            return ProductsBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString("physicalActivityId", physicalActivityId)
                    putString("type", executionMode.toString())
                    putString("extra", extraContentForBuyFlow)
                }
            }
        }
    }
}
