package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.solnotor.mywellness.api.model.GooglePlusProfile
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import java.io.IOException
import java.util.Locale

/**
 * Fetches an OAuth token for the signed-in Google account and publishes it as a profile.
 */
internal class GoogleTokenTask(
    private val account: GoogleSignInAccount,
    private val context: Context,
    private val result: MediatorLiveData<Resource<GooglePlusProfile>>
) :
    Runnable {

    override fun run() {
        with(account) {
            // GoogleAuthUtil.getToken blocks on network I/O, so this must run off the main thread;
            // the result is therefore delivered with postValue rather than setValue. A failed fetch
            // (no network, an auth error or a consent still to give) is posted as an error.
            val value = try {
                GoogleAuthUtil.getToken(context, email!!, "oauth2:profile email")
            } catch (e: IOException) {
                return result.postValue(Resource.error(e.message))
            } catch (e: GoogleAuthException) {
                return result.postValue(Resource.error(e.message))
            }
            val id = this@with.id
            result.postValue(Resource.success(GooglePlusProfile().apply {
                setAccessToken(value)
                setId(id)
                setEmail(this@with.email)
                setFirstName(givenName ?: "")
                setLastName(familyName ?: "")
                // A name field can arrive as the literal text "null"; both are blanked so the
                // profile never carries that word as a name.
                if (firstName == "null") setFirstName("")
                if (lastName == "null") setLastName("")
                setIsoCountryCode(Locale.getDefault().country)
            }))
        }
    }
}
