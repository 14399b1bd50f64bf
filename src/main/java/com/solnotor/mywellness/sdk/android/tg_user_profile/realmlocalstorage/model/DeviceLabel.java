/*
 * Converts a list of Language objects into DeviceLabel records for Realm, one per language, with
 * the language id as the int position and the string ProfileUtils.toJson returns for that language
 * as the label. Both fields are written through the realmSet$ accessors.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import com.solnotor.mywellness.api.model.Language;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.ProfileUtils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.DeviceLabelRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

public class DeviceLabel extends RealmObject implements DeviceLabelRealmProxyInterface {

    private int position;

    private String label;

    public DeviceLabel() {
        // managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns a new list in input order and of the same size. An empty input gives an empty list,
     * and a null input throws from the for-each loop. Each record is built with new, so it is not
     * held by a Realm until a caller stores it.
     */
    public static List<DeviceLabel> fromDevices(List<Language> languages){
        List<DeviceLabel> deviceLabels = new ArrayList<>();
        DeviceLabel deviceLabel;
        for (Language language : languages) {
            deviceLabel = new DeviceLabel();
            deviceLabel.realmSet$position(language.getId());
            deviceLabel.realmSet$label(deviceLabel.labelOf(language));
            deviceLabels.add(deviceLabel);
        }
        return deviceLabels;
    }

    /**
     * Reads only its argument and none of this object's fields, so any instance gives the same
     * label for a given language.
     */
    public String labelOf(Language language) {
        return ProfileUtils.toJson(language);
    }

    // @formatter:off
    // Realm proxy accessors
    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }
    // @formatter:on
}
