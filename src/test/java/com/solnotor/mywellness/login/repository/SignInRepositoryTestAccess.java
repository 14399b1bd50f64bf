/*
 * Gives other test classes SignInRepositoryTest's awaitResult by forwarding to it from inside the
 * same package.
 */
package com.solnotor.mywellness.login.repository;

import androidx.lifecycle.LiveData;

import com.solnotor.mywellness.sdk.android.arch.core.Resource;

/** Lets the other sign-in tests wait on a stream the way SignInRepositoryTest does. */
public final class SignInRepositoryTestAccess {
    /**
     * Private, so the class is used only through its static method.
     */
    private SignInRepositoryTestAccess() {
    }

    public static <T> Resource<T> awaitResult(LiveData<Resource<T>> live) throws InterruptedException {
        return SignInRepositoryTest.awaitResult(live);
    }
}
