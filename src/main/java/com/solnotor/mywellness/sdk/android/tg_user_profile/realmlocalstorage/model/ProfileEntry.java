package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import com.solnotor.mywellness.api.model.Facility;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.ProfileUtils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.x0;

import java.util.ArrayList;
import java.util.List;

/**
 * Realm model filled from Facility objects. Each setter writes the field named in its own body.
 */
public class ProfileEntry extends RealmObject implements x0 {

    public String userId;

    public String email;

    public String firstName;

    public String lastName;

    public String phone;

    public String address;

    public String avatarUrl;

    public Boolean active;

    public ProfileEntry() {
        // managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds one unmanaged entry per facility, keeping the input order. An empty list gives an
     * empty result.
     */
    public static List<ProfileEntry> fromProfiles(List<Facility> facilities){
        List<ProfileEntry> profiles = new ArrayList<>();
        ProfileEntry profile;
        for (Facility facility : facilities) {
            // A new instance is created each pass, so the listed entries never share state.
            profile = new ProfileEntry();
            profile.b(facility.getId());
            profile.y(facility.getUrl());
            profile.f(facility.getName());
            profile.A6(facility.getCompanyName());
            profile.k0(facility.getChainFacilityId());
            profile.V(facility.getChainName());
            profile.r4(facility.getIsChain());
            // The whole facility is serialised to JSON and kept in avatarUrl through d.
            profile.d(ProfileUtils.toJson(facility));
            profiles.add(profile);
        }
        return profiles;
    }

    // @formatter:off
    // Realm proxy accessors
    @Override
    public void A6(String email) {
        this.email = email;
    }

    @Override
    public void V(String address) {
        this.address = address;
    }

    @Override
    public String a() {
        return userId;
    }

    @Override
    public void b(String userId) {
        this.userId = userId;
    }

    @Override
    public String c() {
        return avatarUrl;
    }

    @Override
    public void d(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String e1() {
        return email;
    }

    @Override
    public void f(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String f0() {
        return phone;
    }

    @Override
    public String g() {
        return lastName;
    }

    @Override
    public String h0() {
        return address;
    }

    @Override
    public void k0(String phone) {
        this.phone = phone;
    }

    @Override
    public Boolean n0() {
        return active;
    }

    @Override
    public String q() {
        return firstName;
    }

    @Override
    public void r4(Boolean active) {
        this.active = active;
    }

    @Override
    public void y(String firstName) {
        this.firstName = firstName;
    }
    // @formatter:on
}
