/*
 * Wraps payment-related service calls as LiveData streams of Resource values, and every stream
 * starts with a loading state. Most methods run one service call on the IO dispatcher inside a
 * liveData builder and then translate the ApiResult. Yes/no queries map success to true and any
 * failure to false, while list and checkout queries turn failures into error resources. Single
 * subscription and product lookups go through NetworkBoundResource instead: it reads storage
 * first, fetches when nothing is cached or storage reports staleness, and writes the mapped
 * response back. Deleting a subscription also writes the server's returned subscription into
 * storage.
 */
package com.solnotor.mywellness.mapping

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.payments.remote.PaymentsService
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.payments.local.model.Product as Product2
import com.solnotor.mywellness.payments.local.model.Subscription as Subscription2
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import kotlinx.coroutines.Dispatchers

/**
 * Repository for payment products, user subscriptions and checkout.
 */
class PaymentsRepository constructor(
    storage: PaymentsStorage,
    service: PaymentsService
) : BaseRepository<PaymentsStorage, PaymentsService>(storage, service) {

    fun sendClaims(facilityId: String, topic: String, feedback: String): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val result = service.sendFeedback(facilityId, topic, feedback)
            // The outcome is reduced to a flag, so a failed call still emits a success resource
            // holding false and callers never receive an error state from this method.
            emit(Resource.success(result is ApiSuccess))
        }
    }

    fun getProducts(page: Int, limit: Int, size: Int): LiveData<Resource<List<Product>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val result = service.getProducts(page, limit, size)
            if (result is ApiSuccess) {
                // A successful response whose data is null yields an empty list rather than an
                // error.
                emit(Resource.success(result.body.data ?: emptyList()))
            } else {
                // Every non-success result is read as an ApiErrorResponse, and its message becomes
                // the error resource.
                emit(Resource.error((result as ApiErrorResponse).getErrorMessage()))
            }
        }
    }

    fun hasPermissionForExecution(mode: ExecutionMode, physicalActivityId: String): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val result = service.hasPermission(mode, physicalActivityId)
            // Permission is equated with a successful response, so a network failure reads the
            // same as a refusal: success carrying false.
            emit(Resource.success(result is ApiSuccess))
        }
    }

    fun getUserSubscriptions(showExpiredProducts: Boolean?): LiveData<Resource<List<Subscription2?>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val result = service.getSubscriptions(showExpiredProducts)
            // Each remote Subscription is converted to the local model. Both a failed call and a
            // success without data produce an empty list emitted as success, so an error cannot be
            // told apart from having no subscriptions.
            val subscriptions = (result as? ApiSuccess)?.body?.data?.map(Subscription::toSubscription) ?: emptyList()
            emit(Resource.success(subscriptions))
        }
    }

    fun getUserSubscription(id: String, forceUpdate: Boolean): LiveData<Resource<Subscription2?>> {
        // forceUpdate is handed to NetworkBoundResource, and storage.getSubscription(id) supplies
        // the cached value that shouldFetch inspects.
        return object : NetworkBoundResource<Subscription2?, BaseResponse<Subscription>>(forceUpdate) {
            override suspend fun saveNetworkResult(item: BaseResponse<Subscription>) {
                // When the response has no data nothing is saved, and the cache keeps its previous
                // entry for this id.
                item.data?.let {
                    it.toSubscription()
                }?.let {
                    storage.addOrUpdateSubscriptions(listOf(it))
                }
            }

            override suspend fun shouldFetch(data: Subscription2?): Boolean {
                // Fetching happens when no subscription with this id is cached or when the
                // storage-wide staleness check passes; that check takes no id, unlike the
                // per-product check used by getProduct.
                return data == null || storage.mustUpdateSubscriptions()
            }

            override suspend fun loadFromDb(): Subscription2? {
                return storage.getSubscription(id)
            }

            override suspend fun createCall(): ApiResult<BaseResponse<Subscription>> {
                return service.getSubscription(id)
            }
        }.asLiveData()
    }

    fun deleteSubscription(id: String): LiveData<Resource<Subscription2>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val result = service.deleteSubscription(id)
            val deletedSub = (result as? ApiSuccess)
                ?.body?.data?.let(Subscription::toSubscription)

            // deletedSub is null either for an error response or for a success without data, and
            // in the second case the error message is an empty string.
            if (deletedSub == null) {
                emit(Resource.error((result as? ApiErrorResponse)?.getErrorMessage() ?: "", null))
            } else {
                // The subscription returned by the delete call is upserted rather than removed, so
                // storage holds the server's post-delete version of it.
                storage.addOrUpdateSubscriptions(listOf(deletedSub))
                emit(Resource.success(deletedSub))
            }
        }
    }

    /**
     * Same result handling as the paged getProducts, but the product list is scoped to an
     * execution mode and a physical activity.
     */
    fun getProducts(executionMode: ExecutionMode, physicalActivityId: String): LiveData<Resource<List<Product>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val result = service.getProductsFor(executionMode, physicalActivityId)
            if (result is ApiSuccess) {
                emit(Resource.success(result.body.data ?: emptyList()))
            } else {
                emit(Resource.error((result as ApiErrorResponse).getErrorMessage()))
            }
        }
    }

    fun checkout(
        id: String,
        name: String,
        email: String,
        phone: String,
        address: String,
        city: String,
        country: String,
        redirectSuccessUrl: String,
        redirectFailureUrl: String
    ): LiveData<Resource<Checkout>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val result = service.checkout(
                id,
                name,
                null,
                email,
                address,
                city,
                null,
                redirectSuccessUrl,
                redirectFailureUrl
            )
            // Only a success carrying non-null data counts as a completed checkout.
            val checkout = (result as? ApiSuccess)?.body?.data

            if (checkout == null) {
                // A null checkout may come from an ApiErrorResponse or a success without data; the
                // message prefers the error title and falls back to the description, then to an
                // empty string.
                val error = (result as? ApiErrorResponse)?.getErrorBody() as? ErrorResponse
                emit(Resource.error(error?.getErrorTitle() ?: error?.getErrorDescription().orEmpty()))
            } else {
                emit(Resource.success(checkout))
            }
        }
    }

    fun canShowPay(): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val result = service.canShowPay()
            // As with the other flag queries, any failure becomes success(false) instead of an
            // error resource.
            emit(Resource.success(result is ApiSuccess))
        }
    }

    fun getProduct(id: String, forceUpdate: Boolean): LiveData<Resource<Product2?>> {
        // Same cache-then-network flow as getUserSubscription, applied to a single product.
        return object : NetworkBoundResource<Product2?, BaseResponse<Product>>(forceUpdate) {
            override suspend fun saveNetworkResult(item: BaseResponse<Product>) {
                // A response without data leaves the stored product untouched.
                item.data?.let {
                    it.toProduct()
                }?.let {
                    storage.addOrUpdateProducts(listOf(it))
                }
            }

            override suspend fun shouldFetch(data: Product2?): Boolean {
                // Staleness is checked per product id, so one stale product does not force fetches
                // for others.
                return data == null || storage.mustUpdateProduct(id)
            }

            override suspend fun loadFromDb(): Product2? {
                return storage.getProduct(id)
            }

            override suspend fun createCall(): ApiResult<BaseResponse<Product>> {
                return service.getProduct(id)
            }
        }.asLiveData()
    }
}
