/*
 * Lists the outcomes a booking request can report, from Booked through waiting-list and rejection
 * cases; each constant keeps a string equal to its own name, and toString returns it.
 */
package com.solnotor.mywellness.api.model;

public enum BookResult {
  Booked("Booked"),
  EventNotExists("EventNotExists"),
  UserNotExists("UserNotExists"),
  UserAlreadyBooked("UserAlreadyBooked"),
  PlaceNotValid("PlaceNotValid"),
  PlaceNotAvailable("PlaceNotAvailable"),
  ToMuchParticipants("ToMuchParticipants"),
  EquipmentAlreadyBooked("EquipmentAlreadyBooked"),
  EquipmentNotValid("EquipmentNotValid"),
  Failed("Failed"),
  UserAddedToWaitingList("UserAddedToWaitingList"),
  TimeSlotNotAvailable("TimeSlotNotAvailable"),
  CanBook("CanBook"),
  BookingNotAllowed("BookingNotAllowed"),
  _Undefined("_Undefined");

  private final String mValue;
  
  private BookResult(String aValue) {
      mValue = aValue;
  }

  @Override
  public String toString() {
      return mValue;
  }
}
