/*
 * Reduces any resource to a loading flag. A loading input stays loading, and every other status,
 * errors included, becomes a success carrying true.
 */
package com.solnotor.mywellness.user.repository

import androidx.arch.core.util.Function
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource

class LoadingStateMapper : Function<Resource<*>, Resource<Boolean?>> {
    override fun apply(input: Resource<*>): Resource<Boolean?> {
        return when (input.status) {
            LoadState.LOADING ->
                Resource.loading<Boolean?>()
            else ->
                Resource.success<Boolean?>(true)
        }
    }
}
