package com.solnotor.mywellness.v2.utils.exercisetype

import android.content.Context
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import androidx.core.content.ContextCompat.getColor
import com.solnotor.mywellness.contextutil.isThirdPartyAccount
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * Custom apps use the facility secondary color as accent, while others use the facility primary
 * color.
 */
fun Context.getAccentColor(): Int {
    return (if (resources.getBoolean(R.bool.is_custom_app)) {
        getColor(this@getAccentColor, R.color.color_facility_secondary)
    } else {
        getColor(this@getAccentColor, R.color.color_facility_primary)
    })
}

fun Context.getActionColor(): Int = getColor(this, R.color.action_colour)

fun Context.getBackgroundColor(): Int =
    getColor(this, R.color.tg_theme_button_background_color)

/**
 * Returns the [Set] of installed dynamic feature module names.
 */
fun Context.getInstalledDynamicModules(): Set<String> {
    // Each call creates a new SplitInstallManager and returns the set of modules installed at that
    // moment.
    val splitInstallManager = SplitInstallManagerFactory.create(this)
    return splitInstallManager.installedModules
}

fun Context.getPrimaryColor(): Int {
    return if (resources.getBoolean(R.bool.is_custom_app)) {
        getColor(this@getPrimaryColor, R.color.color_facility_primary)
    } else {
        getColor(this@getPrimaryColor, R.color.main_colour)
    }
}

/**
 * The background variants swap the resources of the plain variants: custom apps get main_colour
 * here, others get accent_colour.
 */
fun Context.getPrimaryColorForBackground(): Int {
    return if (resources.getBoolean(R.bool.is_custom_app)) {
        getColor(this@getPrimaryColorForBackground, R.color.main_colour)
    } else {
        getColor(this@getPrimaryColorForBackground, R.color.accent_colour)
    }
}

/**
 * Returns a drawable resource ID, not a color; a checked state maps to the male image and an
 * unchecked one to the female image.
 */
fun getMoreButtonDrawable(isChecked: Boolean): Int =
    if (isChecked) {
        R.drawable.img_more_male_custom
    } else {
        R.drawable.img_more_female_custom
    }

fun Context.getSecondaryColor(): Int {
    return if (resources.getBoolean(R.bool.is_custom_app)) {
        getColor(this@getSecondaryColor, R.color.color_facility_secondary)
    } else {
        getColor(this@getSecondaryColor, R.color.accent_colour)
    }
}

/**
 * Custom apps use accent_colour as secondary background, others use main_colour.
 */
fun Context.getSecondaryColorForBackground(): Int {
    return if (resources.getBoolean(R.bool.is_custom_app)) {
        getColor(this@getSecondaryColorForBackground, R.color.accent_colour)
    } else {
        getColor(this@getSecondaryColorForBackground, R.color.main_colour)
    }
}

/**
 * Checks whether the current app contains a dynamic feature.
 *
 * @param dynamicModuleName Dynamic feature module name.
 */
fun Context.hasDynamicModuleInstalled(dynamicModuleName: String): Boolean {
    val installedModules = getInstalledDynamicModules()
    return installedModules.contains(dynamicModuleName)
}

fun Context.hasPlayServices(): Boolean {
    // Any status other than SUCCESS, including one that could be fixed by an update, counts as
    // unavailable.
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}

fun Context.isSuperCustomApp(): Boolean = isThirdPartyAccount()

/**
 * Opens the url in a custom tab, prefixing it with http:// when it has no scheme,
 * or shows a toast when no app can open it.
 */
fun Context.openWebPage(url: String, showTitle: Boolean = true) {

    val customTabsIntent = CustomTabsIntent.Builder().apply {
        setToolbarColor(getPrimaryColor())
        setSecondaryToolbarColor(getSecondaryColor())
        enableUrlBarHiding()
        setShowTitle(showTitle)
    }.build()
    val uri = when {
        url.startsWith("http://") || url.startsWith("https://") -> url
        else -> {
            "http://$url"
        }
    }

    customTabsIntent.intent.data = Uri.parse(uri)
    // Resolving before launching decides between opening a tab and showing the toast; a null
    // package manager also leads to the toast.
    val activities: List<ResolveInfo>? = packageManager?.queryIntentActivities(customTabsIntent.intent, 0)

    when {
        activities?.isNotEmpty() == true -> customTabsIntent.launchUrl(this, Uri.parse(uri))
        else -> Toast.makeText(this, R.string.unable_open_link, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Open the privacy web page in a web tab.
 *
 * When the [url] parameter is null or blank, the THIRD_PARTY_PRIVACY_URL string is used if it is not blank,
 * otherwise the LOGIN_SIGNUP_POLICY_URL_PRIVACY string.
 */
fun Context.showWebPrivacy(url: String? = null) {
    val storeUrl = getString(R.string.login_signup_policy_url_privacy)
    val additionalStoreUrl = getString(R.string.third_party_privacy_url)
    // An explicit non-blank url always wins; a blank third-party string then falls back to the
    // store policy url.
    val privacyUrl = when {
        url.isNullOrBlank() -> {
            if (additionalStoreUrl.isNotBlank()) {
                additionalStoreUrl
            } else {
                storeUrl
            }
        }
        else -> url
    }
    showWebUrlFromString(privacyUrl)
}

/**
 * Open the terms and conditions web page in a web tab.
 *
 * When the [url] parameter is null or blank, the THIRD_PARTY_TERMS_COND_URL string is used if it is not blank,
 * otherwise the LOGIN_SIGNUP_POLICY_URL_CONDITIONS string.
 */
fun Context.showWebTermsAndConditions(url: String?) {
    val storeUrl = getString(R.string.login_signup_policy_url_conditions)
    val additionalStoreUrl = getString(R.string.third_party_terms_cond_url)
    // Same resolution order as the privacy page: caller url, then the third-party string, then the
    // store string.
    val termsCondUrl = when {
        url.isNullOrBlank() -> {
            if (additionalStoreUrl.isNotBlank()) {
                additionalStoreUrl
            } else {
                storeUrl
            }
        }
        else -> url
    }
    showWebUrlFromString(termsCondUrl)
}

/**
 * The primary method to show a WebTab.
 */
fun Context.showWebUrl(uri: Uri) {

    // Unlike openWebPage, nothing checks here that an app can handle the intent before launching.
    val customTabsIntent = CustomTabsIntent.Builder().apply {
        setToolbarColor(getPrimaryColor())
        setShowTitle(true)
    }.build()

    customTabsIntent.launchUrl(this, uri)
}

/**
 * The primary method to show a WebTab.
 */
fun Context.showWebUrlFromString(urlString: String) {
    val uri = Uri.parse(urlString)
    showWebUrl(uri)
}
