/*
 * Drives a cached load as a LiveData of Resource states built on the IO dispatcher. It first emits
 * loading with no data. Without a fetch, it emits success with the stored value. With a fetch, it
 * emits loading with the stored value, then either success with the reloaded value or an error
 * that carries the stale value. Each step is a chain of open methods that ends in a default which
 * throws, so a subclass must override one name in every chain it reaches; shouldRefresh defaults
 * to true.
 */
package com.solnotor.mywellness.sdk.android.arch.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

/**
 * Loads a value from local storage and, when forced or when shouldFetch says so, from the network,
 * saving the network's answer and then loading it again from storage.
 * The subclasses name their steps in several ways; each step's names lead to one another, so a
 * subclass overrides whichever of them it uses.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @JvmOverloads constructor(
    private val forceFetch: Boolean = false
) {

    fun asLiveData(): LiveData<Resource<ResultType>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        val dbValue = loadFromDb()
        // When forceFetch is true, shouldFetch is not called at all.
        if (forceFetch || shouldFetch(dbValue)) {
            emit(Resource.loading(dbValue))
            when (val response = createCall()) {
                is ApiSuccess -> {
                    saveCallResult(response.body)
                    // The saved result is read back through loadFromDb rather than emitted
                    // directly, so the value emitted is whatever storage now holds.
                    emit(Resource.success(loadFromDb()))
                }
                is ApiErrorResponse -> emit(Resource.error(response.errorMessage, dbValue))
            }
        } else {
            emit(Resource.success(dbValue))
        }
    }

    // network call
    open suspend fun createCall(): ApiResult<RequestType> = fetchFromNetwork()
    open suspend fun fetchFromNetwork(): ApiResult<RequestType> = fetchFromServer()
    open suspend fun fetchFromServer(): ApiResult<RequestType> = loadLocal()
    open suspend fun loadLocal(): ApiResult<RequestType> =
        throw UnsupportedOperationException("no network call")

    // local read
    open suspend fun loadFromDb(): ResultType? = loadFromDatabase()
    open suspend fun loadFromDatabase(): ResultType? =
        throw UnsupportedOperationException("no local read")

    // local write
    open suspend fun saveCallResult(item: RequestType) = saveNetworkResult(item)
    open suspend fun saveNetworkResult(item: RequestType) = saveToDatabase(item)
    open suspend fun saveToDatabase(item: RequestType): Unit =
        throw UnsupportedOperationException("no local write")

    // refresh rule
    open suspend fun shouldFetch(data: ResultType?): Boolean = shouldRefresh(data)
    open suspend fun shouldRefresh(data: ResultType?): Boolean = true
}
