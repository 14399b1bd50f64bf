/*
 * Shows one purchasable product on a collapsing-toolbar screen and lets the user start a checkout
 * for it. Callers build the launch Intent through the companion helpers, which carry the id and,
 * from createIntent, a name and image that fill the header before any load finishes. onCreate
 * wires the toolbar, the terms links and the permissions dialog, then observes two view-model
 * streams: facility settings, kept in privacyPolicy for the terms screens, and product details,
 * which bindProduct renders before arming the buy button. loadEventImage loads the header image
 * once and feeds its brightness back into the toolbar style and back-arrow tint.
 */
package com.solnotor.mywellness.v2.features.payments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.api.model.FacilitySettings
import com.solnotor.mywellness.contextutil.asDp
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.contextutil.showDialog as showDialogByResIds
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.facility.FacilityPrivacyPolicyActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.payments.local.model.Product as Product2
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.payments.shared.PaymentMessages
import com.solnotor.mywellness.v2.features.payments.shared.PermissionView
import com.solnotor.mywellness.v2.features.payments.shared.formatLocalPrice
import com.solnotor.mywellness.v2.features.payments.shared.getPaymentFailureRedirectUrl
import com.solnotor.mywellness.v2.features.payments.shared.getPaymentSuccessRedirectUrl
import com.solnotor.mywellness.v2.features.payments.shared.openCheckoutUrl
import com.solnotor.mywellness.v2.features.payments.shared.setProductDisclaimerText
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.features.shared.CollapsingToolbarColorController
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.v2.utils.BrightnessTarget
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithCallback
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView

class ProductActivity : BaseActivity() {
    /**
     * Obtained lazily through ViewModelProvider, so the instance is scoped to this activity and
     * created on first use in onCreate.
     */
    private val viewModel: PaymentsRepository  by lazy { ViewModelProvider(this).get(PaymentsRepository::class.java) }

    /**
     * Set on the first non-blank image request and never reset, so at most one header image load
     * happens per activity instance.
     */
    private var imageLoaded = false

    /**
     * Stays null when the activity starts without an id, which is why the brightness callback uses
     * a safe call.
     */
    private var colorAppBarLayout: CollapsingToolbarColorController? = null

    /**
     * Null until facility settings arrive; a terms link tapped before then opens its screen with
     * empty text.
     */
    private var privacyPolicy: FacilitySettings? = null

    companion object {
        /**
         * Calls createIntentForId without contentExtra, so "extra" is first set to the empty
         * default and then overwritten here; a product with no images gets an empty image extra,
         * which loadEventImage skips.
         */
        fun createIntent(product: Product, context: Context, contentExtra: String = ""): Intent = createIntentForId(product.id, context)
                .putExtra("image", product.images.firstOrNull() ?: "")
                .putExtra("name", product.name)
                .putExtra("extra", contentExtra)

        /**
         * Carries only the id and extra, so the header name stays blank until the loaded product
         * fills it.
         */
        fun createIntentForId(id: String, context: Context, contentExtra: String = ""): Intent {
            return Intent(context, ProductActivity::class.java)
                .putExtra("id", id)
                .putExtra("extra", contentExtra)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setupToolbar(toolbar, true)

        // A missing or empty id skips all setup, including both observers, and only shows the
        // common error.
        val productId = intent.getStringExtra("id") ?: ""
        if (productId.isEmpty()) showCommonError()
        else {
            supportActionBar?.title = ""
            val collapsingToolbar = findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar)
            collapsingToolbar.title = ""
            colorAppBarLayout = object : CollapsingToolbarColorController(this, toolbar = toolbar) {
                override fun onOffsetProgress(verticalOffset: Int, appBarHeight: Int, collapsedHeight: Int, scrollPerc: Float) {
                    super.onOffsetProgress(verticalOffset, appBarHeight, collapsedHeight, scrollPerc)
                    // The title swaps at 70% collapse: below it the bar is empty, above it the bar
                    // copies the current productName text; at exactly 0.7 neither branch runs and
                    // the previous title stays.
                    if (scrollPerc < 0.7f) {
                        supportActionBar?.title = ""
                    } else if (scrollPerc > 0.7f) {
                        supportActionBar?.title = findViewById<SolnotorTextView>(ViewIds.productName).text
                    }
                }
            }

            // Set before the listener is attached; onBrightnessResult later replaces it with
            // whether the header image is dark.
            colorAppBarLayout?.expanded = true
            val appBarLayout = findViewById<AppBarLayout>(ViewIds.appBar)
            appBarLayout.addOnOffsetChangedListener(colorAppBarLayout)



            val productName = findViewById<SolnotorTextView>(ViewIds.productName)
            // Intent values fill the header at once; bindProduct later overwrites the name with
            // the loaded one.
            productName.text = intent.getStringExtra("name") ?: ""

            loadEventImage(intent.getStringExtra("image") ?: "")

            val productTerms = findViewById<SolnotorTextView>(ViewIds.productTerms)
            // The three lambdas read privacyPolicy when tapped, not when registered, so they see
            // settings that arrived after onCreate.
            productTerms.setProductDisclaimerText({
                //Termini di vendita
                startActivity(FacilityPrivacyPolicyActivity.newIntentWithTitle(this, privacyPolicy?.termsOfSaleText
                        ?: "", getString(R.string.payments_sales_conditions)))
            }, {
                //condizioni di recesso e rimborso
                startActivity(FacilityPrivacyPolicyActivity.newIntentWithTitle(this, privacyPolicy?.cancellationTermsOfSaleText
                        ?: "", getString(R.string.payments_cancellation_policy)))
            }, {
                //esclusione di responsabilità
                startActivity(FacilityPrivacyPolicyActivity.newIntentWithTitle(this, privacyPolicy?.liabilityDisclaimerText
                        ?: "", getString(R.string.payments_liability_disclaimer)))
            })

            val permissionsButton = findViewById<SolnotorTextView>(ViewIds.permissionsButton)
            permissionsButton.setOnClickListener {
                showDialogByResIds(R.string.payments_permissions,
                        R.string.payments_permission_message, R.string.common_ok)
            }

            // Only success is handled; loading and error are not overridden, so settings failures
            // leave privacyPolicy null.
            viewModel.getFacilityInfo(this, FacilityState.facilityId).observe(this, object : ResourceObserver<FacilitySettings>() {
                override fun onSuccess(data: FacilitySettings) {
                    privacyPolicy = data
                }
            })
            // Loading hides the content container behind the loading view; success reverses that
            // before binding, and any error shows the common error.
            viewModel.getPaymentDetails(this, productId, true).observe(this, object : ResourceObserver<Product2>() {
                override fun onLoading() {
                    findViewById<MyWellnessLoadingView>(ViewIds.loadingView).show()
                    findViewById<SolnotorLinearLayout>(ViewIds.container).hide()
                }

                override fun onSuccess(data: Product2) {
                    findViewById<MyWellnessLoadingView>(ViewIds.loadingView).hide()
                    findViewById<SolnotorLinearLayout>(ViewIds.container).show()
                    bindProduct(data)
                }

                override fun onError(data: Product2?, message: String) = showCommonError()
            })
        }
    }


