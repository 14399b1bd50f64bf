/*
 * Builds ProfileEntry records for Realm from a list of Facility objects and exposes every field
 * through realmGet$/realmSet$ accessor pairs. fromProfiles is the only code here that fills the
 * fields. Which facility value ends up in which field is fixed by that method, not by the field
 * names.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import com.solnotor.mywellness.api.model.Facility;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.ProfileUtils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ProfileEntryRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

public class ProfileEntry extends RealmObject implements ProfileEntryRealmProxyInterface {

    public String userId;

    public String email;

    public String firstName;

    public String lastName;

    public String phone;

    public String address;

    public String avatarUrl;

    /**
     * A boxed Boolean, so it can hold null as well as true or false; fromProfiles passes
     * facility.getIsChain() straight into it.
     */
    public Boolean active;

    public ProfileEntry() {
        // managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Produces one new entry per facility, in input order. An empty list gives an empty list, and
     * a null list throws in the loop.
     */
    public static List<ProfileEntry> fromProfiles(List<Facility> facilities){
        List<ProfileEntry> profiles = new ArrayList<>();
        ProfileEntry profile;
        for (Facility facility : facilities) {
            profile = new ProfileEntry();
            // The mapping is set by this block: userId takes the id, firstName the URL, lastName
            // the name, email the company name, phone the chain facility id, address the chain
            // name, and active the chain flag.
            profile.realmSet$userId(facility.getId());
            profile.realmSet$firstName(facility.getUrl());
            profile.realmSet$lastName(facility.getName());
            profile.realmSet$email(facility.getCompanyName());
            profile.realmSet$phone(facility.getChainFacilityId());
            profile.realmSet$address(facility.getChainName());
            profile.realmSet$active(facility.getIsChain());
            // avatarUrl receives the string ProfileUtils.toJson builds from the whole facility,
            // not a single property of it.
            profile.realmSet$avatarUrl(ProfileUtils.toJson(facility));
            profiles.add(profile);
        }
        return profiles;
    }

    // @formatter:off
    // Realm proxy accessors
    @Override
    public void realmSet$email(String email) {
        // Each setter and getter below only writes or reads its matching field, and each pair
        // implements one member of ProfileEntryRealmProxyInterface.
        this.email = email;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$avatarUrl() {
        return avatarUrl;
    }

    @Override
    public void realmSet$avatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public Boolean realmGet$active() {
        return active;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public void realmSet$active(Boolean active) {
        this.active = active;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }
    // @formatter:on
}
