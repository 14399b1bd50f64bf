/*
 * Captures the erased List<String> type so Gson can deserialize string arrays.
 */
package com.solnotor.mywellness.v2.data.calendar.local.database

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
