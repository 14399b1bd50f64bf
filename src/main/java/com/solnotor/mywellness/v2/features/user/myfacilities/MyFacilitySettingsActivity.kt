/*
 * Shows one facility's settings: membership details, consent switches, links to the privacy policy
 * and terms, and a way to leave the facility. onCreate reads the "id" and "title" extras, then
 * fetchData starts four independent view-model requests. Each successful answer fills shared
 * fields and sets its slot in dataLoaded. renderIfReady builds the rows only once all four slots
 * are true. A switch change is sent back at once: standard consents as the whole userPrivacyMap,
 * custom consents as the whole customPrivacyCheck list. Leaving goes through a confirm dialog,
 * then reloads the profile before finishing or starting LogoutActivity.
 */
package com.solnotor.mywellness.v2.features.user.myfacilities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.ui.dialog.MessageDialogFragment
import com.solnotor.mywellness.api.model.ChecksResponse
import com.solnotor.mywellness.api.model.ConsentAcceptance
import com.solnotor.mywellness.api.model.ConsentSetting
import com.solnotor.mywellness.api.model.FacilitySettings
import com.solnotor.mywellness.api.model.MembershipResponse
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.contextutil.isThirdPartyAccount
import com.solnotor.mywellness.dialogs.LoadingDialog
import com.solnotor.mywellness.facility.FacilityPrivacyPolicyActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.viewmodel.WellnessViewModel
import com.solnotor.mywellness.sdk.android.apis.model.exrp.person.CustomPrivacyConsent
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.support.view.InfoSwitchView
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.auth.logout.LogoutActivity
import kotlinx.android.synthetic.main.activity_myfacility_settings.*
import java.text.DateFormat
import java.util.Locale

