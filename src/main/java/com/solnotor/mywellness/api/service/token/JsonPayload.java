/*
 * toJson writes the fields of whatever runtime subclass it is called on, because Gson serializes
 * the object's actual class.
 */
package com.solnotor.mywellness.api.service.token;

import com.google.gson.Gson;

public class JsonPayload {

  public String toJson() {
    return new Gson().toJson(this);
  }

}
