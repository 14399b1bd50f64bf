package com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.json;

import com.google.gson.stream.b;
import com.google.gson.stream.c;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGEquipmentTags;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Hand-written streaming JSON mapping for TGEquipmentTags with two keys, "id" and
 * "strengthEquipmentCodesWithActiveNFC".
 */
public class TagsJsonAdapter {
    /**
     * Unknown keys are skipped. A null or absent key leaves the matching field null rather than
     * empty.
     */
    public static TGEquipmentTags read(com.google.gson.stream.a reader) throws IOException {

        String s;
        TGEquipmentTags equip = new TGEquipmentTags();

        reader.b();
        while (reader.n()) {
            s = reader.D();
            if(s.equals("id")){
                if (reader.O() == b.NULL) {
                    reader.d0();
                } else {
                    Map<String, List<Integer>> idTags = new HashMap<>();
                    // The map is attached before it is filled, so a parse error partway through
                    // still leaves a partly filled map in equip.
                    equip.setIdTags(idTags);
                    reader.b();
                    while (reader.n()) {
                        s = reader.D();
                        // A null list value is skipped, so its key is not put in the map.
                        if (reader.O() == b.NULL) {
                            reader.d0();
                        } else {
                            List<Integer> idList = new LinkedList<>();
                            idTags.put(s, idList);
                            reader.a();
                            while (reader.n()) {
                                idList.add(reader.x());
                            }
                            reader.k();
                        }
                    }
                    reader.l();
                }
            }else if(s.equals("strengthEquipmentCodesWithActiveNFC")){
                if (reader.O() == b.NULL) {
                    reader.d0();
                } else {
                    List<Integer> nfcList = new LinkedList<>();
                    equip.setNfcCodes(nfcList);
                    reader.a();

                    while (reader.n()) {
                        nfcList.add(reader.x());
                    }
                    reader.k();
                }
            }else{
                reader.d0();
            }
        }
        reader.l();

        return equip;
    }

    /**
     * Null fields are left out of the output entirely, which read turns back into null fields.
     */
    public static void write(TGEquipmentTags equip, c writer) throws IOException {

        writer.d();
        if (equip.getIdTags() != null) {
            writer.t("id");
            writer.d();
            for (String key : equip.getIdTags().keySet()) {
                writer.t(key);
                List<Integer> idtags = equip.getIdTags().get(key);
                writer.c();
                // A key whose list is null throws here, because only the map itself is checked for
                // null.
                for (Integer s : idtags) {
                    writer.Q(s);
                }
                writer.k();
            }
            writer.l();
        }
        if (equip.getNfcCodes() != null) {
            writer.t("strengthEquipmentCodesWithActiveNFC");
            writer.c();
            for (Integer h : equip.getNfcCodes()) {
                writer.Q(h);
            }
            writer.k();
        }
        writer.l();
    }
}
