/*
 * Wraps three training-service calls in ApiResult values: a Movergy level trend over a date range,
 * move trends over a day range, and the current Movergy value. Each call resolves the stored
 * account and its user id, asks ServiceFactory for a training client bound to them, builds a
 * request and returns the response data as a success. Nothing is kept between calls, so every call
 * creates its own client.
 */
package com.solnotor.mywellness.repository

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.workout.model2.MovergyInfo
import com.solnotor.mywellness.workout.model2.MovergyTrend
import com.solnotor.mywellness.workout.model2.TrendData
import com.solnotor.mywellness.api.request.training.DateRangeRequest
import com.solnotor.mywellness.api.request.training.TokenBodyRequest
import com.solnotor.mywellness.api.request.training.TrendsRequest
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.data.workout.PeriodType
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.service.ServiceFactory
import java.util.Date

class ActivityRepository(context: Context, config: BaseApiClient.ApiConfig) : BaseApiClient(context, config) {

    fun fetchMovergyLevelTrend(from: Date, to: Date): ApiResult<MovergyTrend> {
        return try {
            val account = AccountUtils.getStoredAccount(context)
            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createTrainingClient(userId, account)
            val movergyLevelTrendRequest = DateRangeRequest()
            // Both bounds pass through getPartitionDate, unlike fetchMoveTrends, which hands its
            // dates to the request unchanged.
            movergyLevelTrendRequest.setFromDate(getPartitionDate(from))
            movergyLevelTrendRequest.setToDate(getPartitionDate(to))

            val response = service.movergyLevelTrend(movergyLevelTrendRequest)
            ApiResult.success(response.data)
        } catch (e: Exception) {
            // Any failure in account lookup, client creation or the remote call ends here in all
            // three methods, so callers get an error ApiResult instead of an exception.
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Both bounds default to the moment of the call, so a call with no arguments asks for a range
     * that starts and ends now.
     */
    fun fetchMoveTrends(from: Date = Date(), to: Date = Date()): ApiResult<TrendData> {
        return try {
            val account = AccountUtils.getStoredAccount(context)
            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createTrainingClient(userId, account)

            val moveTrendsRequest = TrendsRequest()
            moveTrendsRequest.apply {
                setStartDay(from)
                setEndDay(to)
                setTrends(PeriodType.Dates)
            }
            val response = service.moveTrends(moveTrendsRequest)
            ApiResult.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun fetchMovergy(): ApiResult<Int> {
        return try {
            val account = AccountUtils.getStoredAccount(context)
            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createTrainingClient(userId, account)
            // The request is sent with no fields set, and only the Movergy value is taken from the
            // MovergyInfo that comes back.
            val tokenBodyRequest = TokenBodyRequest()

            val response = service.requestDevice(tokenBodyRequest)
            val data: MovergyInfo = response.data
            ApiResult.success(data.getMovergy())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

}
