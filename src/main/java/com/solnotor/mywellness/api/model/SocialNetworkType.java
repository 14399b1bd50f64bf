/*
 * Enum of social network kinds plus _Undefined; each constant's toString returns text equal to its
 * declared name.
 */
package com.solnotor.mywellness.api.model;

public enum SocialNetworkType {
    Facebook("Facebook"),
    GooglePlus("GooglePlus"),
    LifetimeFitness("LifetimeFitness"),
    _Undefined("_Undefined");

    private final String mValue;

    SocialNetworkType(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
