/*
 * Base for background jobs that need the signed-in account. The final doWork reads the stored
 * Account and its user id, then calls onAccountReady, which subclasses must implement.
 */
package com.solnotor.mywellness.sync2

import android.accounts.Account
import android.content.Context
import android.util.Log
import app.callback.BackgroundWork
import app.callback.WorkResult
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils

abstract class SolnotorWorker<out T> : BackgroundWork<T>() {

    final override fun doWork(ctx: Context?, result: WorkResult<T>) {
        Log.d("SolnotorWorkRunnable", "execute")

        val account: Account = AccountUtils.getStoredAccount(ctx)
        val userId: String = AccountUtils.getUserId(ctx, account)

        onAccountReady(account, userId, ctx, result)
    }

    /**
     * Subclasses do their work here and report it through result; account and userId are already
     * resolved.
     */
    abstract fun onAccountReady(account: Account, userId: String, applicationContext: Context?, result: WorkResult<T>)
}
