/*
 * Extension functions on Context gather device, permission, resource and dialog helpers for the
 * app. Several of them form a chain: the string and boolean lookups by name feed getDomain and
 * isCustomApp, which feed isThirdPartyAccount and getFacilityChainId. The permission checks feed
 * checkPermission, which hasPermission and hasPermissionArray reduce to a yes or no. The two
 * showDialog overloads also chain: the resource-id version resolves its strings and passes them to
 * the String version.
 */
package com.solnotor.mywellness.contextutil

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File
import java.security.MessageDigest

/**
 * Uses VibrationEffect on O and later and the duration-only call before that; any exception, such
 * as a failed service cast, is logged through logE and swallowed.
 */
fun Context.vibrate(duration: Long) {
    try {
        val vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(duration)
        }
    } catch (e: Exception) {
        logE(this, "VIBRATOR_SERVICE error", exception = e)
    }
}

/**
 * Adding 0.5 before truncation rounds to the nearest pixel, e.g. density 2.625 and 10 dp give
 * 26.25 + 0.5 = 26.75, which becomes 26.
 */
fun Context.asDp(dp: Int): Int =
        (resources.displayMetrics.density * dp + 0.5f).toInt()

// Returns the permissions that are not granted yet
fun Context.checkPermission(permission: Array<String>): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    // Before M there are no runtime grants, so the empty array means nothing is missing and
    // hasPermission reports true.
    permission.filterNot { isPermissionGranted(it) }.toTypedArray()
} else {
    arrayOf()
}

/**
 * On P and later, apps with several signers report apkContentsSigners; otherwise
 * signingCertificateHistory is used, which can list rotated certificates too. Any failure,
 * including an unknown package or a null from the !! calls, prints the stack trace and returns
 * whatever hashes were added, possibly none.
 */
