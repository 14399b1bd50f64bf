/*
 * Sends one HTTP request through HttpURLConnection and returns the JSON response body with its
 * headers, retrying only after socket timeouts. Configuration lives in static volatile fields
 * shared by every instance, while extra headers for one instance sit in the headers map. send
 * passes maxRetries to sendWithTimeout. For each attempt, sendWithTimeout opens a connection timed
 * by RequestUtils.retryTimeout, sets the fixed, signed, global and instance headers in that order,
 * writes the body for POST, and parses a 200 response. contentTypeHeader, appIdHeader,
 * clientHeader and sha1Key must be set before any call, or a RuntimeException is thrown.
 */
package com.solnotor.mywellness.sdk.android.common.internal;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.JsonParser;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.StringPair;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient  implements HttpClient {
    /**
     * Root of every URL built by RequestUtils.buildUrl, where one trailing slash is trimmed.
     */
    public static volatile String baseUrl;
    /**
     * Headers for this instance, applied last so they replace a global or fixed header of the same
     * name; entries with null values are skipped.
     */
    protected HashMap<String, String> headers = new HashMap<>();
    public static volatile String acceptHeader = "application/json";
    public static volatile String contentTypeHeader = "application/json; charset=utf-8";
    public static volatile String charset = "UTF-8";
    /**
     * Number of attempts made by send; sendWithTimeout rejects values outside 1 to 18.
     */
    public static volatile int maxRetries = 1;
    /**
     * Connect timeouts in milliseconds, indexed by attempt; when null, retryTimeout derives them
     * from fibonacciTable.
     */
    public static volatile int retryTimeouts[] = null;
    /**
     * Maps a context path, exact or lower-cased, to a base URL that replaces baseUrl in buildUrl.
     */
    public static volatile Hashtable<String,String> pathOverrides;
    /**
     * Locale used for the _c query parameter when buildUrl gets none.
     */
    public static volatile Locale locale;
    public static volatile boolean debugLogging = false;
    /**
     * Sent as Accept-Encoding and compared with the response's Content-Encoding to decide whether
     * to unzip the body.
     */
    public static volatile String contentEncoding = "gzip";
    /**
     * Key for the HMAC-SHA1 signature of the timestamp sent in X-MWAPPS-OAUTHTOKEN.
     */
    public static volatile String sha1Key;
    public static volatile String appIdHeader;
    public static volatile String clientHeader;
    public static volatile String clientVersionHeader;
    public static volatile String eqTokenHeader;
    /**
     * Headers added to every request; iteration over them below runs under the ApiClient class
     * lock.
     */
    public static LinkedList<StringPair> globalHeaders;
    public static volatile boolean keepAliveDisabled = false;
    /**
     * Fibonacci numbers 0, 1, 1, 2, 3, 5 and onward up to index 19, filled once when the class
     * loads.
     */
    public static int fibonacciTable[] = new int[20];
    static {
        for(int i=0;i<fibonacciTable.length;i++) {
            // Indices 0 and 1 seed the sequence with 0 and 1, and each later entry is the sum of
            // the two before it.
            fibonacciTable[i] = (i<2) ? i : fibonacciTable[i-2]+fibonacciTable[i-1];
        }
    }

    @Override
    public HttpResponse sendWithTimeout(String url, String body, HttpMethod method, String bodyType,int numberOfRetries) throws java.io.IOException {
        // retryTimeout reads fibonacciTable[attempt+2], so the 1 to 18 bound keeps maxRetries
        // attempts within the 20-entry table: the last index read is 19.
        if ((maxRetries < 1) || (maxRetries > 18)) {throw new IllegalArgumentException("Maximum retries must be between 1 and 18");}

        long startTime = System.currentTimeMillis();
        if (debugLogging) {Log.d("BaseClient", "StartTime BetaClient: " + startTime);}
        String responseBody;

        // Missing required configuration fails before any connection is opened.
        if (contentTypeHeader == null) { throw new RuntimeException("missing CONTENT_TYPE"); }
        if (appIdHeader == null) { throw new RuntimeException("missing X_MWAPPS_APPID"); }
        if (clientHeader == null) { throw new RuntimeException("missing X_MWAPPS_CLIENT"); }
        if (sha1Key == null) {throw new RuntimeException("missing SHA1_KEY"); }

        // Each pass opens a fresh connection; only a SocketTimeoutException leads to another pass,
        // and any other IOException ends the call.
        for (int attempt=0; attempt < numberOfRetries; attempt++) {
            URL u = new URL(url);
            Map<String,List<String>> headersResponse;
            if (debugLogging) {Log.d("BaseClient", "Call Endpoint: " + url);}

            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
                // The timeout grows with each attempt: with no retryTimeouts, attempts 0, 1 and 2
                // get 2000, 3000 and 4000 ms.
                urlConnection.setConnectTimeout(RequestUtils.retryTimeout(attempt));
                urlConnection.setRequestMethod(method.toString());
                urlConnection.setDoInput(true);
                if (method == HttpMethod.POST) {
                    urlConnection.setDoOutput(true);
                    // A chunk length of 0 lets the connection choose its default chunk size, so
                    // the body streams without a Content-Length.
                    urlConnection.setChunkedStreamingMode(0);
                }

                if (!keepAliveDisabled) {
                    System.setProperty("http.keepAlive", "false");
                }
                urlConnection.setRequestProperty("Accept", acceptHeader);
                urlConnection.setRequestProperty("Content-Type", contentTypeHeader);
                urlConnection.setRequestProperty("Accept-Encoding", contentEncoding);
                urlConnection.setRequestProperty("X-MWAPPS-APPID", appIdHeader);
                urlConnection.setRequestProperty("X-MWAPPS-CLIENT", clientHeader);

                String timeStamp;
                try {
                    // The body also carries the bearer token: a non-empty "token" string becomes
                    // the Authorization header, and a body that isn't JSON only prints a stack
                    // trace while the request continues.
                    JSONObject jsonObject = new JSONObject(body);
                    String token = jsonObject.optString("token", "");
                    if (!TextUtils.isEmpty(token)) {
                        urlConnection.setRequestProperty("Authorization", "Bearer " + token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This timestamp is both signed and sent inside the token, so one string must feed
                // both.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss", Locale.UK);
                timeStamp = sdf.format(new Date());
                try {
                    if (clientVersionHeader!= null) {
                        urlConnection.setRequestProperty("X-MWAPPS-CLIENTVERSION", clientVersionHeader);
                    }
                    if (eqTokenHeader != null){
                        urlConnection.setRequestProperty("x-mwapps-eqtoken",eqTokenHeader);
                    }
                    // The value is "timestamp|signature"; if building it fails, the failure is
                    // logged when debugging and the request goes out without the header.
                    urlConnection.setRequestProperty("X-MWAPPS-OAUTHTOKEN", RequestUtils.createOAuthToken(sha1Key, timeStamp));
                } catch (Exception e) {
                    if (debugLogging) {Log.e("BaseClient", "IOException", e);}
                }

                // setRequestProperty replaces an earlier value, so global headers override the
                // fixed ones above and instance headers override both.
                synchronized (ApiClient.class) {
                    if (globalHeaders != null) {
                        for (StringPair p : globalHeaders) {
                            urlConnection.setRequestProperty(p.first, p.second);
                        }
                    }
                }
                synchronized (ApiClient.class) {
                    for (String key : headers.keySet()) {
                        if (headers.get(key) != null) {
                            urlConnection.setRequestProperty(key, headers.get(key));
                        }
                    }
                }

                if (!keepAliveDisabled) {
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestProperty("Connection", "close");
                    urlConnection.setRequestProperty("Proxy-Connection", "close");
                    System.setProperty("http.keepAlive", "false");
                }

                // For POST the body is written before getResponseCode, and the writer is flushed
                // and closed even when writing fails.
                if (method == HttpMethod.POST) {
                    urlConnection.connect();
                    final OutputStreamWriter w = new OutputStreamWriter(urlConnection.getOutputStream());
                    try {
                        w.write(body);
                    } catch (IOException e) {
                        if(debugLogging){Log.d("BaseClient", "IOException " + e.getMessage());}
                        throw e;
                    } finally {
                        w.flush();
                        w.close();
                    }
                }

                InputStreamReader responseReader = null;
                int responseCode = urlConnection.getResponseCode();
                // Only a 200 yields a body; any other code throws StatusCodeException, which the
                // IOException handler below rethrows without retrying.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream is = urlConnection.getInputStream();
                    // Responses are unzipped whenever the server reports the requested encoding.
                    if (contentEncoding.equals(urlConnection.getContentEncoding())) {
                        is = new GZIPInputStream(is);
                    }
                    // The body is decoded with the configured charset, after gunzipping when that
                    // applied.
                    responseReader = new InputStreamReader(is, charset);
                } else {
                    if(debugLogging){Log.d("BaseClient", "Exception status: "+startTime);}
                    throw new StatusCodeException(responseCode);

                }

                try {
                    // The response must be a JSON object; re-serialising it through Gson gives a
                    // compact string, and any parse failure is logged and rethrown.
                    responseBody = JsonParser.parseReader(responseReader).getAsJsonObject().toString();
                    headersResponse = urlConnection.getHeaderFields();
                    if (debugLogging) {
                        if (method==HttpMethod.POST){
                            Log.d("BaseClient", "Request body: " + body);
                        }
                        Log.d("BaseClient", "Response code: " + responseCode);
                        for (String header:headersResponse.keySet()){
                            Log.d("BaseClient", header + ":" + urlConnection.getHeaderField(header));
                        }
                        Log.d("BaseClient", "Response body: " + responseBody);
                    }
                } catch (java.lang.Exception e) {
                    if (debugLogging) {Log.d("BaseClient", "UnsupportedEncodingException " + e.getMessage());}
                    throw e;
                } finally {
                    if(responseReader != null){
                        responseReader.close();
                    }
                }

                if (debugLogging) {
                    Log.d("BaseClient", "durationCall " + (System.currentTimeMillis() - startTime) + " millisec");
                }

                return new HttpResponse(headersResponse, responseBody);
            } catch (SocketTimeoutException ste){
                if(debugLogging){Log.d("BaseClient", "SocketTimeoutException "+ste.getMessage()+" duration = "+ (System.currentTimeMillis() - startTime) +" millisec - Switch to Fall Down mode");}
            } catch (IOException e) {
                if (debugLogging) {Log.d("BaseClient", "IOException " + e.getMessage());}
                throw e;
            } finally {
                // Disconnect runs after every attempt, whether it returned, threw or timed out.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        // Reached when every attempt timed out, or at once when numberOfRetries is 0 or less.
        throw new java.io.IOException("Retry expired");
    }

    @Override
    public HttpResponse send(String url, String body, HttpMethod method, String bodyType) throws java.io.IOException {
        // Uses the shared maxRetries as the attempt count.
        return sendWithTimeout(url, body, method, bodyType, maxRetries);
    }

    @Override
    public String signRequest(String host, String contextPath, String namespace, String targetPath, String objectId) {
        // Only builds the URL; no query locale is passed, so ApiClient.locale, if set, supplies
        // the _c parameter.
        return RequestUtils.buildUrl(host, contextPath, namespace, targetPath, objectId, null);
    }
}
