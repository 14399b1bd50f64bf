/*
 * Deserializes a reply whose ApiResponse type argument is a list of ActivityInfo, with Date values
 * read through the caller's deserializer.
 */
package com.solnotor.mywellness.response.session;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.challenge.model.ActivityInfo;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;
import java.util.List;

public class SessionResponse extends ApiResponse<List<ActivityInfo>> {

    public static SessionResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
    	GsonBuilder builder = new GsonBuilder();
    	builder.registerTypeAdapter(Date.class, dateDeserializer);

    	// The subclass records List<ActivityInfo> in its superclass signature, so Gson builds
    	// ActivityInfo elements instead of generic maps. Malformed JSON throws
    	// JsonSyntaxException.
    	return builder.create().fromJson(json, SessionResponse.class);
    }

}
