/*
 * Lists the outcomes an unbooking request can report, such as UnBooked, TooLate or Failed; each
 * constant stores a string equal to its name.
 */
package com.solnotor.mywellness.api.model;

public enum UnbookResult {
  EventNotExists("EventNotExists"),
  UserNotExists("UserNotExists"),
  UnBooked("UnBooked"),
  TooLate("TooLate"),
  BookingNotAvailable("BookingNotAvailable"),
  Failed("Failed"),
  CanUnbook("CanUnbook"),
  _Undefined("_Undefined");

  private final String mValue;
  
  private UnbookResult(String aValue) {
      mValue = aValue;
  }

  @Override
  public String toString() {
      return mValue;
  }
}
