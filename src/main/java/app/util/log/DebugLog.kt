/*
 * Sends debug messages to Android's log only when the shared enabled flag, initially false, is
 * set.
 */
package app.util.log

import android.util.Log

object DebugLog {
  @JvmField
  var enabled = false

  @JvmStatic
  fun log(tag: String, msg: String) {
    if (enabled) Log.d(tag, msg)
  }

}
