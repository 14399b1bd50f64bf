/*
 * Shared base for login form screens: it supplies RoundButton state helpers, list-dialog pickers,
 * social button styling, and birth date, weight and height pickers. The usual button flow is
 * setFieldsToCheck to enable the button once fields have text, then startContinueAnimation on
 * submit, which disables the fields. When the animation ends, the fields are re-enabled and the
 * button state is checked again. Weight and height fields open a PickerBottomSheet in the user's
 * unit system. The picked values go back through setWeightText or setHeightText, which format the
 * field and, when the user picked them, write metric values into the shared UserModel.
 */
package com.solnotor.mywellness.login.form

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import android.text.format.DateFormat
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.sdk.android.core.utils.UnitConverter
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.R
import com.solnotor.mywellness.v2.features.shared.CenteredImageSpan
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import com.solnotor.mywellness.sdk.android.login.ui.utils.formatGender
import com.solnotor.mywellness.sdk.android.login.ui.utils.formatImageSource
import com.solnotor.mywellness.sdk.android.login.ui.utils.formatMeasurementSystem
import com.solnotor.mywellness.sdk.android.login.ui.utils.getDecimalDigit
import com.solnotor.mywellness.sdk.android.login.ui.utils.getDecimalSeparator
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.DatePickerListener
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.DatePickerSheet
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerBottomSheet
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerListener
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import com.solnotor.mywellness.ui.dialog.ListDialogFragment
import com.solnotor.mywellness.ui.fragment.BaseFragment
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Base fragment with the shared helpers of the forms that ask the user for info
 */
abstract class BaseFormFragment : BaseFragment(), ListDialogFragment.ItemBinder {

    /**
     * LoginBaseActivity reads these values in replaceFragment and onBackPressed and treats a
     * resource of 0 as no text.
     */
    abstract fun getTitleResource(): Int

    abstract fun getLayoutResource(): Int

    abstract fun getBackgroundStyle(): BackgroundStyle

    /**
     * LoginBaseActivity also uses this flag to decide whether the toolbar back arrow shows and
     * whether back pops the stack or finishes the activity.
     */
    abstract fun showsWeightField(): Boolean

    abstract fun showsGenderField(): Boolean

    /**
     * Starts the button animation and disables the given fields
     */
    fun RoundButton.startAnimation(fields: List<View?>) {
        // Inside this extension the no-argument call resolves to RoundButton's own member, not to
        // this function, so there is no recursion.
        startAnimation()
        for (v in fields) {
            // Null entries are skipped; the fields stay locked until resetContinueIcon or
            // revertAnimation re-enables them.
            v?.isEnabled = false
            v?.isClickable = false
        }
    }

    fun focusFormContainer(formContainer: ViewGroup) {
        formContainer.requestFocus()
        formContainer.hideKeyboard()
    }

    fun TextView.themeTextWithoutBackground() {
        // Applies only on phones when the rectangular_buttons flag is set; tablets and round
        // buttons keep their default theme.
        if (resources.getBoolean(R.bool.rectangular_buttons) && !resources.getBoolean(R.bool.tablet)) {
            setTextColor(ContextCompat.getColor(context, R.color.labelFirst))
        }
    }

    fun RoundButton.themeRectangularButton() {
        if (resources.getBoolean(R.bool.rectangular_buttons) && !resources.getBoolean(R.bool.tablet)) {
            // Fill, border, pressed and text colours are all labelFirst and the ripple is
            // transparent; only the icon gets a different tint, labelFourth.
            val buttonColor = ContextCompat.getColor(context, R.color.labelFirst)
            setCustomizations(
                RoundButton.builder().setBackgroundColor(
                    buttonColor
                ).setTextColor(buttonColor).setRippleColor(Color.TRANSPARENT).setPressedColor(
                    buttonColor
                ).setBorderColor(buttonColor).setIconTint(
                    ContextCompat.getColor(
                        context,
                        R.color.labelFourth
                    )
                )
            )
        }
    }

