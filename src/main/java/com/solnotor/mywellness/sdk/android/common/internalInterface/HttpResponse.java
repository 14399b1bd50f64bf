/*
 * Holds a response's headers, each name mapped to its list of values, and its body text in final
 * fields.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    public final Map<String, List<String>> headers;
    public final String body;

    public HttpResponse(final Map<String, List<String>> headers, final String body) {
        this.headers = headers;
        this.body = body;
    }
}
