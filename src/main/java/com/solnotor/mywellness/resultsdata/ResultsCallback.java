/*
 * Single-method callback that hands one int value to its implementer.
 */
package com.solnotor.mywellness.resultsdata;

public interface ResultsCallback {

    void onValueChanged(int value);

}
