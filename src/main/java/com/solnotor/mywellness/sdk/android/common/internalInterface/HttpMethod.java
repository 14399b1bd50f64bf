/*
 * Request methods an HttpClient accepts: only POST and GET.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

public enum HttpMethod {

    POST(),

    GET();

}
