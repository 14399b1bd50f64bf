/*
 * Exposes four activity fetches as LiveData of Resource, and each one follows the same pattern. It
 * marks the stream as loading synchronously, calls the inherited service on the network executor,
 * then posts either success with the response data or an error with an empty message. Each method
 * owns one MutableLiveData field and returns it. Repeated calls therefore reuse the same stream,
 * and observers see every later loading, success or error state.
 */
package com.solnotor.mywellness.resultsdata.measures

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.results.data.local.ResultsStorage
import com.solnotor.mywellness.repository.ActivityRepository
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.v2.utils.exercisetype.firstOrNull
import java.util.Calendar
import java.util.Date

class MeasuresViewModel constructor(
    measuresStorage: ResultsStorage,
    measuresService: ActivityRepository
) :
    BaseRepository<ResultsStorage, ActivityRepository>(measuresStorage, measuresService) {

    /**
     * Entries stay nullable because each day's value is passed through unchanged, so positions
     * line up with the returned days.
     */
    private val daysLiveData = MutableLiveData<Resource<List<Int?>>>()
    private val movergyTrendLiveData = MutableLiveData<Resource<List<Int>>>()
    private val dayValueLiveData = MutableLiveData<Resource<Int>>()
    private val valueLiveData = MutableLiveData<Resource<Int>>()

    fun fetchLatestValue(): LiveData<Resource<Int>> {
        // Setting value directly needs the main thread and makes loading visible before the
        // background call starts; results arrive later through postValue.
        valueLiveData.value = Resource.loading()
        AppExecutors.networkIO().execute {
            when (val apiResponse = service.fetchMovergy()) {
                is ApiSuccess -> {

                    valueLiveData.postValue(
                        Resource.success(
                            apiResponse.body
                        )
                    )
                }
                else -> {
                    // Any response other than ApiSuccess becomes an error with an empty message
                    // and null data.
                    valueLiveData.postValue(Resource.error("", null))
                }
            }
        }
        // Returned immediately, before the request finishes.
        return valueLiveData
    }

    fun fetchDayValue(): LiveData<Resource<Int>> {
        dayValueLiveData.value = Resource.loading()
        AppExecutors.networkIO().execute {
            when (val apiResponse = service.fetchMoveTrends()) {
                is ApiSuccess -> {
                    // Only the first day is used; an empty list or a null value for it yields an
                    // error instead of success.
                    val firstDate = apiResponse.body.days.firstOrNull()
                    val firstValue = firstDate?.value
                    if (firstValue == null) {
                        dayValueLiveData.postValue(Resource.error("", null))
                    } else {
                        dayValueLiveData.postValue(
                            Resource.success(
                                firstValue.toInt()
                            )
                        )
                    }
                }
                else -> {
                    dayValueLiveData.postValue(Resource.error("", null))
                }
            }
        }
        return dayValueLiveData
    }

    /**
     * Defaults are evaluated per call: from is 14 calendar days before now, to is now.
     */
    fun fetchMovergyTrend(
        from: Date =
            Calendar.getInstance().apply { this.add(Calendar.DAY_OF_YEAR, -14) }.time,
        to: Date =
            Date()
    ): LiveData<Resource<List<Int>>> {

        movergyTrendLiveData.value = Resource.loading()
        AppExecutors.networkIO().execute {
            when (val apiResponse = service.fetchMovergyLevelTrend(from, to)) {
                is ApiSuccess -> {
                    // Keeps one movergyLevel per trend entry, in response order.
                    movergyTrendLiveData.postValue(
                        Resource.success(
                            apiResponse.body.movergyTrend.map { it.movergyLevel }
                        )
                    )
                }
                else -> {
                    movergyTrendLiveData.postValue(Resource.error("", null))
                }
            }
        }
        return movergyTrendLiveData
    }

    fun fetchDays(
        from: Date =
            Calendar.getInstance().apply { this.add(Calendar.DAY_OF_YEAR, -14) }.time,
        to: Date =
            Date()
    ): LiveData<Resource<List<Int?>>> {

        daysLiveData.value = Resource.loading()
        AppExecutors.networkIO().execute {
            // fetchDayValue calls fetchMoveTrends with no arguments, while this call passes the
            // date range explicitly.
            when (val apiResponse = service.fetchMoveTrends(from, to)) {
                is ApiSuccess -> {
                    daysLiveData.postValue(
                        Resource.success(
                            apiResponse.body.days.map { it.value }
                        )
                    )
                }
                else -> {
                    // Only daysLiveData moves to error; the other streams keep their last state.
                    daysLiveData.postValue(Resource.error("", null))
                }
            }
        }
        return daysLiveData
    }
}
