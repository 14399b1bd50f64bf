/*
 * Static helpers for ApiClient: they assemble URLs from shared configuration, pick the connect
 * timeout for each attempt, and build the HMAC-SHA1 timestamp token. They read ApiClient's static
 * fields directly, so those fields must be set first.
 */
package com.solnotor.mywellness.sdk.android.common.internal;

import android.util.Base64;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestUtils {


    public static String buildUrl(String host, String contextPath, String namespace, String targetPath, String objectId,
                           Locale queryLocale) {
        StringBuilder url = new StringBuilder();
        String newBase = ApiClient.baseUrl;
        // One trailing slash is trimmed so that the "/" added before each segment isn't doubled.
        if (newBase.charAt(newBase.length() - 1)=='/') {newBase = newBase.substring(0, newBase.length()-1);}
        if (contextPath != null && ApiClient.pathOverrides != null){
            String override = null;
            // The exact context path is tried first, then its lower-case form; a found override
            // replaces the base as it stands, with no trimming.
            if (ApiClient.pathOverrides.get(contextPath)!= null){
                override = ApiClient.pathOverrides.get(contextPath);
            }else{
                if (ApiClient.pathOverrides.get(contextPath.toLowerCase())!= null){
                    override = ApiClient.pathOverrides.get(contextPath.toLowerCase());
                }
            }
            if (override!= null){
                newBase = override;
            }
        }
        url.append(newBase);
        // Null segments are skipped; for example base "B/", host "h", context "c", object "7" and
        // locale it_IT give "B/h/c/7?_c=it-IT".
        if (host != null) {
            url.append("/" + host);
        }
        if (contextPath != null) {
            url.append("/" + contextPath);
        }
        if (namespace != null) {
            url.append("/" + namespace);
        }
        if (targetPath != null) {
            url.append("/" + targetPath);
        }
        if (objectId != null) {
            url.append("/" + objectId);
        }
        // An explicit locale wins over the global one; with neither, no query string is added.
        if (queryLocale != null) {
            url.append("?_c=" + queryLocale.getLanguage() + "-" + queryLocale.getCountry());
        } else if (ApiClient.locale != null) {
            url.append("?_c=" + ApiClient.locale.getLanguage() + "-" + ApiClient.locale.getCountry());
        }

        return url.toString();
    }

    public static int retryTimeout(int attempt){
        if (ApiClient.retryTimeouts == null) {	     // default: one second plus a Fibonacci step per attempt
            // Example: attempt 3 reads fibonacciTable[5] = 5, giving 1000 + 5000 = 6000 ms.
            return (1000+ApiClient.fibonacciTable[attempt+2]*1000);
        } else if (attempt < ApiClient.retryTimeouts.length) {
            return ApiClient.retryTimeouts[attempt];
        }
        // Past the end of a custom table 0 is returned, which HttpURLConnection treats as no
        // connect timeout.
        return 0;
    }

    public static String createOAuthToken(String sha1Key, String timeStamp) throws IOException,
            NoSuchAlgorithmException, InvalidKeyException {
        final byte[] keyb = sha1Key.getBytes("ASCII");
        final byte[] dataToSignb = timeStamp.getBytes("ASCII");
        final Mac hmacSha1 = Mac.getInstance("HmacSHA1");
        final SecretKeySpec macKey = new SecretKeySpec(keyb, hmacSha1.getAlgorithm());

        hmacSha1.init(macKey);
        // The Base64 signature of the timestamp is URL-encoded so that '+', '/' and '=' are
        // percent-encoded, then prefixed with the timestamp and '|'.
        String oauthToken = timeStamp + "|" + URLEncoder.encode(Base64.encodeToString(hmacSha1.doFinal(dataToSignb), Base64.NO_WRAP), "UTF-8");
        return oauthToken;
    }
}
