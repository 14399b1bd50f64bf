/*
 * Login state held by a user session; toString returns each constant's own name, including
 * _Undefined.
 */
package com.solnotor.mywellness.api.model;

public enum LoginStatus {
  NotLogged("NotLogged"),
  Logged("Logged"),
  _Undefined("_Undefined");

  private final String mValue;
  
  private LoginStatus(String aValue) {
      mValue = aValue;
  }

  @Override
  public String toString() {
      return mValue;
  }
}
