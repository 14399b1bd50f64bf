/*
 * Captures the nullable list-of-Permission type so that Gson can rebuild typed elements.
 */
package com.solnotor.mywellness.payments.database

import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.payments.local.model.Permission as Permission2

internal class ProductListToken : TypeToken<List<Permission2?>?>()
