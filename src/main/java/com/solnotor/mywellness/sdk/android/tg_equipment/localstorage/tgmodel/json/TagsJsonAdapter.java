/*
 * Reads and writes TGEquipmentTags as JSON with Gson's streaming reader and writer. The object has
 * two known members. "id" is an object whose members map each key to an integer array, and
 * "strengthEquipmentCodesWithActiveNFC" is an integer array. read skips unknown members and null
 * values, and write leaves out whichever field is null, so a null field round-trips as a missing
 * member.
 */
package com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGEquipmentTags;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TagsJsonAdapter {
    /**
     * The reader must be positioned at the start of an object and is left just past its end. For
     * example, {"id":{"a":[1,2],"b":null},"x":5} gives idTags {a=[1,2]} and nfcCodes null.
     */
    public static TGEquipmentTags read(JsonReader reader) throws IOException {

        String s;
        TGEquipmentTags equip = new TGEquipmentTags();

        reader.beginObject();
        while (reader.hasNext()) {
            s = reader.nextName();
            if(s.equals("id")){
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    Map<String, List<Integer>> idTags = new HashMap<>();
                    // The map is attached before it is filled, so "id":{} still yields a non-null
                    // empty map.
                    equip.setIdTags(idTags);
                    reader.beginObject();
                    while (reader.hasNext()) {
                        s = reader.nextName();
                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                        } else {
                            List<Integer> idList = new LinkedList<>();
                            idTags.put(s, idList);
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // An element that is not an int makes nextInt throw, which ends
                                // the read without returning anything.
                                idList.add(reader.nextInt());
                            }
                            reader.endArray();
                        }
                    }
                    reader.endObject();
                }
            }else if(s.equals("strengthEquipmentCodesWithActiveNFC")){
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    List<Integer> nfcList = new LinkedList<>();
                    equip.setNfcCodes(nfcList);
                    reader.beginArray();

                    while (reader.hasNext()) {
                        nfcList.add(reader.nextInt());
                    }
                    reader.endArray();
                }
            }else{
                reader.skipValue();
            }
        }
        reader.endObject();

        return equip;
    }

    /**
     * Emits the same shape that read accepts, for example
     * {"id":{"a":[1,2]},"strengthEquipmentCodesWithActiveNFC":[7]}.
     */
    public static void write(TGEquipmentTags equip, JsonWriter writer) throws IOException {

        writer.beginObject();
        if (equip.getIdTags() != null) {
            writer.name("id");
            writer.beginObject();
            for (String key : equip.getIdTags().keySet()) {
                writer.name(key);
                List<Integer> idtags = equip.getIdTags().get(key);
                writer.beginArray();
                for (Integer s : idtags) {
                    writer.value(s);
                }
                writer.endArray();
            }
            writer.endObject();
        }
        if (equip.getNfcCodes() != null) {
            writer.name("strengthEquipmentCodesWithActiveNFC");
            writer.beginArray();
            for (Integer h : equip.getNfcCodes()) {
                writer.value(h);
            }
            writer.endArray();
        }
        writer.endObject();
    }
}
