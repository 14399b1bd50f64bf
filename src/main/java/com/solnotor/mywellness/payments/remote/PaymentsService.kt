/*
 * Fetches products, subscriptions, permissions and checkout sessions through one shared PayClient
 * instance and turns each raw response into an ApiResult. The init block must run first: it
 * creates the instance with the pay service address and sets the facility header on it. After
 * that, the apiClient getter reads the same instance back and passes it to configureClient on
 * every access. Most methods catch any exception, log it and return ApiResult.fromException.
 * Feedback goes through a separate user client built from accessToken.
 */
package com.solnotor.mywellness.payments.remote

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.api.request2.FeedbackRequest
import com.solnotor.mywellness.api.model.ClientType
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.BaseApiClient.ApiConfig
import com.solnotor.mywellness.livedata.getApiResponse as toApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.pay.PayClient
import com.solnotor.mywellness.resources.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode as PaymentScope
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse

class PaymentsService(
    facilityId: String,
    context: Context,
    config: ApiConfig
) : BaseApiClient(context, config) {

    // Shared pay client, handed to the base client before each use
    private val apiClient: PayClient
        get() {
            // This relies on the instance created in init; if getInstance() returns null here, !!
            // throws a NullPointerException, which the catching methods turn into a failed result.
            val instance = PayClient.getInstance()!!
            // Configuration runs on every property read, so each request sees the base client's
            // current settings rather than those from an earlier call.
            configureClient(instance)
            return instance
        }

    init {
        // This call is made only for its side effect of creating the instance with the service
        // address; the return value is discarded, and later calls fetch it with no argument.
        PayClient.getInstance(context.getString(R.string.pay_service_address))
        // With the safe call, a missing instance means the facility header is simply not set, and
        // no error is raised.
        PayClient.getInstance()?.setHeader("x-mwapps-facilityid", facilityId)
    }

    suspend fun getProductsFor(
        queryFilter: PaymentScope,
        productType: String?
    ): ApiResult<BaseResponse<List<Product>>> {
        // The three leading arguments that getProducts(page, currentPage, currentCount) takes from
        // its caller are fixed here at 0, 10 and 10, so only the filter and product type vary.
        return try {
            val response = apiClient.getProductsRequest()
                .getProducts(0, 10, 10, queryFilter, productType)

            response.toApiResult()
        } catch (e: Exception) {
            // If the exception has no message, e.message.toString() logs the text "null" rather
            // than failing.
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.fromException(e)
        }
    }

    suspend fun getSubscription(subscriptionId: String?): ApiResult<BaseResponse<Subscription>> {
        // A null subscriptionId makes !! throw inside the try, so the caller gets a failed
        // ApiResult instead of a crash; hasPermission, deleteSubscription and getProduct treat
        // null arguments the same way.
        return try {
            val response = apiClient.getSubscriptionsRequest()
                .getSubscription(subscriptionId!!)

            response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.fromException(e)
        }
    }

    suspend fun getSubscriptions(active: Boolean?): ApiResult<BaseResponse<List<Subscription>>> {
        return try {
            val response = apiClient.getSubscriptionsRequest()
                .getSubscriptions(active)

            response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.fromException(e)
        }
    }

    suspend fun hasPermission(
        permission: PaymentScope?,
        userId: String?
    ): ApiResult<Unit> {
        return try {
            val response = apiClient.getPermissionsRequest()
                .getPermissions(permission!!, userId!!)

            response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.fromException(e)
        }
    }

    /**
     * Unlike the other calls, this is not a suspend function. The facilityId parameter is sent in
     * the request body, and the mail subject is always the fixed text "Club feedback".
     */
    fun sendFeedback(facilityId: String, topic: String, feedback: String): ApiResult<Boolean> {
        return try {
            // Goes through the user API client, not the shared pay client, so the facility header
            // set in init is not applied here.
            val output = createUserClient(accessToken)
                .sendNotifyEmail(FeedbackRequest()
                    .setFacilityId(facilityId)
                    .setMailSubject("Club feedback")
                    .setMailBody(feedback)
                    .setCategory(topic)
                    .setType(ClientType.Club))

            output.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.fromException(e)
        }
    }

    suspend fun canShowPay(): ApiResult<Unit> {
        return try {
            val response = apiClient.getPermissionsRequest()
                .getShowPayPermissions()

            response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.fromException(e)
        }
    }

    suspend fun checkout(
        productId: String,
        name: String?,
        surname: String?,
        email: String?,
        address: String?,
        city: String?,
        zipCode: String?,
        successUrl: String,
        cancelUrl: String
    ): ApiResult<BaseResponse<Checkout>> {
        val body = CheckoutBody(
            CheckoutBody.Product(productId),
            CheckoutBody.Customer(name, surname, email),
            CheckoutBody.BillingAddress(address, city, zipCode),
            successUrl,
            cancelUrl
        )
        // There is no try/catch in checkout, so any exception from building or sending the request
        // reaches the caller instead of becoming ApiResult.fromException.
        val response = apiClient.getCheckoutRequest().checkout(body)

        return response.toApiResult()
    }

    suspend fun deleteSubscription(subscriptionId: String?): ApiResult<BaseResponse<Subscription>> {
        return try {
            val response = apiClient.getSubscriptionsRequest().cancelSubscription(subscriptionId!!)

            response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.fromException(e)
        }
    }

    suspend fun getProduct(id: String?): ApiResult<BaseResponse<Product>> {
        return try {
            val response = apiClient.getProductsRequest().getProduct(id!!)

            response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.fromException(e)
        }
    }

    /**
     * This overload passes all three paging values from the caller and sends no filter or product
     * type.
     */
    suspend fun getProducts(
        page: Int,
        currentPage: Int,
        currentCount: Int
    ): ApiResult<BaseResponse<List<Product>>> {
        return try {
            val response = apiClient.getProductsRequest()
                .getProducts(page, currentPage, currentCount)

            response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.fromException(e)
        }
    }
}
