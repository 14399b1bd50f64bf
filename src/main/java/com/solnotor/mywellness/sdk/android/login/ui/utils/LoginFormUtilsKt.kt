/*
 * Extension helpers for the login form screens. They map `Gender`, `ImageSources` and `UnitSystem`
 * values to localized labels, returning an empty string for any value they do not handle. They
 * also take the first decimal digit of a number, expose the locale's decimal separator, and detect
 * a custom app from its `appName` string resource. The last group adjusts input hints and button
 * text and routes an image-source choice to an `ImageSourceHandler`.
 */
package com.solnotor.mywellness.sdk.android.login.ui.utils

import android.content.Context
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.sdk.android.login.ui.R
import com.solnotor.mywellness.common.android.media.image.picker.ImageSourceHandler

/**
 * Resolved once, on first use, with the default locale at that moment. `decimalSeparatorString`
 * needs API 28, so older devices always get ".".
 */
private val DECIMAL_SEPARATOR = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
    DecimalFormatSymbols.getInstance().decimalSeparatorString
else "."

/**
 * Any `Gender` value other than F or M falls through to the empty string.
 */
fun Context.formatGender(genderType: Gender): String {
    return when (genderType) {
        Gender.F -> getString(R.string.gender_female)
        Gender.M -> getString(R.string.gender_male)
        else -> ""
    }
}

fun Context.formatImageSource(imageSource: ImageSources): String {
    return when (imageSource){
        ImageSources.PHOTO_LIBRARY -> getString(R.string.auth_photo_library)
        ImageSources.CAMERA -> getString(R.string.auth_camera)

        else -> ""
    }
}

fun Context.formatMeasurementSystem(measurementSystemType: UnitSystem): String {
    return when (measurementSystemType) {
        UnitSystem.Metric -> getString(R.string.measurement_system_types_metric)
        UnitSystem.UsStandard -> getString(R.string.measurement_system_types_us_standard)
        else -> ""
    }
}

/**
 * Takes the fractional part, multiplies it by ten and truncates. For example, 72.58 gives 0.58 ×
 * 10 = 5.8, which becomes 5. A null receiver returns `default`.
 */
fun Double?.getDecimalDigit(default: Int = 0): Int {
    this?.let {
        return ((it - this.toInt()) * 10).toInt()
    }
    return default
}

fun getDecimalSeparator() = DECIMAL_SEPARATOR

/**
 * True only when `appName` is non-empty and does not contain "com.mywellness", ignoring case.
 */
val Context.isSuperCustomApp
    get() =
        with(resources.getString(R.string.appName)) {
            isNotEmpty() && !contains("com.mywellness", true)
        }

/**
 * Same check as the `Context` version, read through the fragment's resources, so the fragment must
 * be attached.
 */
val Fragment.isSuperCustomApp
    get() =
        with(resources.getString(R.string.appName)) {
            isNotEmpty() && !contains("com.mywellness", true)
        }

/**
 * Appends to the current hint, so calling it twice adds the suffix twice.
 */
fun TextInputLayout.makeHintOptional() {
    hint = "${hint} (${context.getString(R.string.optional)})"
}

/**
 * Any other `ImageSources` value opens nothing.
 */
fun ImageSourceHandler.openImageSource(imageSource: ImageSources) {
    if (imageSource == ImageSources.PHOTO_LIBRARY) openPhotoLibrary()
    else if (imageSource == ImageSources.CAMERA) openCamera()
}

fun TextView.setupCreateAccountButtonOrText() {
    // Custom apps get the admin-account wording.
    text = context.getString(if(context.isSuperCustomApp)R.string.createAdminAccount else R.string.createAccount)
}
