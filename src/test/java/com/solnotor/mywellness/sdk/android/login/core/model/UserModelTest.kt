/*
 * Round-trips a profile parsed from JSON through UserModel's read and save conversions and checks
 * that the request Gson serializes still carries height 180.0 exactly.
 */
package com.solnotor.mywellness.sdk.android.login.core.model

import com.google.gson.Gson
import com.solnotor.mywellness.api.model.UserDetails
import org.junit.Assert.assertEquals
import org.junit.Test

class UserModelTest {

    @Test
    fun theProfileHeightIsSentBackWhenTheProfileIsSaved() {
        val profile = Gson().fromJson("{\"height\":180.0,\"weight\":75.0}", UserDetails::class.java)

        val request = UserModel.toSaveUserProfileInput(UserModel.fromUserProfileResult(profile))

        assertEquals(180.0, Gson().toJsonTree(request).asJsonObject["height"].asDouble, 0.0)
    }
}
