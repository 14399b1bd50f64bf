/*
 * Marks list rows only by an integer view type; rows share no other data.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps.models

/**
 * A row of the third-party apps list; [type] is the view type the adapter binds it with
 * (0 an account, 1 its description).
 */
interface ThirdPartiesApp {
    val type: Int
}
