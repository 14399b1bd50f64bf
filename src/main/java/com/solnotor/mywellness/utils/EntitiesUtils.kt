/*
 * Produces header values made of the input text, a colon and a Base64 HMAC-SHA256 of its UTF-8
 * bytes, keyed with the client secret. The timestamp variant sends the current Unix time in
 * seconds through the same signing path.
 */
package com.solnotor.mywellness.utils

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signed values for the headers that identify the user to a facility's own web area.
 */
object EntitiesUtils {

    object Facility {

        /** The current time in seconds, followed by ':' and its signature with the client secret. */
        @JvmStatic
        fun timestampSignature(secret: String?): String =
            appendSignature((System.currentTimeMillis() / 1000).toString(), secret)

        /** The value, followed by ':' and its signature (HMAC-SHA256, Base64) with the client secret. */
        @JvmStatic
        fun appendSignature(value: String, secret: String?): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec((secret ?: "").toByteArray(Charsets.UTF_8), "HmacSHA256"))
            // NO_WRAP keeps the text on one line so it fits in a header; the 32-byte MAC always
            // encodes to 44 characters.
            val signature = Base64.encodeToString(mac.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
            return "$value:$signature"
        }
    }
}
