package com.solnotor.mywellness.sdk.android.common.internalInterface;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

/**
 * Gson adapter turning JSON date strings into Date through Iso8601Utils.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        // The parsed text comes from json.getAsString(); any ParseException is printed and swallowed, so
        // callers get null instead of a JSON error.
        final String s = json.getAsString();
        try {
            return Iso8601Utils.parseIso8601(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

}
