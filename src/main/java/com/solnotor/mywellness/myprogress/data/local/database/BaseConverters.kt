/*
 * Declares an open, empty base class that Converters extends.
 */
package com.solnotor.mywellness.myprogress.data.local.database

open class BaseConverters