fun Context.getApplicationSignature(packageName: String = this.packageName): List<String> {
    return mutableListOf<String>().apply {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners.forEach {
                        add(hashSignature(it))
                    }
                } else {
                    signingInfo.signingCertificateHistory.forEach {
                        add(hashSignature(it))
                    }
                }
            } else {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!.forEach {
                    add(hashSignature(it))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// Base64-encoded SHA digest of the signing certificate
private fun hashSignature(signature: Signature): String {
    val messageDigest = MessageDigest.getInstance("SHA")
    messageDigest.update(signature.toByteArray())
    // Base64.DEFAULT ends its output with a newline, so compared values must carry the same
    // ending.
    return Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT)
}

/**
 * The resource is found by name at runtime, and an id of 0 means it does not exist, so null lets
 * callers such as isCustomApp choose their own default.
 */
fun Context.getBooleanResourceByName(aString: String): Boolean? {
    val packageName = packageName
    val resId = resources.getIdentifier(aString, "bool", packageName)
    if (resId != 0)
        return resources.getBoolean(resId)
    else
        return null
}

fun Context.getColorApp(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.getDimen(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

/**
 * A missing domain resource becomes an empty string, which isThirdPartyAccount treats as not third
 * party.
 */
fun Context.getDomain(): String = getStringResourceByName("third_party_login_domain")
        ?: ""

/**
 * A chain id is returned only when all three hold: a third-party account, a custom app and a
 * non-blank chain_id resource.
 */
fun Context.getFacilityChainId(): String? {
    val isCustomApp = isCustomApp()
    val facilityId = getStringResourceByName("chain_id")
    return when {
        isThirdPartyAccount() && isCustomApp && !facilityId.isNullOrBlank() -> facilityId
        else -> null
    }
}

/**
 * Only the two listed environment names turn logging on, and a missing environment resource gives
 * false.
 */
fun Context.logEnable(): Boolean {
    val environmentName = getStringResourceByName("environment")
    return environmentName?.let {
        environmentName == "servicestestext" || environmentName == "devext"
    } ?: false
}

fun Context.screenWidth(): Int {
    val metrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // The width follows the default display in its current orientation.
    windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.widthPixels
}

fun Context.getStringResourceByName(aString: String): String? {
    val packageName = packageName
    val resId = resources.getIdentifier(aString, "string", packageName)
    if (resId != 0)
        return getString(resId)
    else
        return null
}

/**
 * With no arguments the array is empty, so the result is true.
 */
fun Context.hasPermission(vararg permission: String): Boolean = checkPermission(arrayOf(*permission)).isEmpty()

fun Context.hasPermissionArray(permission: Array<String>): Boolean = checkPermission(permission).isEmpty()

fun Context.isAppInstalled(packageName: String): Boolean {
    return try {
        // An absent package throws and falls to the catch block; an installed but disabled app
        // also returns false.
        packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: Exception) {
        Log.e("isAppInstalled", "Unable to check is the $packageName is installed", e)
        false
    }

}

fun Context.isCustomApp(): Boolean = getBooleanResourceByName("is_custom_app") ?: false

@SuppressLint("HardwareIds")
fun Context.isEmulator(): Boolean {
    // A failed read yields an empty string, so only a null returned by Settings counts toward the
    // emulator check.
    val androidId = try {
        Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (exception: Exception) {
        ""
    }
    // Any one matching product name, or a null Android id, is enough.
    return Build.PRODUCT == "sdk" ||
            Build.PRODUCT == "sdk_phone_x86" ||
            Build.PRODUCT == "google_sdk" ||
            androidId == null
}

fun Context.isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

// Test-keys builds and the su binary only count on a real device
fun Context.isRooted(): Boolean {
    val isEmulator = isEmulator()
    val buildTags = Build.TAGS
    // The Superuser.apk check applies on emulators as well; the other two checks are skipped
    // there.
    return (!isEmulator && buildTags != null && buildTags.contains("test-keys")) ||
            File("/system/app/Superuser.apk").exists() ||
            (!isEmulator && File("/system/xbin/su").exists())
}

/**
 * An empty domain or the fixed value below gives false, and any other non-empty domain, e.g.
 * "partner.example", gives true.
 */
fun Context.isThirdPartyAccount(): Boolean {
    val thirdPartyLoginDomain = getDomain()
    return when {
        thirdPartyLoginDomain.isEmpty() -> false
        "com.mywellness" == thirdPartyLoginDomain -> false
        else -> true
    }
}

fun Context.openPlayStore(appPackageName: String) {
    // The market scheme is tried first; when no activity can handle it, the web URL is used
    // instead.
    var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
    if (intent.resolveActivity(packageManager) == null)
        intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
    intent.apply {
        // NEW_TASK lets this start from a Context that is not an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    this.startActivity(intent)
}

/**
 * Resolves each resource id to a string and passes it to the String overload; a null title or
 * negative-button id stays null.
 */
fun Context.showDialog(titleRes: Int? = null,
                       message: Int,
                       positiveButton: Int,
                       positiveCallback: ((MaterialDialog) -> Unit)? = null,
                       negativeButtonRes: Int? = null,
                       negativeCallback: ((MaterialDialog) -> Unit)? = null): MaterialDialog =
        showDialog(titleRes?.let { getString(it) },
                getString(message),
                getString(positiveButton),
                positiveCallback,
                negativeButtonRes?.let { getString(it) },
                negativeCallback)

fun Context.showDialog(title: String? = null,
                       message: String,
                       positiveButton: String,
                       positiveCallback: ((MaterialDialog) -> Unit)? = null,
                       negativeButton: String? = null,
                       negativeCallback: ((MaterialDialog) -> Unit)? = null): MaterialDialog =
        MaterialDialog(this)
                .apply {
                    // A null or blank title leaves the dialog without a title.
                    if (!title.isNullOrBlank()) {
                        title(text = title)
                    }
                    message(text = message)
                    // With cancel and outside-touch dismissal turned off, only the buttons can
                    // close the dialog.
                    cancelable(false)
                    cancelOnTouchOutside(false)
                    positiveButton(text = positiveButton, click = positiveCallback)
                    // The negative button is added only when its text is non-blank.
                    if (!negativeButton.isNullOrBlank())
                        negativeButton(text = negativeButton, click = negativeCallback)
                    // The dialog is shown before it is returned, so callers receive a dialog that
                    // is already visible.
                    show()
                }
