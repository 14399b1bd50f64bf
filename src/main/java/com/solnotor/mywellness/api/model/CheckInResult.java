/*
 * Lists three check-in outcomes, each constant keeping a string equal to its own name.
 */
package com.solnotor.mywellness.api.model;

/**
 * Outcome of a class check-in. Constant names double as the JSON strings.
 */
public enum CheckInResult {
  CheckedIn("CheckedIn"),
  CheckInNotAvailable("CheckInNotAvailable"),
  CheckInClosed("CheckInClosed");

  private final String mValue;

  private CheckInResult(String aValue) {
      mValue = aValue;
  }

  /**
   * Returns the stored string, which is identical to name() for every constant.
   */
  @Override
  public String toString() {
      return mValue;
  }
}