class MyFacilitySettingsActivity : BaseActivity(), MessageDialogFragment.ButtonListener {
    /**
     * Set from the "id" extra in onCreate (empty when the extra is missing) and passed to every
     * facility request.
     */
    private var facilityId = ""
    /**
     * Filled, together with termsConditionText, only when the facility policy response has a
     * non-empty settings list. They are opened with types 1 and 2 in renderIfReady.
     */
    private var privacyPolicyText = ""
    private var termsConditionText = ""
    /**
     * The facility's consent definitions, used both to build standard rows and as the title source
     * for lookupConsentText.
     */
    private var facilityPrivacySettings: List<ConsentSetting> = ArrayList()
    /**
     * The user's earlier acceptances, matched to facilityPrivacySettings by key when rows are
     * built.
     */
    private val userPrivacyCheck = mutableListOf<ConsentAcceptance>()
    /**
     * One flag per request in fetchData: 0 membership, 1 facility policy, 2 user acceptances, 3
     * custom consents.
     */
    private var dataLoaded = BooleanArray(4)
    /**
     * Holds key to accepted for every standard row added, mandatory ones included. The whole map
     * is sent on each change.
     */
    private val userPrivacyMap = mutableMapOf<String, Boolean>()
    /**
     * Shared by all non-mandatory standard rows. It reads the ConsentSetting back from the view
     * tag, and any other tag value only shows an error toast, without saving.
     */
    private val userPrivacyListener = object : InfoSwitchView.OnInfoSwitchListener {
        override fun onSwitchChanged(view: InfoSwitchView, checked: Boolean) {
            when (val privacy = view.getTag(R.id.facility_privacy_setting)) {
                is ConsentSetting -> {
                    userPrivacyMap[privacy.key] = checked
                    updateUserPrivacy()
                }

                else -> Toast.makeText(applicationContext, R.string.common_error, Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Sends the full map, not just the changed key. A false result is routed into onError so it
     * shows the same toast as a failure.
     */
    private fun updateUserPrivacy() {
        viewModel.updatePrivacy(this, facilityId, userPrivacyMap)
            .observe(this, object : ResourceObserver<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    if (!data) onError(false, "")
                }

                override fun onError(data: Boolean?, message: String) {
                    Toast.makeText(this@MyFacilitySettingsActivity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Items here are the same objects the custom rows mutate, so sending this list sends the
     * latest switch positions.
     */
    private val customPrivacyCheck = mutableListOf<CustomPrivacyConsent>()
    /**
     * Created lazily on first use, which happens after the activity exists, in onCreate or later.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(WellnessViewModel::class.java) }


    /**
     * isTest picks the test or production id map by comparing the configured service address
     * string. Example: type "MARKETING" on production gives the production MARKETING id, whose
     * matching facility setting title becomes the row text. Any other type gets empty text.
     */
    private fun addCustomConsentRow(item: CustomPrivacyConsent) {
        val isTest =
            getString(R.string.mywellness_service_address) == "https://services-test.example"
        // Only the exact value "Si" counts as accepted; any other value, null included, leaves the
        // switch off.
        val isAccepted = "Si" == item.value
        val row = InfoSwitchView(this).apply {
            setTag(R.id.facility_privacy_setting, item)
            setupSwitch()
            // Consent texts are looked up by id, which differs between the test and production services
            setContent(
                when (item.type) {
                    "MARKETING" -> lookupConsentText(
                        if (isTest) TEST_PRIVACY_CONSENT_ID["MARKETING"] else PROD_PRIVACY_CONSENT_ID["MARKETING"]
                    )
                    "PROFILAZIONE" -> lookupConsentText(
                        if (isTest) TEST_PRIVACY_CONSENT_ID["PROFILAZIONE"] else PROD_PRIVACY_CONSENT_ID["PROFILAZIONE"]
                    )
                    else -> ""
                }
            )
            setSwitchChecked(isAccepted)
            setOnInfoSwitchListener(object : InfoSwitchView.OnInfoSwitchListener {
                override fun onSwitchChanged(view: InfoSwitchView, checked: Boolean) {
                    // Writes "Si" or "No" back into the item itself before the whole list is sent.
                    item.value = if (checked) "Si" else "No"

                    updateCustomPrivacy()
                }
            })
        }
        privacy_container_custom.addView(row)
    }

    /**
     * Returns an empty string when the id is null or no setting has that key.
     */
    private fun lookupConsentText(id: String?): String {
        return facilityPrivacySettings.find { it.key == id }?.title ?: ""
    }

    /**
     * A missing accepted value counts as false. Mandatory rows show fixed text instead of a switch
     * state, while other rows get a switch wired to userPrivacyListener.
     */
    private fun addUserPrivacyRow(item: ConsentSetting, userPrivacy: ConsentAcceptance) {
        val isAccepted: Boolean = userPrivacy.accepted ?: false
        userPrivacyMap[item.key] = isAccepted
        val row = InfoSwitchView(this).apply {
            setTag(R.id.facility_privacy_setting, item)
            setupSwitch()
            setContent(item.title)
            if (item.isMandatory) {
                setSwitchContent(getString(R.string.privacy_required_accepted))
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The dialog opens only when an acceptance date exists; without doneOn the
                        // tap does nothing.
                        userPrivacy.doneOn?.let {
                            val dateValue =
                                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(it)
                            showMessageDialog("privacy", getString(R.string.privacy_consent_onDate, dateValue), getString(R.string.common_ok), null, null, Bundle())
                        }
                    }
                })
            } else {
                setSwitchChecked(isAccepted)
                setOnInfoSwitchListener(userPrivacyListener)
            }
        }
        privacy_container_standard.addView(row)
    }


    /**
     * delete comes from the dialog button chosen. The loading dialog shown here is hidden either
     * in onError or after the profile reload finishes.
     */
    private fun leaveFacility(delete: Boolean) {
        LoadingDialog.show(supportFragmentManager)
        viewModel.leaveFacility(this, facilityId, delete)
            .observe(this, object : ResourceObserver<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    if (!data) {
                        onError(false, "")
                    } else {
                        // Forces a profile reload (true) after leaving; success and failure both
                        // continue to completeLeave.
                        viewModel.getUserProfile(this@MyFacilitySettingsActivity, true)
                            .observe(
                                this@MyFacilitySettingsActivity, object : ResourceObserver<UserProfileEntity>() {
                                    override fun onError(data: UserProfileEntity?, message: String) {
                                        completeLeave()
                                    }

                                    override fun onSuccess(data: UserProfileEntity) {
                                        completeLeave()
                                    }

                                    private fun completeLeave() {
                                        // When a facility is selected and not selected with a
                                        // chain, LogoutActivity is started. Otherwise result code
                                        // 97 with the left facility's id is returned and this
                                        // screen finishes.
                                        if (FacilityState.selected && !FacilityState.isSelectedWithChain()) {
                                            startActivity(LogoutActivity.createIntent(this@MyFacilitySettingsActivity))
                                        } else {
                                            setResult(97, Intent().putExtra("id", facilityId))
                                            finish()
                                        }
                                        LoadingDialog.hide(supportFragmentManager)
                                    }
                                }
                            )
                    }
                }

                // A blank server message falls back to the generic error string.
                override fun onError(data: Boolean?, message: String) {
                    Toast.makeText(
                        this@MyFacilitySettingsActivity,
                        if (message.isBlank()) getString(R.string.common_generic_error) else message,
                        Toast.LENGTH_SHORT
                    ).show()
                    LoadingDialog.hide(supportFragmentManager)
                }
            })
    }

    /**
     * The positive button leaves and the negative button leaves and deletes, both tagged with
     * LEAVE_DIALOG_REQUEST_KEY. The neutral button does nothing.
     */
    private fun showLeaveDialog() {
        showConfirmDialog(
            LEAVE_DIALOG_REQUEST_KEY,
            getString(R.string.leave_facility),
            getString(R.string.leave_facility_popup_message),
            getString(R.string.facility_popup_leave),
            getString(R.string.facility_popup_leave_and_delete),
            getString(R.string.common_cancel),
            Bundle()
        )
    }

    override fun onDismissed(id: String?, data: Bundle?) {}

    /**
     * Reacts only to the leave dialog, so other dialogs sharing this listener are ignored.
     */
    override fun onPositiveClicked(id: String?, data: Bundle?) {
        if (id == LEAVE_DIALOG_REQUEST_KEY) {
            leaveFacility(false)
        }
    }

    override fun onNeutralClicked(id: String?, data: Bundle?) {}

    /**
     * The negative button is the leave-and-delete choice, hence true.
     */
    override fun onNegativeClicked(id: String?, data: Bundle?) {
        if (id == LEAVE_DIALOG_REQUEST_KEY) {
            leaveFacility(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_myfacility_settings)
        setupToolbar(toolbar, true, true, true)
        supportActionBar?.title = intent.getStringExtra("title")
        // A missing extra leaves the id empty, and the requests are still made with it.
        facilityId = intent.getStringExtra("id") ?: ""
        // Leaving is not offered for this facility
        if (facilityId == "bd879bcd-ae46-46d1-8f8f-25f53505e46b") {
            leave_facility_container.visibility = View.GONE
        }
        // Exactly one consent container stays visible: custom for third-party accounts, standard
        // otherwise.
        if (isThirdPartyAccount()) {
            ViewUtils.hide(privacy_container_standard)
        } else {
            ViewUtils.hide(privacy_container_custom)
        }
        // Content stays hidden behind the loading state until renderIfReady has built every row.
        setLoading()
        content.visibility = View.GONE
        fetchData()
    }

    /**
     * Sends the entire custom list. Success needs no action because the switch already shows the
     * new value.
     */
    private fun updateCustomPrivacy() {
        viewModel.getFacility(this).updateFacilityUserPrivacyPolicy(this, customPrivacyCheck)
            .observe(this, object : ResourceObserver<Boolean>() {
                override fun onSuccess(data: Boolean) {
                }

                override fun onError(data: Boolean?, message: String) {
                    Toast.makeText(
                        this@MyFacilitySettingsActivity,
                        R.string.common_generic_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Each request callback calls this. Standard rows are sorted with FacilityOrderComparator, and
     * a setting with no earlier acceptance gets a fresh ConsentAcceptance set to false. Example:
     * settings A and B with a stored check only for A gives row A with its stored value and row B
     * switched off.
     */
    @Synchronized
    private fun renderIfReady() {
        // Rows are built only once all four requests have answered
        if (dataLoaded.contains(false)) {
            return
        }
        facilityPrivacySettings.sortedWith(FacilityOrderComparator()).forEach {
            val userPreviousChoice = userPrivacyCheck.firstOrNull { check -> check.key == it.key }
                ?: ConsentAcceptance().also { noAccept -> noAccept.setAccepted(false) }
            addUserPrivacyRow(it, userPreviousChoice)
        }
        customPrivacyCheck.forEach {
            addCustomConsentRow(it)
        }
        // Click handlers are attached only here, so the rows react only after all data has loaded.
        privacyPolicyRow.setOnClickListener {
            startActivity(FacilityPrivacyPolicyActivity.newIntentWithType(this, privacyPolicyText, 1))
        }
        termsRow.setOnClickListener {
            startActivity(FacilityPrivacyPolicyActivity.newIntentWithType(this, termsConditionText, 2))
        }
        leaveClubRow.setOnClickListener {
            AnalyticsHelper.getInstance().logEvent("leaveClub")

            showLeaveDialog()
        }
        hideLoading()
        content.visibility = View.VISIBLE

    }

    private fun fetchData() {
        // Only success is handled here. The membership section is hidden when hasMembership is not
        // true or the account is third-party.
        viewModel.getMembershipData(this, facilityId)
            .observe(this, object : ResourceObserver<MembershipResponse>() {
                override fun onSuccess(data: MembershipResponse) {
                    if (data.hasMembership != true || this@MyFacilitySettingsActivity.isThirdPartyAccount()) {
                        member_container.visibility = View.GONE
                    } else {
                        val membership = data.membership!!
                        // Falls back to statusDescription when description is null or empty.
                        membershipDescription.setContent(
                            if (membership.description.isNullOrEmpty()) membership.statusDescription else membership.description)
                        val dateFormat =
                                DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                        // Each date is formatted in the short local style and set only when
                        // present.
                        membership.expiresOn?.let { date -> membershipExpiresOn.setContent(dateFormat.format(date)) }
                        membership.startOn?.let { date -> membershipStartOn.setContent(dateFormat.format(date)) }
                        member_container.visibility = View.VISIBLE
                    }
                    dataLoaded[0] = true
                    renderIfReady()
                }
            })

        viewModel.getFacilityPrivacyPolicy(this, facilityId)
            .observe(this, object : ResourceObserver<FacilitySettings>() {
                override fun onSuccess(data: FacilitySettings) {
                    // With an empty or null settings list, the three fields keep their defaults,
                    // yet the slot is still marked loaded.
                    if(!data.privacySettingsConfiguration.isNullOrEmpty()) {
                        facilityPrivacySettings = data.privacySettingsConfiguration
                        privacyPolicyText = data.privacyPolicyText ?: ""
                        termsConditionText = data.termsConditionText ?: ""
                    }
                    dataLoaded[1] = true
                    renderIfReady()
                }
            })

        viewModel.getFacilityUserPrivacyPolicy(this, facilityId)
            .observe(this, object : ResourceObserver<ChecksResponse>() {
                override fun onSuccess(data: ChecksResponse) {
                    // Appends rather than replaces, so a second delivery adds more entries.
                    if (!data.checks.isNullOrEmpty()) {
                        userPrivacyCheck.addAll(data.checks)
                    }
                    dataLoaded[2] = true
                    renderIfReady()
                }
            })

        // Failure is treated as an empty list so the screen can still render without custom rows.
        viewModel.getFacility(this).getFacilityUserPrivacyPolicy(this)
            .observe(this, object : ResourceObserver<List<CustomPrivacyConsent>>() {
                override fun onSuccess(data: List<CustomPrivacyConsent>) {
                    customPrivacyCheck.addAll(data)
                    dataLoaded[3] = true
                    renderIfReady()
                }

                override fun onError(data: List<CustomPrivacyConsent>?, message: String) {
                    onSuccess(mutableListOf())
                }
            })
    }

    companion object IntentFactory {
        /**
         * Missing id or name become empty strings.
         */
        fun createIntent(context: Context, facilityItem: UserProfile): Intent {
            // The facility id and its name as the title, matching createIntentWithTitle(id, name).
            return createIntentWithTitle(context, facilityItem.id ?: "", facilityItem.name ?: "")
        }

        fun createIntentWithTitle(context: Context, id: String, name: String): Intent {
            return Intent(context, MyFacilitySettingsActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("title", name)
        }

        /**
         * Compared against the id passed to the dialog button callbacks.
         */
        private const val LEAVE_DIALOG_REQUEST_KEY = "leave"

        // Consent ids on the test service
        private val TEST_PRIVACY_CONSENT_ID = mapOf(
            "MARKETING" to "7aaa619d-964c-4ccb-9f51-08e1750f406f",
            "PROFILAZIONE" to "4183d9f2-0ac0-40b1-b973-333cd556e311"
        )

        // Consent ids on the production service
        private val PROD_PRIVACY_CONSENT_ID = mapOf(
            "MARKETING" to "f06aec4b-4cd2-4905-91c7-6801b65236da",
            "PROFILAZIONE" to "15609b11-6c9d-4e7e-9c26-bc54e1ac4367"
        )
    }
}