    /**
     * Undoes startAnimation(fields) and puts the continue icon back as the button content.
     */
    fun RoundButton.resetContinueIcon(fields: List<View?>) {
        for (v in fields) {
            v?.isEnabled = true
            v?.isClickable = true
        }
        setContinueIcon()
    }

    /**
     * Shows the continue icon as the button content
     */
    fun RoundButton.setContinueIcon() {
        // A single space acts as a placeholder that the ImageSpan covers over the range [0, 1), so
        // the button shows only the icon.
        val ssb = SpannableString(" ")
        val imageSpan =
            ImageSpan(context, R.drawable.continue_icon).setTint(R.color.labelThird)
        ssb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setCustomizations(
            RoundButton.builder().setText(ssb).setTextColor(R.color.labelThird)
                .setRippleColor(
                    ViewUtils.withAlpha(
                        ContextCompat.getColor(context, R.color.labelThird),
                        0.2f
                    )
                )
        )
    }

    /**
     * Tints the span's drawable with the given color resource
     */
    fun ImageSpan.setTint(colorResource: Int): ImageSpan {
        // When the context here is null, the drawable is not tinted and the span is returned as it
        // is.
        context?.let { context ->
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorResource))
        }
        return this
    }

    fun View.hideKeyboard() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Passing 0 as flags hides the soft keyboard unconditionally for the window that holds
        // this view.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Enables or disables the button, dimming it while disabled
     */
    fun RoundButton.setEnabledAlpha(enable: Boolean, continueIcon: Boolean = true) {
        isEnabled = enable
        // A disabled button is dimmed to 20% opacity; with continueIcon true the icon is applied
        // again on every call.
        alpha = if (enable) 1f else 0.2f
        if (continueIcon) {
            setContinueIcon()
        }
    }

    fun RoundButton.startContinueAnimation() {
        startAnimation()
    }

    /**
     * Generic EditText check method
     * @param fields The fields to check
     */
    protected open fun RoundButton.setFieldsToCheck(fields: List<MyWellnessEditText?>) {
        // The button starts disabled. Fields that already hold text do not enable it until some
        // text changes, because the check runs only inside onTextChanged.
        setEnabledAlpha(false)
        // One watcher instance is shared by all fields, so a change in any field checks every
        // field again.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {}
            override fun onTextChanged(
                charSequence: CharSequence,
                textStart: Int,
                beforeTextLength: Int,
                textLength: Int
            ) {
                var allFilled = true
                for (field in fields) {
                    // A null field or null text counts as empty, since the comparison with false
                    // is true for null as well as for true.
                    if (field?.text?.isEmpty() != false) {
                        allFilled = false
                        break
                    }
                }
                if (!allFilled) {
                    // The button is disabled again only if it is currently enabled. Enabling, by
                    // contrast, runs on every change once all fields are filled.
                    if (this@setFieldsToCheck.isEnabled) {
                        setEnabledAlpha(false)
                    }
                } else {
                    setEnabledAlpha(true)
                }
            }
        }
        for (field in fields) {
            field?.addTextChangedListener(textWatcher)
        }
    }

    /**
     * startContinueAnimation reads this to skip the field check after the animation ends.
     */
    val RoundButton.isAttached: Boolean
        get() = findViewById<View?>(id) != null

    fun isValidEmail(email: String): Boolean {
        // matches() requires the whole string to fit the platform email pattern, so surrounding
        // spaces make it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Starts the button animation; when it ends, the button is enabled only if
     * every EditText among the fields has text
     * @param fields The fields to check
     * @param continueIcon True to restore the continue icon when the animation ends
     */
    fun RoundButton.startContinueAnimation(
        fields: List<View?>,
        continueIcon: Boolean = true
    ) {
        // The new listener replaces any listener the button already had.
        setButtonAnimationListener(object :
            RoundButton.ButtonAnimationListener {
            override fun onAnimationStart() {}
            override fun onAnimationEnd() {
                if (continueIcon) {
                    // Fields are re-enabled here even when the early return below follows.
                    resetContinueIcon(fields)
                }
                if (!isAttached) {
                    return
                }
                // Only EditText entries are checked; other views in the list never affect the
                // result. If there is no EditText at all, the button ends enabled.
                for (field in fields) {
                    if (field is EditText) {
                        val editText: EditText? = field
                        if (editText?.text.isNullOrEmpty()) {
                            // The button is dimmed again only if it still looks or acts enabled,
                            // so a button that is already disabled is not restyled.
                            if (this@startContinueAnimation.isEnabled || this@startContinueAnimation.alpha == 1f) {
                                setEnabledAlpha(false, continueIcon)
                            }
                            return
                        }
                    }
                }
                setEnabledAlpha(true, continueIcon)
            }

            override fun onAnimationCancel() {}
            override fun onAnimationRepeat() {}
        })
        startAnimation(fields)
    }

    /**
     * Unlike resetContinueIcon, this stops the animation without restoring the continue icon.
     */
    fun RoundButton.revertAnimation(fields: List<View?>) {
        for (v in fields) {
            v?.isEnabled = true
            v?.isClickable = true
        }
        stopAnimation()
    }

    fun showGenderPicker() {
        // Items are enum names; onBindStringItem turns them back with Gender.valueOf, and the
        // "dialog_gender" tag selects that branch.
        val items = arrayListOf(Gender.F.toString(), Gender.M.toString())
        val fragment = ListDialogFragment.newStringInstanceNoTitle(
            true,
            items,
            R.layout.list_dialog
        )
        fragment.show(childFragmentManager, "dialog_gender")
    }

    fun showImagePicker() {
        // The ImageSources values go through the Parcelable path, and onBindParcelableItem formats
        // them under the "dialog_image" tag.
        val items = arrayListOf(ImageSources.CAMERA, ImageSources.PHOTO_LIBRARY)
        val fragment = ListDialogFragment.newInstanceNoTitle(
            true,
            items,
            R.layout.list_dialog
        )
        fragment.show(childFragmentManager, "dialog_image")
    }

    fun showUnitPicker() {
        // Enum names are stored here and turned back with UnitSystem.valueOf under the
        // "dialog_unit" tag.
        val units = arrayListOf(
            UnitSystem.Metric.toString(),
            UnitSystem.UsStandard.toString()
        )
        val fragment = ListDialogFragment.newStringInstanceNoTitle(
            true,
            units,
            R.layout.list_dialog
        )
        fragment.show(childFragmentManager, "dialog_unit")
    }

    // ==============================================================================================================================================================================================
    // SOCIAL LOGIN
    // ==============================================================================================================================================================================================

    protected fun themeSocialButtons(
        googleButtonView: RoundButton,
        facebookButtonView: RoundButton
    ) {
        // Each social button is shown only when social login is on and that provider is not
        // flagged hidden; otherwise it is hidden.
        if (!resources.getBoolean(R.bool.google_hidden) && resources.getBoolean(R.bool.social_login)) {
            val googleContent =
                SpannableString("   " + googleButtonView.getText())
            googleContent.setSpan(
                CenteredImageSpan(ContextCompat.getDrawable(requireContext(), R.drawable.google_icon)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            googleButtonView.setCustomizations(
                RoundButton.builder().setText(googleContent)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.labelFirst))
            )
            ViewUtils.show(googleButtonView)
        } else {
            ViewUtils.hide(googleButtonView)
        }
        if (!resources.getBoolean(R.bool.facebook_hidden) && resources.getBoolean(R.bool.social_login)) {
            val facebookContent =
                SpannableString("   " + facebookButtonView.getText())
            facebookContent.setSpan(
                CenteredImageSpan(ContextCompat.getDrawable(requireContext(), R.drawable.facebook_icon)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            facebookButtonView.setCustomizations(
                RoundButton.builder().setText(facebookContent)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.labelFirst))
            )
            ViewUtils.show(facebookButtonView)
        } else {
            ViewUtils.hide(facebookButtonView)
        }
    }

    /**
     * Receives the date from CalendarSelectionListener together with the field that opened the
     * picker.
     */
    interface DatePickedCallback {
        fun onDatePicked(date: Date, caller: EditText)
    }

    fun EditText.showBirthDatePicker(
        listener: DatePickedCallback?,
        startDate: Calendar? = null
    ) {
        // The earliest date is January 1st of the year 120 years ago, and the latest is today
        // minus 16 years. The latest date is also the start date when startDate is null.
        val minDate: Calendar = Calendar.getInstance()
        minDate.add(Calendar.YEAR, -120)
        minDate.set(Calendar.DAY_OF_YEAR, 1)

        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, -16)

        val picker = DatePickerSheet(
            context,
            CalendarSelectionListener(this, listener),
            startDate ?: maxDate,
            minDate,
            maxDate
        )
        // getString here is the fragment's, so the fragment must be attached when the picker
        // opens.
        picker.withTitle(getString(R.string.auth_birthday_placeholder))
        picker.show()
    }

    /**
     * The enum representing the possible types of illustration
     */
    enum class BackgroundStyle(val imageResource: Int) {
        /**
         * LoginBaseActivity.updateToolbar draws imageResource as the activity background image.
         */
        BACKGROUND_B(R.drawable.background_b_image),
        BACKGROUND_C(R.drawable.background_c_image)
    }

    // ==============================================================================================================================================================================================
    // ITEM BINDER
    // ==============================================================================================================================================================================================
    override fun onBindStringItem(tagId: String?, view: View?, item: String?) {
        val text = view?.findViewById<TextView>(R.id.value_text)
        // The dialog tag picks how the item is formatted; an unknown tag gives empty text, and a
        // null context leaves the text null.
        text?.text = when (tagId) {
            "dialog_gender" -> {
                context?.let { context ->
                    context.formatGender(
                        Gender.valueOf(item ?: "")
                    )
                }
            }
            "dialog_unit" -> {
                context?.let { context ->
                    context.formatMeasurementSystem(
                        UnitSystem.valueOf(item ?: "")
                    )
                }
            }
            else -> ""
        }
    }

    override fun onBindParcelableItem(tagId: String?, view: View?, item: Parcelable?) {
        val text = view?.findViewById<TextView>(R.id.value_text)
        // Each branch casts the item to the type its tag implies, so an item of another type
        // throws ClassCastException.
        text?.text = when (tagId) {
            "dialog_gender" -> {
                context?.let { context ->
                    context.formatGender(
                        item as Gender
                    )
                }
            }
            "dialog_unit" -> {
                context?.let { context ->
                    context.formatMeasurementSystem(
                        item as UnitSystem
                    )
                }
            }
            "dialog_image" -> {
                context?.let { context ->
                    context.formatImageSource(
                        item as ImageSources
                    )
                }
            }
            else -> ""
        }
    }

    /**
     * ==============================================================================================================================================================================================
     * Body data saving Methods
     */

    private val numberFormat = NumberFormat.getInstance(Locale.getDefault()).apply {
        minimumFractionDigits = 1
        minimumIntegerDigits = 1
        maximumFractionDigits = 1
    }

    fun EditText.setupWeightEditText(userModel: UserModel?) {
        // The metric weight picker has four sections: kilograms, the decimal separator label, a
        // tenths digit and the Kg label. The values picked come back in the same order, so index 2
        // holds the tenths. The default is 70.0 kg.
        val integers = arrayListOf(
            PickerSection(
                30,
                255,
                "",
                userModel?.weight?.toInt() ?: 70,
                false
            ),
            PickerSection(getDecimalSeparator()),
            PickerSection(0, 9, "", userModel?.weight?.getDecimalDigit() ?: 0, false),
            PickerSection(UnitOfMeasure.Kg.toString())
        )
        // The imperial weight picker has only pound and label sections, so the picked list has two
        // entries and no decimal part. The default is the stored weight converted from kilograms,
        // with 70 kg giving about 154 lbs.
        val imperial = arrayListOf(
            PickerSection(
                66,
                562,
                "",
                UnitConverter.convert(
                    UnitOfMeasure.Kg,
                    UnitOfMeasure.Lbs,
                    userModel?.weight ?: 70.0
                ).toInt(),
                false
            ),
            PickerSection(UnitOfMeasure.Lbs.toString())
        )

        this.isClickable = true
        // The field cannot take focus, so a tap opens the picker instead of the soft keyboard.
        this.isFocusable = false
        setOnClickListener(
            SecondaryPickerClickListener(
                this,
                userModel,
                imperial,
                integers
            )
        )
    }

    fun EditText.setWeightText(
        userModel: UserModel?,
        value: Double?,
        decimalValue: Double? = null,
        user: Boolean = false
    ) {
        // Only an explicit false selects imperial; a null model or a null flag falls through to
        // metric.
        if (userModel?.measurementSystemMetric == false) {
            if (value != null) {
                // The value arrives in pounds and is stored as kilograms; the field shows the
                // whole pounds and drops any decimalValue.
                val valuesImperial = UnitConverter.convert(
                    UnitOfMeasure.Lbs,
                    UnitOfMeasure.Kg,
                    value
                )
                if (user) {
                    userModel.weight = valuesImperial
                }
                setText("${value.toInt()} ${UnitOfMeasure.Lbs.toString()}")
            }
        } else {
            var valuesMetric = value
            if (value != null) {
                decimalValue?.let {
                    // The picked tenths digit is added to the kilograms, so 72 and 5 give 72.5,
                    // which is stored and shown as "72.5 Kg".
                    valuesMetric = value + decimalValue / 10
                }
                if (user) {
                    userModel?.weight = valuesMetric ?: value
                }
                setText(
                    "${numberFormat.format(valuesMetric)} ${UnitOfMeasure.Kg.toString()}"
                )
            }
        }
    }

    fun EditText.setupHeightEditText(userModel: UserModel?) {
        // The metric height picker has a centimetre section and a label; the default is 175 cm.
        val metric = arrayListOf(
            PickerSection(
                60,
                255,
                "",
                userModel?.height?.toInt() ?: 175,
                false
            ),
            PickerSection(UnitOfMeasure.Cm.toString())
        )
        // Despite its name, cm holds the height in inches. For example, 175 cm is about 68.9 in,
        // which gives 5 ft from 68.9/12 and 8 in from the remainder 8.9, cut down to whole
        // numbers.
        val cm = UnitConverter.convert(
            UnitOfMeasure.Cm,
            UnitOfMeasure.Inches,
            userModel?.height ?: 175.0
        )
        val inches = arrayListOf(
            PickerSection(
                2,
                8,
                "",
                (cm / 12.0).toInt(),
                false
            ),
            PickerSection(
                UnitOfMeasure.Feet.toString()
            ),
            PickerSection(
                0,
                11,
                "",
                (cm % 12.0).toInt(),
                false
            ),
            PickerSection(UnitOfMeasure.Inches.toString())
        )
        this.isClickable = true
        this.isFocusable = false
        // The inches list is passed as the imperial list and the metric list as the metric one.
        // The Primary listener routes selections to setHeightText.
        setOnClickListener(
            PrimaryPickerClickListener(
                this,
                userModel,
                inches,
                metric
            )
        )
    }

    fun EditText.setHeightText(
        userModel: UserModel?,
        value: Double?,
        inchesValue: Double? = null,
        user: Boolean = false
    ) {
        if (userModel?.measurementSystemMetric == false) {
            // Imperial needs both feet and inches. Both are converted to centimetres and summed,
            // so 5 ft 8 in gives 152.4 + 20.32 = 172.72 cm.
            if (value != null && inchesValue != null) {
                val valuesImperial = UnitConverter.convert(
                    UnitOfMeasure.Feet,
                    UnitOfMeasure.Cm,
                    value
                ) + UnitConverter.convert(
                    UnitOfMeasure.Inches,
                    UnitOfMeasure.Cm,
                    inchesValue
                )
                if (user) {
                    userModel.height = valuesImperial
                }
                setText(
                    "${value.toInt()} ${UnitOfMeasure.Feet.toString()} " +
                            "${inchesValue.toInt()} ${UnitOfMeasure.Inches.toString()}"
                )
            }
        } else {
            if (value != null) {
                // Metric values are already centimetres and are stored unchanged; the text drops
                // any fraction.
                if (user) {
                    userModel?.height = value
                }
                setText(
                    "${value.toInt()} ${UnitOfMeasure.Cm.toString()}"
                )
            }
        }
    }

    /**
     * Opens the height picker. The chosen values come back as strings in section order, index 0
     * being the main number and index 2 the secondary one.
     */
    inner class PrimaryPickerClickListener(
        private val text: EditText,
        private val model: UserModel?,
        private val imperialList: ArrayList<PickerSection>,
        private val metricList: ArrayList<PickerSection>
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            PickerBottomSheet(
                activity!!,
                if (model == null || model.measurementSystemMetric) metricList else imperialList,
                object : PickerListener {

                    override fun onSelected(values: ArrayList<String>) {
                        val primaryValue = values[0].toDouble()
                        // Lists with more than two entries, such as feet and inches, carry a
                        // second number at index 2; the two-entry metric list gives null.
                        val secondaryValue = if (values.size > 2) {
                            values[2].toDouble()
                        } else {
                            null
                        }
                        text.setHeightText(model, primaryValue, secondaryValue, true)
                    }

                    override fun onValueChanged(index: Int, value: String) {
                        //Nothing to do. Left empty
                    }
                }
            ).show()
        }

    }

    /**
     * Same flow as the height listener, but for weight. In metric, index 2 holds the tenths digit;
     * in imperial, the list has two entries, so the secondary value is null.
     */
    inner class SecondaryPickerClickListener(
        private val text: EditText,
        private val model: UserModel?,
        private val imperialList: ArrayList<PickerSection>,
        private val metricList: ArrayList<PickerSection>
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            PickerBottomSheet(
                activity!!,
                if (model == null || model.measurementSystemMetric) metricList else imperialList,
                object : PickerListener {

                    override fun onSelected(values: ArrayList<String>) {
                        val primaryValue = values[0].toDouble()
                        val secondaryValue = if (values.size > 2) {
                            values[2].toDouble()
                        } else {
                            null
                        }
                        text.setWeightText(model, primaryValue, secondaryValue, true)
                    }

                    override fun onValueChanged(index: Int, value: String) {
                        //Nothing to do. Left empty
                    }
                }
            ).show()
        }

    }

    /**
     * Reports each date change to the callback first, then writes it into the field in the device
     * locale's long date format. The final selection event is ignored, so the field follows the
     * picker as it changes.
     */
    class CalendarSelectionListener(private val text: EditText,
                                    private val callback: DatePickedCallback?): DatePickerListener {

        override fun onDateChanged(calendar: Calendar) {
            callback?.onDatePicked(calendar.time, text)
            text.setText(DateFormat.getLongDateFormat(text.context).format(calendar.time))
        }

        override fun onDateSelected(calendar: Calendar) {
            //Nothing to do. Left empty
        }
    }
}
