/*
 * Runs a subclass's resample on the background executor, then hands the result to the listener on
 * the main thread.
 */
package com.solnotor.mywellness.results.features.activity.chart

import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors

abstract class AsyncChartLoader<T> {

    interface ResultListener {
        fun onResult(chartDataResult: ChartDataResult)
    }

    var listener: ResultListener? = null


    fun load(resampleType: Int, data: T) {
        AppExecutors.backgroundThread().execute {
            val resultFromTask = resample(resampleType, data)
            AppExecutors.mainThread().execute {
                // The listener is read only when the result arrives, so if it is null then, the
                // result is dropped.
                listener?.onResult(resultFromTask)
            }
        }
    }

    abstract fun resample(resampleType: Int, data: T): ChartDataResult

}
