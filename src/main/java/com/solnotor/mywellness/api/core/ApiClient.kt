package com.solnotor.mywellness.api.core

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.solnotor.mywellness.api.adapter.DateJsonAdapter
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Classe base per la costruzione di API Client tipizzati.
 *
 * @param baseUrl base url dell'API
 */
abstract class ApiClient(baseUrl: String) {

    // Interceptor per il log delle chiamate di rete
    private val loggingInterceptor = HttpLoggingInterceptor()

    // Header aggiunti a ogni richiesta che non li contiene già
    protected val headers: MutableMap<String, String> = mutableMapOf()

    /**
     * Retrofit instance.
     */
    protected val retrofit: Retrofit

    /**
     * The Date adapter is wrapped with nullSafe, so a JSON null becomes a null Date instead of
     * reaching DateJsonAdapter.
     */
    init {
        val moshi = Moshi.Builder()
                .add(Date::class.java, DateJsonAdapter().nullSafe())
                .add(KotlinJsonAdapterFactory())
                .build()

        // The lenient converter accepts JSON that the strict Moshi reader would reject.
        val moshiFactory = MoshiConverterFactory.create(moshi).asLenient()

        val clientBuilder = OkHttpClient.Builder().apply {
            // A stored header is added only when the request does not already carry it, so a
            // per-call @Header value (e.g. "authorization" in EquipmentRequest) takes precedence
            // over the one from setAuthorization.
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    val overriddenRequest = original.newBuilder().method(original.method, original.body)
                    // The map is read on every request, so later setHeader or removeHeader calls
                    // affect requests already configured on this client.
                    for (header in headers) {

                        if (original.header(header.key) == null) {
                            overriddenRequest.addHeader(header.key, header.value)
                        }
                    }
                    return chain.proceed(overriddenRequest.build())
                }
            })
            // This is added after the header interceptor, so logged requests already include the
            // stored headers.
            addInterceptor(loggingInterceptor)

            // Connect and read each time out after 60 seconds.
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
        }

        val client = clientBuilder.build()

        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(moshiFactory)
                .build()
    }

    /**
     * Aggiunge un header alle successive chiamate di rete.
     *
     * @param name header name: [String]
     * @param value header value: [String]
     */
    fun setHeader(name: String, value: String) {
        headers[name] = value
    }

    /**
     * Rimuove un header precedentemente aggiunto alle successive chiamate.
     *
     * @param key header key: [String]
     */
    fun removeHeader(key: String) {
        headers.remove(key)
    }

    /**
     * **x-mwapps-client**.
     */
    fun setAppClient(appClient: String) {
        setHeader("x-mwapps-client", appClient)
    }

    /**
     * **X-MWAPPS-CLIENTVERSION**.
     */
    fun setAppClientVersion(appClientVersion: String) {
        setHeader("X-MWAPPS-CLIENTVERSION", appClientVersion)
    }

    /**
     * **x-mwapps-appid**.
     */
    fun setAppId(appIdHeader: String) {
        setHeader("x-mwapps-appid", appIdHeader)
    }

    /**
     * **Authorization**.
     */
    fun setAuthorization(authorization: String) {
        // The stored value is "Bearer " plus the argument, so pass the bare token only.
        setHeader("Authorization", "Bearer $authorization")
    }

    /**
     * Set the log level for the loggingInterceptor
     *
     * @param level log level: [HttpLoggingInterceptor.Level]
     */
    fun setLogLevel(level: HttpLoggingInterceptor.Level) {
        // The interceptor instance is already in the client, so the new level applies to the next
        // request without rebuilding anything.
        loggingInterceptor.level = level
    }
}
