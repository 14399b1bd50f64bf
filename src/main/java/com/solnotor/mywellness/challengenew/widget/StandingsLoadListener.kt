/*
 * Callback fired once a standings view has finished loading its rows.
 */
package com.solnotor.mywellness.challengenew.widget

interface StandingsLoadListener {
  fun onLoadComplete()
}
