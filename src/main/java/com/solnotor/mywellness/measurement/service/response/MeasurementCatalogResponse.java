/*
 * Turns a catalog reply into objects. The type argument lets Gson resolve the inherited generic
 * payload to MeasurementCatalog, and Gson then fills that catalog's measurement and category
 * lists.
 */
package com.solnotor.mywellness.measurement.service.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.biometrics.MeasurementCatalog;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class MeasurementCatalogResponse extends ApiResponse<MeasurementCatalog> {

    public static MeasurementCatalogResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The caller decides how dates are parsed, and this registration applies only to the Gson
        // built here.
        gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();
        return gson.fromJson(json, MeasurementCatalogResponse.class);
    }
}
