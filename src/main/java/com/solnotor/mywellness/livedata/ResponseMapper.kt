/*
 * Turns API and Retrofit responses into ApiResult values: ApiSuccess when the payload is present
 * and lists no errors, otherwise ApiErrorResponse carrying the first error's message or an empty
 * one. The Retrofit mappers hand any BaseResponse token to reportErrorMessage, which saves it as
 * the stored account's auth token when a context is given. They send failed HTTP responses to
 * parseErrorBody. ResponseMapper exposes the mappers as static methods for Java callers.
 */
package com.solnotor.mywellness.livedata

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse
import retrofit2.Response
import java.io.Reader

/**
 * Data present alongside one error still yields ApiErrorResponse with that error's errorMessage;
 * absent data with an empty error list gives an empty message.
 */
fun <T> ApiResponse<T>.getApiResponse(): ApiResult<T> {
    return if (errors.isNullOrEmpty() && (data != null)) {
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        ApiSuccess(data)
    } else {
        val message = errors.firstOrNull()?.errorMessage ?: ""
        ApiErrorResponse(message, errors)
    }
}

fun <T> Response<T>.getApiResponse(context: Context? = null): ApiResult<T> {
    return if (isSuccessful) {
        val body = body()
        // A body that is not a BaseResponse has no error list, so any non-null one counts as
        // success.
        val baseResponse = body as? BaseResponse<*>
        // The token is saved before the error check, so it is kept even when the body reports
        // errors.
        reportErrorMessage(baseResponse?.token, context)
        if (body != null) {
            if (baseResponse?.errors.isNullOrEmpty()) {
                ApiSuccess(body)
            } else {
                val message = baseResponse?.errors?.firstOrNull()?.message ?: ""
                ApiErrorResponse(message, baseResponse?.errors)
            }
        } else {
            ApiErrorResponse()
        }
    } else {
        parseErrorBody(errorBody()!!.charStream())
    }
}

fun <T> Response<BaseResponse<T>>.getApiResponseFromBaseReponse(context: Context?): ApiResult<T> {
    return if (isSuccessful) {
        val body = body()
        if (body != null) {
            reportErrorMessage(body.token, context)
            // Here, as in the ApiResponse mapper, success needs an empty error list and non-null
            // data.
            val data = body.data
            if (body.errors.isNullOrEmpty() && data != null) {
                @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                ApiSuccess(data)
            } else {
                val message = body.errors?.firstOrNull()?.message ?: ""
                ApiErrorResponse(message, body.errors)
            }
        } else {
            ApiErrorResponse()
        }
    } else {
        parseErrorBody(errorBody()!!.charStream())
    }
}

fun <X, Y, Z> zipResponses(
    respX: ApiResult<X>,
    respY: ApiResult<Y>,
    predicate: (ApiResult<X>, ApiResult<Y>) -> Boolean = { x, y -> x is ApiSuccess<*> && y is ApiSuccess<*> },
    result: (X, Y) -> Z?
): ApiResult<Z?> {
    // With the default predicate, any non-success input gives an error wrapping a new Exception
    // and drops the original messages. A custom predicate that returns true must still ensure both
    // are ApiSuccess, or the casts below throw.
    return if (!predicate(respX, respY)) {
        ApiResult.ApiResultFactory.error(Exception())
    } else {
        // A null from result becomes a success holding null.
        ApiResult.ApiResultFactory.success(result((respX as ApiSuccess<X>).data, (respY as ApiSuccess<Y>).data))
    }
}

// Reads the error body first as an ErrorResponse, then as a BaseResponse.
private fun <T> parseErrorBody(reader: Reader, context: Context? = null): ApiErrorResponse<T> {
    // A failure reading the body lands in the outer catch and yields an empty message.
    return try {
        val errorString = reader.readText()

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        val baseResponse: ErrorResponse? = try {
            val jsonErrorAdapter: JsonAdapter<ErrorResponse> = moshi.adapter(ErrorResponse::class.java)
            jsonErrorAdapter.fromJson(errorString)
        } catch (e: Exception) {
            null
        }
        // The ErrorResponse wins only with a non-blank message; if the BaseResponse parse then
        // fails too, the result has an empty message and null errors.
        if (baseResponse != null && !baseResponse.message.isNullOrBlank()) {
            ApiErrorResponse(baseResponse.message!!, baseResponse)
        } else {
            val retrofitResponse: BaseResponse<T>? = try {
                val type = object : TypeToken<BaseResponse<T>>() {}.type
                val jsonAdapter: JsonAdapter<BaseResponse<T>> = moshi.adapter(type)
                jsonAdapter.fromJson(errorString)
            } catch (e: Exception) {
                null
            }
            // Both callers above pass no context, so this saves no token for them.
            reportErrorMessage(retrofitResponse?.token, context)
            ApiErrorResponse(retrofitResponse?.errors?.firstOrNull()?.message ?: "", retrofitResponse?.errors)
        }

    } catch (e: Exception) {
        ApiErrorResponse("")
    }
}

// Stores a non-blank token for the stored account.
private fun reportErrorMessage(message: String?, context: Context?) {
    // The string is saved as the auth token whatever the parameter is called.
    if (!message.isNullOrBlank() && context != null) {
        AccountUtils.setAuthToken(context,  AccountUtils.getStoredAccount(context), message)
    }
}

/**
 * The mappers above under the names the API clients call them by.
 */
object ResponseMapper {

    @JvmStatic
    fun <T> map(response: ApiResponse<T>): ApiResult<T> = response.getApiResponse()

    @JvmStatic
    fun <T> fromOutput(response: ApiResponse<T>): ApiResult<T> = response.getApiResponse()

    @JvmStatic
    fun <T> toApiResult(response: ApiResponse<T>): ApiResult<T> = response.getApiResponse()

    @JvmStatic
    @JvmOverloads
    fun <T> toApiResult(response: Response<T>, context: Context? = null): ApiResult<T> = response.getApiResponse(context)

    @JvmStatic
    fun <T> fromResponse(response: Response<T>, context: Context?): ApiResult<T> = response.getApiResponse(context)

    @JvmStatic
    fun <T> mapRetrofit(response: Response<T>, context: Context?): ApiResult<T> = response.getApiResponse(context)
}
