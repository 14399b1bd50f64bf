package com.solnotor.mywellness.v2.data.user.local.database

import com.solnotor.mywellness.v2.data.user.local.model.User

/**
 * Holds a single user record with no key argument.
 */
abstract class UserProfileDao {

    abstract suspend fun insertUser(user: User)

    /**
     * Returns null before any user is stored.
     */
    abstract suspend fun getUser(): User?
}
