/*
 * Shows a facility area web page in a WebView, loaded only after the user profile and facility
 * data have arrived, with identity values sent as extra request headers. onCreate reads the URL
 * and optional title put in the intent by createIntent, configures the WebView, then observes the
 * paired resources. When a pair is delivered, setFacilityAuthHeaders fills mFacilityExtras and
 * loadFacilityUrl then reads it, so that order must hold or the page loads without headers. The
 * toolbar shows the passed title, or else the page's own title once it finishes loading.
 */
package com.solnotor.mywellness.v2.features.facility.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.api.model.FacilityUser
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.livedata.zipResourcesPair
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel
import com.solnotor.mywellness.utils.EntitiesUtils
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityWebViewData
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity

/**
 * Shows the facility area web page, sending the user's identity as extra request headers.
 */

class FacilityWebViewActivity : BaseActivity() {



    // Members

    private var mFacilityUrl: String? = null

    /**
     * Read from a string resource in onCreate; when null or blank, the identity and hashed
     * external id headers are skipped while the other headers are still sent.
     */
    private var mFacilityClientSecret: String? = null

    /**
     * Header name to value map that lives as long as the activity; a later setFacilityAuthHeaders
     * call overwrites the same keys but keeps keys it does not write again, such as an earlier
     * external id.
     */
    private val mFacilityExtras = mutableMapOf<String, String>()

    private lateinit var viewModel: FacilityViewModel

    /**
     * Null or empty means onPageFinished replaces the toolbar title with the loaded page's title.
     */
    private var mCustomTitle: String? = null



    // BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_facility_area_web_view)

        this.setupToolbar(

            findViewById<Toolbar>(ViewIds.toolbar),

            true,

            true,

            true

        )

        // Get custom page title from intent

        if (intent.hasExtra(Intent_Y_Title)) {

            mCustomTitle = intent.getStringExtra(Intent_Y_Title)



            supportActionBar?.setTitle(mCustomTitle)

        }

        else {

            // Left blank until the first page finishes, when the page title fills it in.
            supportActionBar?.setTitle("")

        }



        // Configure view and load facility area data

