/*
 * Shows the user profile loaded through the view model and lets the user edit it in place and save
 * it back. onCreate sets up the toolbar and account rows, starts loading the language and
 * time-zone lists, and loads the profile; bindProfile then fills the fields and keeps the entity
 * in userProfile. Edits come from text fields, list dialogs, the date picker, the image picker and
 * three child activities, and each one sets isChanged. The save menu item validates the fields,
 * copies the text into userProfile and sends it with any new picture through updateProfile. The
 * lists and the profile arrive in any order, so both sides refresh the language and time-zone
 * labels.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.viewmodel.WellnessViewModel
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import com.solnotor.mywellness.sdk.android.login.ui.utils.formatGender
import com.solnotor.mywellness.sdk.android.login.ui.utils.formatImageSource
import com.solnotor.mywellness.sdk.android.login.ui.utils.formatMeasurementSystem
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.DatePickerSheet
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.contextutil.isThirdPartyAccount
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.v2.utils.exercisetype.loadUri
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.mywellness.common.android.media.image.picker.ImagePickerListener as ImageSourceCallback
import com.solnotor.mywellness.common.android.media.image.picker.ImageSourceHandler
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.ui.dialog.ListDialogFragment
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.data.user.local.model.Language
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.data.user.local.model.TimeZone as UserTimeZone
import com.solnotor.mywellness.v2.features.shared.LightDarkUtils
import com.solnotor.mywellness.v2.features.shared.ToolbarColorController
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.isValidEmail
import com.solnotor.mywellness.v2.utils.exercisetype.openWebPage
import com.solnotor.mywellness.v2.utils.exercisetype.switchCustomSetup
import com.solnotor.mywellness.v2.utils.exercisetype.toItemList
import com.solnotor.sdk.theme.widget.SolnotorImageView

import java.util.Calendar
import java.util.Date

class NewProfileActivity : BaseActivity(), ListDialogFragment.ItemBinder, ListDialogFragment.OnItemSelectedListener {

    /**
     * Created in setupToolbar and used for camera or gallery picks; it only gets results because
     * onRequestPermissionsResult and onActivityResult forward them to it.
     */
    private var imagePicker: ImageSourceHandler? = null
    /**
     * Working copy that every edit writes into. It is set from the first loaded profile only, so
     * later reloads keep unsaved picker choices; saveProfile sends this object.
     */
    private var userProfile: UserProfileEntity? = null
    /**
     * Uri of a picture picked in this session, or null. It is passed to updateProfile and returned
     * to the caller as result data.
     */
    private var changedProfilePicture: Uri? = null
    /**
     * Set by any edit. When the save item is tapped it chooses between saving and simply leaving
     * edit mode.
     */
    var isChanged: Boolean = false
    /**
     * Holds the last value passed to setFieldsEnabled, so pull-to-refresh and the privacy reload
     * bind the profile again in the same edit state.
     */
    private var enabledFileds: Boolean = false
    private val viewModel: WellnessViewModel by lazy { ViewModelProvider(this).get(WellnessViewModel::class.java) }
    /**
     * Empty until the view model delivers the list; while empty, updateLanguageField and the
     * language result branch do nothing.
     */
    private var languages: List<Language> = emptyList()
    private lateinit var colorAppBarLayout: ToolbarColorController
    private var timeZones: List<UserTimeZone> = emptyList()
    /**
     * Fields that are enabled, dimmed and validated as a group. It is filled in bindProfile.
     */
    private val editTexts: MutableList<EditText> = mutableListOf()

    companion object IntentFactory {
        fun newIntent(context: Context): Intent {
            return Intent(context, NewProfileActivity::class.java)
        }
    }

    /**
     * setupToolbar must run before anything that reads colorAppBarLayout or imagePicker, and the
     * profile load is started last, after the list observers are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_profile)

        setupToolbar()

        val thirdParty = isThirdPartyAccount()

        setupAccountRows(thirdParty)

        // If the list arrives before the profile, userProfile is still null and the label stays
        // empty; bindProfile calls updateLanguageField again once the profile is bound. The same
        // holds for the time-zone list below.
        viewModel.getAvailableLanguages(this).observe(this, object : ResourceObserver<List<Language>>() {
            override fun onSuccess(data: List<Language>) {
                languages = data
                updateLanguageField()
            }
        })
        viewModel.getAvailableTimeZones(this).observe(this, object : ResourceObserver<List<UserTimeZone>>() {
            override fun onSuccess(data: List<UserTimeZone>) {
                timeZones = data
                updateTimeZoneField()
            }
        })

        // Refresh passes the current edit state so a reload does not leave edit mode.
        // setFieldsEnabled turns this refresh off while editing, though.
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh).setOnRefreshListener { loadProfile(enabledFileds) }
        loadProfile()
    }

    /**
     * For third-party accounts, the username row opens the URL from resources, or is hidden when
     * that string is blank, and export and delete are hidden. Other accounts send all three rows
     * through one AccountSettingsOpener.
     */
    private fun setupAccountRows(superCustomApp: Boolean) {

        if (superCustomApp) {

            val url = getString(R.string.third_party_change_username_url)

            if (url.isNullOrBlank()) {
                ViewUtils.hide(findViewById<RelativeLayout>(ViewIds.changeUsername))
            } else {
                findViewById<RelativeLayout>(ViewIds.changeUsername).setOnClickListener {
                    AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnProfileChangeUsername")
                    // The resolveActivity check means a tap does nothing when no app can open the
                    // URL, instead of startActivity throwing.
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).let { intent ->
                        if (intent.resolveActivity(this.packageManager) != null) {
                            startActivity(intent)
                        }
                    }
                }
            }

            ViewUtils.hide(findViewById<RelativeLayout>(ViewIds.exportProfile))
            ViewUtils.hide(findViewById<RelativeLayout>(ViewIds.deleteProfile))

        } else {

            val opener = AccountSettingsOpener(this)

            findViewById<RelativeLayout>(ViewIds.changeUsername).setOnClickListener(ChangeUsernameClickListener(opener))
            findViewById<RelativeLayout>(ViewIds.exportProfile).setOnClickListener(ExportDataClickListener(opener))
            findViewById<RelativeLayout>(ViewIds.deleteProfile).setOnClickListener(DeleteAccountClickListener(opener))

        }
    }

    /**
     * The request codes 105 (language), 106 (time zone) and 107 (privacy) used here must match the
     * branches in onActivityResult.
     */
    private fun setupClickListeners() {
        findViewById<MyWellnessEditText>(ViewIds.input_language).setOnClickListener {
            AnalyticsHelper.getInstanceOrNull().logEvent("changedProfileLanguage")
            // Passes the current language id so the list can mark it, with 0 when no profile is
            // bound.
            this.startActivityForResult(SelectLanguageActivity.newIntent(this, userProfile?.languageId ?: 0), 105)
        }

        findViewById<MyWellnessEditText>(ViewIds.input_timezone).setOnClickListener {
            this.startActivityForResult(
                SelectTimeZoneActivity.newIntent(this, userProfile?.timeZoneId ?: 0),
                106
            )
        }

        findViewById<RelativeLayout>(ViewIds.privacySettings).setOnClickListener {
            startActivityForResult(
                SelectPrivacyActivity.newIntent(
                    this
                ), 107
            )
        }

        // The items are enum names such as "Metric". onBindStringItem turns them into readable
        // labels by dialog tag, and onStringItemSelected parses them back with valueOf. The tag
        // "dialog_unit" links the two.
        findViewById<MyWellnessEditText>(ViewIds.input_unit).setOnClickListener {
            ListDialogFragment.newStringInstanceNoTitle(
                true, arrayListOf(
                    UnitSystem.Metric.toString(),
                    UnitSystem.UsStandard.toString()
                ), R.layout.listitem_gender
            ).show(supportFragmentManager, "dialog_unit")
        }

        findViewById<MyWellnessEditText>(ViewIds.input_gender).setOnClickListener {
            ListDialogFragment.newStringInstanceNoTitle(
                true, arrayListOf(
                    Gender.F.toString(),
                    Gender.M.toString()
                ), R.layout.listitem_gender
            ).show(supportFragmentManager, "dialog_gender")
        }

        // When there is no picture and the account is not third-party, an information dialog comes
        // first, with a privacy policy link as its custom view. Only OK goes on to the source
        // picker; otherwise the picker opens at once.
        findViewById<BezelImageView>(ViewIds.imageProfile).setOnClickListener {
            if (userProfile?.pictureUrl.isNullOrBlank() && !isThirdPartyAccount()) {
                MaterialDialog(this).lifecycleOwner(this).let { dialog ->
                    dialog.show {
                        title(R.string.auth_account_information)
                        message(R.string.auth_user_image_message)

                        val button = Button(context)
                        button.text = getString(R.string.privacy_policy)
                        button.isAllCaps = true
                        button.background = null
                        button.gravity = Gravity.END
                        button.setTextColor(this@NewProfileActivity.getPrimaryColor())
                        // Shrinks the link text from 14 sp down to 8 sp in 1 sp steps, so the
                        // single-line label fits the dialog width.
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                            button, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP
                        )
                        // The horizontal padding matches the dialog's frame margin, so the link
                        // lines up with the message text. The bottom padding is 0.
                        val textSize = ViewUtils.dimenPx(button, R.dimen.md_dialog_frame_margin_horizontal)
                        button.setPadding(
                            textSize,
                            ViewUtils.dimenPx(button, R.dimen.md_dialog_frame_margin_vertical_less),
                            textSize,
                            0
                        )
                        button.setOnClickListener {
                            val url = getString(R.string.login_signup_policy_url_privacy)
                            this@NewProfileActivity.openWebPage(
                                url
                            )
                        }
                        button.maxLines = 1
                        customView(view = button)

                        positiveButton(R.string.common_ok) { showImagePickerDialog() }
                        negativeButton(R.string.common_cancel)
                    }
                }
            } else {
                showImagePickerDialog()
            }
        }

        findViewById<MyWellnessEditText>(ViewIds.input_birthdate).setOnClickListener { view ->
            val dateSelectionListener = object : DateSelectionListener {
                // Only a date that differs from the stored one marks the profile as changed. The
                // date goes straight into userProfile and is saved later with the rest.
                override fun onDateSelected(date: Date, textView: TextView) {

                    if (userProfile?.birthDate != date) {
                        isChanged = true
                        userProfile?.birthDate = date
                    }
                }
            }

            // With no stored birth date, c stays null and showBirthDatePicker opens at its latest
            // allowed date.
            var c: Calendar? = null
            if (userProfile?.birthDate != null) {
                c = Calendar.getInstance()
                c.time = userProfile?.birthDate!!
            }

            (view as MyWellnessEditText).showBirthDatePicker(dateSelectionListener, c)
        }

        findViewById<SolnotorImageView>(ViewIds.contactEmailInfo).setOnClickListener {
            MaterialDialog(this@NewProfileActivity).lifecycleOwner(this@NewProfileActivity).show {
                message(R.string.profile_contact_email_message)
                positiveButton(R.string.common_ok)
            }
        }
    }

    /**
     * Picks the custom drawables when FacilityState.selected is true. Gender.M gets the male image
     * and any other value the female one. It needs userProfile to be non-null, which bindProfile
     * ensures before calling it.
     */
    private fun updateProfileImage() {
        val selectedFacility = FacilityState.selected

        val male =
            if (selectedFacility) R.drawable.img_more_male_custom else R.drawable.img_more_male
        val female =
            if (selectedFacility) R.drawable.img_more_female_custom else R.drawable.img_more_female

        findViewById<ImageView>(ViewIds.genderImage)
            .setImageResource(if (Gender.M == userProfile!!.gender) male else female)

        // A remote picture is loaded only when a URL is present; otherwise the view keeps whatever
        // the layout gives it.
        if (!userProfile!!.pictureUrl.isNullOrBlank()) {
            findViewById<ImageView>(ViewIds.imageProfile).loadUrl(userProfile!!.pictureUrl)
        }
    }

    /**
     * Besides the toolbar, this creates imagePicker and the colour controller that reacts to the
     * app bar's scroll offset. Both are needed before the menu is created and before onResume.
     */
    private fun setupToolbar() {
        val colors = LightDarkUtils(this)

        findViewById<Toolbar>(ViewIds.toolbar).apply {
            this@NewProfileActivity.setSupportActionBar(this)
            this@NewProfileActivity.supportActionBar?.setHomeButtonEnabled(true)
            this@NewProfileActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            colors.tintToolbar(this)
            this@NewProfileActivity.supportActionBar?.title = ""
        }

        // A picked image is shown at once and only remembered for the next save; nothing is
        // uploaded here.
        imagePicker = ImageSourceHandler(this, object : ImageSourceCallback {
            override fun onImageSelected(imageUri: Uri) {
                findViewById<BezelImageView>(ViewIds.imageProfile).loadUri(imageUri)
                this@NewProfileActivity.isChanged = true
                changedProfilePicture = imageUri
            }

            override fun onError() {
                Toast.makeText(
                    this@NewProfileActivity,
                    getString(R.string.common_error),
                    Toast.LENGTH_SHORT
                ).show()
            }

        })
        imagePicker?.setOptionLabels(R.color.image_picker_primary, R.color.image_picker_accent)
        colorAppBarLayout = ToolbarColorController(
            this,
            getPrimaryColor(),
            toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        )
        findViewById<AppBarLayout>(ViewIds.appBarLayout).addOnOffsetChangedListener(colorAppBarLayout)
    }

    private fun showImagePickerDialog() {
        ListDialogFragment.newInstanceNoTitle(
            true, arrayListOf(
                ImageSources.CAMERA,
                ImageSources.PHOTO_LIBRARY
            ), R.layout.listitem_gender
        ).show(supportFragmentManager, "dialog_image")
    }

    /**
     * On the first load the entity becomes userProfile. Later loads take only privacy from it, so
     * unsaved picker edits survive. The text fields are refilled from data, while birth date,
     * gender and unit are shown from userProfile.
     */
    private fun bindProfile(data: UserProfileEntity, enable: Boolean) {
        if (userProfile == null) {
            userProfile = data
        } else {
            userProfile?.privacy = data.privacy
        }
        updateProfileImage()
        // Click listeners are set here, not in onCreate, because several of them read userProfile.
        // setOnClickListener replaces the previous listener on each bind.
        setupClickListeners()
        updateLanguageField()
        updateTimeZoneField()

        findViewById<MyWellnessEditText>(ViewIds.input_email).setText(data.email)
        findViewById<MyWellnessEditText>(ViewIds.input_first_name).setText(data.firstName)
        findViewById<MyWellnessEditText>(ViewIds.input_last_name).setText(data.lastName)
        findViewById<MyWellnessEditText>(ViewIds.input_nickname).setText(data.nickName)
        findViewById<MyWellnessEditText>(ViewIds.input_birthdate).setText(
            MeasureFormatter.formatDate(
                this,
                userProfile!!.birthDate
            )
        )
        findViewById<MyWellnessEditText>(ViewIds.input_gender).setText(formatGender(userProfile!!.gender))
        findViewById<MyWellnessEditText>(ViewIds.input_unit).setText(
            formatMeasurementSystem(userProfile!!.measurementSystem)
        )
        findViewById<MyWellnessEditText>(ViewIds.input_telephone).setText(
            data.phoneNumber
        )

        editTexts.addAll(
            listOf(
                findViewById(ViewIds.input_email),
                findViewById(ViewIds.input_first_name),
                findViewById(ViewIds.input_last_name),
                findViewById(ViewIds.input_nickname),
                findViewById(ViewIds.input_birthdate),
                findViewById(ViewIds.input_gender),
                findViewById(ViewIds.input_unit),
                findViewById(ViewIds.input_telephone),
                findViewById(ViewIds.input_language),
                findViewById(ViewIds.input_timezone)
            )
        )

        editTexts.forEach { it.addTextChangedListener(ProfileTextWatcher(it.text, this)) }

        // Third-party accounts never see the marketing row. Otherwise the switch starts from
        // data.marketingActivities, and any toggle marks the profile as changed.
        if (isThirdPartyAccount()) {
            findViewById<RelativeLayout>(ViewIds.marketingLayout)?.let { ViewUtils.hide(it) }
        } else {
            findViewById<RelativeLayout>(ViewIds.marketingLayout)?.let { ViewUtils.show(it) }
            findViewById<Switch>(ViewIds.switchMarketingPolicies).apply {
                isChecked = data.marketingActivities
                setOnCheckedChangeListener { _, _ -> isChanged = true }
                switchCustomSetup()
            }
        }

        // Runs last so the fields just added to editTexts get the requested enabled state.
        setFieldsEnabled(enable)
    }

    /**
     * Edit enables the fields and swaps the edit item for the save item. Save persists the profile
     * only when something changed; otherwise it just returns to view mode.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        colorAppBarLayout.menuItems = menu.toItemList()
        colorAppBarLayout.expanded = false

        val editItem = menu.findItem(R.id.edit_profile)
        val saveItem = menu.findItem(R.id.save_profile)

        saveItem?.setOnMenuItemClickListener {
            if (isChanged) {
                saveProfile(editItem, saveItem)
            } else {
                cancelEditing(editItem, saveItem)
            }
            true
        }

        editItem?.setOnMenuItemClickListener {
            setFieldsEnabled(true)
            // The listener's return value comes from toggleMenuItems, which is true only when both
            // menu items exist.
            toggleMenuItems(saveItem, editItem)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Shows one item and hides the other. Example: both present gives count 2 and true, while a
     * missing save item gives count 1 and false.
     */
    private fun toggleMenuItems(
        show: MenuItem?,
        hide: MenuItem?
    ): Boolean {
        var count = 0
        if (show != null) {
            show.isVisible = true
            count++
        }
        if (hide != null) {
            hide.isVisible = false
            count++
        }
        return count == 2
    }

    /**
     * The local-changes call runs before validation, so it happens even when the save is then
     * refused.
     */
    private fun saveProfile(editIcon: MenuItem?, saveIcon: MenuItem?) {
        LocalChangesManager.sendChanges("change_profile_picture")
        var canChangePicture = true
        // Every field except the telephone must be non-blank. Each failure sets an error and
        // requests focus, so focus ends on the last failing field in list order. The email check
        // below runs last and takes focus when it fails.
        editTexts.forEach {
            if (it != findViewById<MyWellnessEditText>(ViewIds.input_telephone)) {
                if (it.text.isNullOrBlank()) {
                    it.error = getString(R.string.auth_invalid_field)
                    it.requestFocus()
                    canChangePicture = false
                }
            }
        }

        findViewById<MyWellnessEditText>(ViewIds.input_email).let {
            if (!isValidEmail(it.text.toString())) {
                it.error = getString(R.string.auth_invalid_email)
                it.requestFocus()
                canChangePicture = false
            }
        }

        // Only the text fields and the switch are copied here. Birth date, gender, unit, language
        // and time zone were already written into userProfile when they were picked.
        if (canChangePicture) {
            userProfile?.let {
                it.email = findViewById<TextView>(ViewIds.input_email).text.toString()
                it.firstName = findViewById<TextView>(ViewIds.input_first_name).text.toString()
                it.lastName = findViewById<TextView>(ViewIds.input_last_name).text.toString()
                it.nickName = findViewById<TextView>(ViewIds.input_nickname).text.toString()
                it.phoneNumber = findViewById<TextView>(ViewIds.input_telephone).text.toString()
                val marketingSwitch = findViewById<Switch>(ViewIds.switchMarketingPolicies)
                it.marketingActivities = marketingSwitch.isChecked
            }

            // A null return means nothing is observed, so the fields keep their current state.
            viewModel.updateProfile(
                this,
                userProfile!!,
                changedProfilePicture
            )
                ?.observe(this, object : ResourceObserver<Boolean?>() {
                    override fun onLoading() {
                        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh).isRefreshing = true
                        setFieldsEnabled(false)
                    }

                    // A null or false success value is handled like an error: the spinner stops,
                    // fields are re-enabled and a toast is shown.
                    override fun onSuccess(o: Boolean?) {
                        handleSaveResult(o == true)
                    }

                    override fun onError(b: Boolean?, message: String) {
                        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh).isRefreshing = false
                        setFieldsEnabled(true)
                        Toast.makeText(
                            this@NewProfileActivity,
                            R.string.common_generic_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    fun handleSaveResult(success: Boolean) {
                        if (success) {
                            cancelEditing(editIcon, saveIcon)
                            findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh).isRefreshing = false
                            // Returns RESULT_OK with the picked picture uri as data, or with null
                            // data when the picture was not changed.
                            setResult(
                                RESULT_OK,
                                Intent().apply { this.data = changedProfilePicture })
                        } else {
                            onError(false, "")
                        }
                    }

                })
        }
    }

    /**
     * Clears the change flag and returns to view mode. It leaves userProfile and the field
     * contents as they are, with no rollback.
     */
    fun cancelEditing(editIcon: MenuItem?, saveIcon: MenuItem?): Boolean {
        isChanged = false
        setFieldsEnabled(false)
        return toggleMenuItems(editIcon, saveIcon)
    }

    /**
     * Pull-to-refresh works only in view mode. Disabled fields and the switch are drawn at half
     * opacity, and the picture can be tapped only while editing.
     */
    private fun setFieldsEnabled(enable: Boolean) {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh).isEnabled = !enable
        editTexts.forEach {
            it.isEnabled = enable
            it.isClickable = enable
            it.alpha = if (enable) 1f else 0.5f
        }

        findViewById<BezelImageView>(ViewIds.imageProfile).apply { isClickable = enable }

        findViewById<Switch>(ViewIds.switchMarketingPolicies).apply {
            isEnabled = enable
            alpha = if (enable) 1f else 0.5f
        }
        enabledFileds = enable
    }

    /**
     * enableFields controls the edit state used by bindProfile. onCreate passes false; refresh and
     * the privacy result pass the current state.
     */
    private fun loadProfile(enableFields: Boolean = false) {
        viewModel.getUserProfile(this)
            .observe(this, object : ResourceObserver<UserProfileEntity>() {
                override fun onLoading() {
                    findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh).isRefreshing = true
                }

                override fun onSuccess(data: UserProfileEntity) {
                    bindProfile(data, enableFields)
                    findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh).isRefreshing = false
                }

                // An error that still carries data, such as a stored copy, is shown as a success.
                // Only an error without data falls back to setLoading.
                override fun onError(data: UserProfileEntity?, message: String) {
                    if (data != null) {
                        onSuccess(data)
                    } else setLoading()
                }
            })
    }

    /**
     * Needs both the language list and a bound profile. When no language matches languageId, the
     * field keeps its previous text.
     */
    private fun updateLanguageField() {
        if (languages.isEmpty()) return
        userProfile?.let {
            languages.firstOrNull { language ->
                language.id == it.languageId
            }?.let { lang ->
                findViewById<MyWellnessEditText>(ViewIds.input_language).setText(lang.name)
            }
        }
    }

    /**
     * Same as the language label, but it also does nothing when the profile has no time-zone id.
     */
    private fun updateTimeZoneField() {
        if (timeZones.isEmpty()) return
        userProfile?.let {
            val tzId = it.timeZoneId
            if (tzId != null) {
                timeZones.firstOrNull { timeZone ->
                    timeZone.timeZoneId == tzId
                }?.let { timeZone ->
                    findViewById<MyWellnessEditText>(ViewIds.input_timezone).setText(timeZone.name)
                }
            }
        }
    }

    /**
     * The allowed range runs from January 1 of the year 120 years ago up to today 16 years ago.
     * Example: on day D of year Y the latest date is D of Y−16 and the earliest is January 1 of
     * Y−120. With no start date the picker opens at the latest one.
     */
    fun EditText.showBirthDatePicker(
        listener: DateSelectionListener?,
        startDate: Calendar?
    ) {
        val maxCalendar = Calendar.getInstance()
        maxCalendar.add(Calendar.YEAR, -16)

        val minCalendar = Calendar.getInstance()
        minCalendar.add(Calendar.YEAR, -120)
        // Moving to day 1 of that year widens the lower limit to cover the whole year.
        minCalendar.set(Calendar.DAY_OF_YEAR, 1)

        val picker = DatePickerSheet(
            this.context,
            DatePickerListener(this, listener),
            startDate ?: maxCalendar,
            minCalendar,
            maxCalendar
        )
        picker.withTitle(getString(R.string.auth_birthday_placeholder))
        picker.show()
    }

    /**
     * Turns enum names from the gender and unit dialogs into readable labels by dialog tag; any
     * other tag shows empty text. The items must be valid enum names, as built in
     * setupClickListeners, or valueOf throws.
     */
    override fun onBindStringItem(tagId: String?, view: View?, item: String?) {

        val textView = view?.findViewById<TextView>(R.id.txtText)

        if (textView != null) {

            val item =
                when (tagId) {
                    "dialog_gender" -> {
                        formatGender(Gender.valueOf(item ?: ""))
                    }
                    "dialog_unit" -> {
                        formatMeasurementSystem(UnitSystem.valueOf(item ?: ""))
                    }
                    else -> ""
                }

            textView.text = item
        }
    }

    /**
     * Logs which source was chosen, then hands off to imagePicker. The result comes back through
     * onActivityResult and the picker callback set in setupToolbar.
     */
    override fun onParcelableItemSelected(tag: String?, savedInstanceState: Bundle?, item: Parcelable?) {
        when (tag) {
            "dialog_image" -> {
                val imageSource: ImageSources = item as ImageSources

                when (imageSource) {
                    ImageSources.PHOTO_LIBRARY -> {
                        val map = mapOf(Pair("inputType", "gallery"))
                        AnalyticsHelper.getInstanceOrNull().logEventWithValues("changedProfilePicture", map)
                        imagePicker?.openPhotoLibrary()
                    }

                    ImageSources.CAMERA -> {
                        val map = mapOf(Pair("inputType", "camera"))
                        AnalyticsHelper.getInstanceOrNull().logEventWithValues("changedProfilePicture", map)
                        imagePicker?.openCamera()
                    }
                }
            }
        }
    }

    /**
     * Closing the image dialog without a choice is logged with the "cancel" input type.
     */
    override fun onDismissed(tag: String?, savedInstanceState: Bundle?) {
        when (tag) {
            "dialog_image" -> {
                val map = mapOf(Pair("inputType", "cancel"))
                AnalyticsHelper.getInstanceOrNull().logEventWithValues("changedProfilePicture", map)
            }
        }
    }

    /**
     * Only the "dialog_image" items are ImageSources; any other tag shows empty text.
     */
    override fun onBindParcelableItem(tagId: String?, view: View?, item: Parcelable?) {
        val textView = view?.findViewById<TextView>(R.id.txtText)

        if (textView != null) {

            val item =
                when (tagId) {
                    "dialog_image" -> {
                        formatImageSource(
                            item as ImageSources
                        )
                    }
                    else -> ""
                }

            textView.text = item
        }
    }

    /**
     * A choice equal to the current value changes nothing. A new one is written into userProfile,
     * marks the profile as changed and updates the field label.
     */
    override fun onStringItemSelected(tag: String?, savedInstanceState: Bundle?, item: String?) {
        when (tag) {
            "dialog_gender" -> {
                val selected = Gender.valueOf(item ?: "")
                if (userProfile?.gender != selected) {
                    isChanged = true
                    userProfile?.gender = selected
                    findViewById<MyWellnessEditText>(ViewIds.input_gender).setText(
                        formatGender(
                            selected
                        )
                    )
                }
            }

            "dialog_unit" -> {
                val selected = UnitSystem.valueOf(item ?: "")
                if (userProfile?.measurementSystem != selected) {
                    isChanged = true
                    userProfile?.measurementSystem = selected
                    findViewById<MyWellnessEditText>(ViewIds.input_unit).setText(
                        formatMeasurementSystem(
                            selected
                        )
                    )
                }
            }
        }
    }

    /**
     * Camera and gallery access may need a permission prompt, so the result is passed to
     * imagePicker to continue.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imagePicker?.handlePermissionsResult(requestCode, grantResults)
    }

    /**
     * imagePicker sees every result first, since its own request codes are handled inside it.
     * After that, only RESULT_OK results are acted on here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker?.handleActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The chosen id comes in the "id" extra, defaulting to -1; only positive ids found in
            // the loaded list count. Choosing the current language returns early, so isChanged
            // stays false.
            105 -> {
                val id = data?.getIntExtra("id", -1)
                if (languages.isNotEmpty() && id != null && id > 0) {

                    languages.firstOrNull { language ->
                        language.id == id
                    }?.let { lang ->
                        if (userProfile != null && userProfile!!.languageId == lang.id) {
                            return
                        }

                        isChanged = true
                        userProfile?.languageId = lang.id
                        findViewById<MyWellnessEditText>(ViewIds.input_language).setText(lang.name)
                    }
                }
            }
            // Works like the language branch. A zone equal to the stored one returns without
            // marking a change.
            106 -> {
                val id = data?.getIntExtra("id", -1)
                if (timeZones.isNotEmpty() && id != null && id > 0) {
                    timeZones.firstOrNull { timeZone ->
                        timeZone.timeZoneId == id
                    }?.let { tz ->

                        if (userProfile?.timeZoneId != null && userProfile?.timeZoneId == tz.timeZoneId)
                            return

                        isChanged = true
                        userProfile?.timeZoneId = tz.timeZoneId
                        findViewById<MyWellnessEditText>(ViewIds.input_timezone).setText(tz.name)
                    }
                }
            }
            // After privacy settings change, the profile is reloaded in the current edit state;
            // bindProfile then copies only privacy into userProfile.
            107 -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadProfile(enabledFileds)
                }
            }
        }
    }

    /**
     * The 200 ms delay lets the toolbar lay out before the colour controller changes. The app bar
     * counts as expanded only when no facility is selected.
     */
    override fun onResume() {
        super.onResume()
        findViewById<Toolbar>(ViewIds.toolbar)?.postDelayed(
            { colorAppBarLayout.expanded = !FacilityState.selected },
            200
        )
    }

    /**
     * Passed to the birth-date picker through DatePickerListener; it receives the chosen date and
     * the field it belongs to.
     */
    interface DateSelectionListener {
        fun onDateSelected(date: Date, textView: TextView)
    }
}
