/*
 * Holds a map from string keys to integer lists plus a separate integer list, and copies both
 * through an Android Parcel. writeToParcel and the private Parcel constructor must keep the same
 * order. The map size comes first, or -1 for a null map. Each key follows with its list size, or
 * -1 for a null list, and then its values. The plain list comes last.
 */
package com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TGEquipmentTags implements Parcelable {

    protected Map<String, List<Integer>> idTags;

    protected List<Integer> nfcCodes; // list of ids of equipments that support nfc

    public Map<String, List<Integer>> getIdTags() {
        return idTags;
    }

    public List<Integer> getNfcCodes() {
        return nfcCodes;
    }

    public TGEquipmentTags setIdTags(Map<String, List<Integer>> idTags) {
        this.idTags = idTags;
        return this;
    }

    public TGEquipmentTags setNfcCodes(List<Integer> nfcCodes) {
        this.nfcCodes = nfcCodes;
        return this;
    }


    // Parcelling part
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if (idTags != null) {
            dest.writeInt(idTags.size());
            for (String key : idTags.keySet()) {
                dest.writeString(key);
                List<Integer> tagsList = idTags.get(key);
                if (tagsList != null) {
                    dest.writeInt(tagsList.size());
                    for (Integer eqcode : tagsList) {
                        dest.writeValue(eqcode);
                    }
                } else {
                    // A null list is written as -1 so that the reader can tell it apart from an
                    // empty list. The reading side then leaves this key out of the map altogether.
                    dest.writeInt(-1);
                }
            }
        } else {
            // -1 marks a null map, and the constructor then leaves idTags null.
            dest.writeInt(-1);
        }
        dest.writeList(nfcCodes);
    }

    @SuppressWarnings("unused")
    public TGEquipmentTags() {
    }

    private TGEquipmentTags(Parcel in) {
        int n = in.readInt();
        if (n >= 0) {
            idTags = new HashMap<>();
            for (int i = 0; i < n; i++) {
                // key is written before the list size
                String key = in.readString();
                int t = in.readInt();
                if (t >= 0) {
                    List<Integer> tagsList = new LinkedList<>();
                    // The list is put into the map before it is filled, so a size of 0 still
                    // yields an empty entry for that key.
                    idTags.put(key, tagsList);
                    for (int j = 0; j < t; j++) {
                        tagsList.add((Integer) in.readValue(Integer.class.getClassLoader()));
                    }
                }
            }
        }
        // This list comes back as an ArrayList, unlike the LinkedList values that the constructor
        // builds for the map.
        nfcCodes = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<TGEquipmentTags> CREATOR = new Creator<TGEquipmentTags>() {
        @Override
        public TGEquipmentTags createFromParcel(Parcel in) {
            return new TGEquipmentTags(in);
        }

        @Override
        public TGEquipmentTags[] newArray(int size) {
            return new TGEquipmentTags[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