        findViewById<WebView>(ViewIds.webView).apply {

            settings.javaScriptEnabled = true

            settings.loadsImagesAutomatically = true

            settings.setLoadWithOverviewMode(true)

            settings.setUseWideViewPort(true)

            settings.builtInZoomControls = true

            settings.databaseEnabled = true

            settings.domStorageEnabled = true

            // Runs after every finished page, including in-page navigation, so progress is hidden
            // and the title refreshed each time.
            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {

                    super.onPageFinished(view, url)



                    this@FacilityWebViewActivity.hideProgress()



                    this@FacilityWebViewActivity.findViewById<WebView>(ViewIds.webView).visibility = View.VISIBLE



                    // Without a custom title, the page's own title is shown

                    if (mCustomTitle.isNullOrEmpty()) {



                        supportActionBar?.setTitle(view.title)

                    }

                }

            }

        }



        // Null if the intent lacks the extra, in which case it is passed as is to loadUrl.
        mFacilityUrl = intent.getStringExtra(Intent_YY_URL)

        mFacilityClientSecret = this.getString(R.string.facility_area_client_secret)



        viewModel = ViewModelProvider(this).get(FacilityViewModel::class.java)

        zipResourcesPair(viewModel.getUser(this), viewModel.getFacilityData(this)).observe(this, object : ResourceObserver<Pair<UserProfileEntity, FacilityWebViewData>>() {

            override fun onLoading() {

                this@FacilityWebViewActivity .showProgress()

            }



            override fun onError(data: Pair<UserProfileEntity, FacilityWebViewData>?, message: String) {

                // An error that still carries a pair is treated like success, so headers are set
                // and the page loads; only a null pair shows the load error.
                data?.let { onSuccess(it) } ?: run {

                    this@FacilityWebViewActivity .showLoadError()

                }

            }





            override fun onSuccess(userAndFacilityUserData : Pair<UserProfileEntity, FacilityWebViewData>) {

                // The external ids come from the facility data and the email from the user
                // profile.
                this@FacilityWebViewActivity .setFacilityAuthHeaders(facilityUserData = userAndFacilityUserData.second.facilityUserData,

                    facilityId = userAndFacilityUserData.second.facilityId,

                    userId = userAndFacilityUserData.second.userId,

                    userEmail = userAndFacilityUserData.first.email

                )

                this@FacilityWebViewActivity .loadFacilityUrl()

            }

        })

    }



    override fun onBackPressed() {

        // Back walks the web page history first and only leaves the activity when there is nothing
        // to go back to.
        if (findViewById<WebView>(ViewIds.webView).canGoBack()) {

            findViewById<WebView>(ViewIds.webView).goBack()

        }

        else {

            super.onBackPressed()

        }

    }



    // MW actions



    fun setFacilityAuthHeaders(

        facilityUserData: FacilityUser,

        facilityId: String,

        userId: String,

        userEmail: String

    ) {

        // Any exception is printed and swallowed, keeping headers written before it; if
        // appendSignature throws, for example, every header except the hashed external id is still
        // sent.
        try {

            // Set identity information needed to load facility area page and add it as extra headers in web view

            if (!this.mFacilityClientSecret.isNullOrBlank()) {

                // Needs a non-blank secret; the resulting signature goes in the identity header.
                val identity = EntitiesUtils.Facility.timestampSignature(mFacilityClientSecret)

                mFacilityExtras[Facility_AUTH_IDENTITY] = identity

            }



            mFacilityExtras[Facility_AUTH_USERID] = userId

            mFacilityExtras[Facility_AUTH_EMAIL] = userEmail

            mFacilityExtras[Facility_AUTH_FACILITYID] = facilityId

            // The external id header and its hashed form are added only for a non-blank external
            // id, and the hashed form also needs the secret.
            if (!facilityUserData.externalId.isNullOrBlank()) {

                mFacilityExtras[Facility_AUTH_EXTERNALID] = facilityUserData.externalId

                if (!this.mFacilityClientSecret.isNullOrBlank()) {

                    val hashedId = EntitiesUtils.Facility.appendSignature(facilityUserData.externalId, mFacilityClientSecret)

                    mFacilityExtras[Facility_AUTH_EXTERNALID_HASHED] = hashedId

                }

            }

        }

        catch (ex: Exception) {

            ex.printStackTrace()

        }

    }



    fun loadFacilityUrl() {

        // An empty map means nothing was set, so the plain overload is used.
        if (mFacilityExtras.isNotEmpty()) {

            // Logs header names only, never their values.
            Log.d(getLogTag(), "loading $mFacilityUrl with ${mFacilityExtras.keys}")



            findViewById<WebView>(ViewIds.webView).loadUrl(mFacilityUrl, mFacilityExtras)

        }

        else {

            Log.d(getLogTag(), "loading $mFacilityUrl")



            findViewById<WebView>(ViewIds.webView).loadUrl(mFacilityUrl)

        }

    }



    // ActionBar



    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> {

                // Unlike back, the Up arrow closes the activity at once without walking web
                // history.
                this@FacilityWebViewActivity .finish()



                return true

            }

        }



        return super.onOptionsItemSelected(item)

    }





    // Intent factory



    companion object IntentFactory {



        /**
         * An empty title is left out of the intent so the page's own title is shown instead.
         */
        fun createIntent(context: Context, url: String, title: String) =

            Intent(context, FacilityWebViewActivity::class.java)

                .putExtra(Intent_YY_URL, url)

                .also { intent ->

                    if (title.isNotEmpty()) {

                        intent.putExtra(Intent_Y_Title, title)

                    }

                }



    }

}



// Intent constants

private const val Intent_YY_URL = "url"

/**
 * Keys shared by createIntent and onCreate; both sides must use the same constants.
 */
private const val Intent_Y_Title = "title"

// Request headers sent to the facility area



private val Facility_AUTH_IDENTITY = "X-MWAPPS-AUTH-IDENTITY"



private val Facility_AUTH_USERID = "X-MWAPPS-AUTH-USERID"



private val Facility_AUTH_EMAIL = "X-MWAPPS-AUTH-EMAIL"



private val Facility_AUTH_FACILITYID = "X-MWAPPS-AUTH-FACILITYID"



private val Facility_AUTH_EXTERNALID = "X-MWAPPS-AUTH-EXTERNALID"



private val Facility_AUTH_EXTERNALID_HASHED = "X-MWAPPS-AUTH-EXTERNALID-HASHED"
