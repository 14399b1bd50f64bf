/*
 * Contract for sending a request to a base URL plus service path with a method and content,
 * optionally with a timeout in seconds, and for computing a request signature string.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

import java.io.IOException;

public interface HttpClient {

    HttpResponse send(String baseUrl, String servicePath, HttpMethod method,
            String content) throws IOException;

    HttpResponse sendWithTimeout(String baseUrl, String servicePath, HttpMethod method,
                                 String content,int timeOutInSeconds) throws IOException;


    String signRequest(String baseUrl, String servicePath, String date, String content,
            String token);

}