    /**
     * Runs on each success emission of the details stream, filling the views and setting up the
     * buy button and permission list.
     */
    private fun bindProduct(product: Product2) {
        val productName = findViewById<SolnotorTextView>(ViewIds.productName)
        productName.text = product.name
        val productDescription = findViewById<SolnotorTextView>(ViewIds.productDescription)
        productDescription.text = product.description
        loadEventImage(product.images.firstOrNull() ?: "")

        // Price and recurrence views are set only when the product has a price; otherwise they
        // keep their layout text.
        product.price?.let { prod ->
            val productPrice = findViewById<SolnotorTextView>(ViewIds.productPrice)
            productPrice.text = prod.formatLocalPrice()

            prod.recurring?.let {
                val productRecurring = findViewById<SolnotorTextView>(ViewIds.productRecurring)
                // Known intervals map to localized unit labels and any other value falls back to
                // the day label; for example intervalCount 3 with "month" formats
                // payments_recurrency with 3 and the month label.
                productRecurring.text = getString(
                        R.string.payments_recurrency, it.intervalCount, when (it.interval) {
                    "day" -> getString(R.string.payments_recurrency_day)
                    "week" -> getString(R.string.payments_recurrency_week)
                    "month" -> getString(R.string.payments_recurrency_month)
                    "year" -> getString(R.string.payments_recurrency_year)
                    else -> getString(R.string.payments_recurrency_day)
                })
            }


        }

        val buyButton = findViewById<SolnotorButton>(ViewIds.buyButton)
        // Each tap starts a new checkout request with its own observer; the button shows loading
        // until that request succeeds or fails.
        buyButton.setOnClickListener {

            AnalyticsHelper.getInstance().logEvent("buySubscription")

            buyButton.showLoading()

            // The same extra string from the launch intent goes into both the success and failure
            // redirect URLs.
            val extra = intent.getStringExtra("extra") ?: ""
            val success = getPaymentSuccessRedirectUrl(product.id, extra)
            val failure = getPaymentFailureRedirectUrl(product.id, extra)

            viewModel.createCheckout(this@ProductActivity, product.id, success, failure).observe(this@ProductActivity, object : ResourceObserver<Checkout>() {
                override fun onSuccess(data: Checkout) {
                    buyButton.hideLoading()
                    openCheckoutUrl(data)
                }

                override fun onError(data: Checkout?, message: String) {
                    buyButton.hideLoading()
                    PaymentMessages.showMessage(this@ProductActivity, message)
                }
            })
        }

        // One PermissionView is appended per permission with a 16 dp top margin converted by asDp;
        // an empty list adds nothing.
        for (p in product.permissions) {
            val container = findViewById<SolnotorLinearLayout>(ViewIds.permissionsContainer)
            val permissionView = PermissionView(this)
            permissionView.setPermission(p)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = asDp(16)
            container.addView(permissionView, params)
        }
    }

    /**
     * Blank URLs and repeat calls are skipped, so whichever of the intent image or the product
     * image comes first is the one shown.
     */
    private fun loadEventImage(imageUrl: String) {
        if (!imageUrl.isBlank() && !imageLoaded) {
            imageLoaded = true
            val imageView = findViewById<SolnotorImageView>(ViewIds.event_image)
            imageView.loadCenterCropWithCallback("$imageUrl", object : BrightnessTarget(imageView) {
                // Both outcomes resume the postponed enter transition, so a failed load does not
                // leave the transition waiting.
                override fun onError() {
                    supportStartPostponedEnterTransition()
                }

                override fun onSuccess() {
                    super.onSuccess()
                    supportStartPostponedEnterTransition()
                }

                // A dark image sets expanded to true and tints the back arrow with the first
                // color; a light one sets it false and uses the second.
                override fun onBrightnessResult(isDark: Boolean) {
                    colorAppBarLayout?.expanded = isDark
                    supportActionBar?.setHomeAsUpIndicator(com.solnotor.mywellness.workout.widget.ViewUtils.getTintedBackIcon(this@ProductActivity, if (isDark) -0x1 else -0x1000000))
                }
            })
        }
    }

}
