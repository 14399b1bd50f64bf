/*
 * Gson holder for social sign-in credential data with no methods. Every field is protected, so
 * only code in this package or a subclass can read the values, and Gson fills them by reflection
 * from their annotated keys.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class SocialCredentials {

    @SerializedName("hasExtendedToken")
    protected Boolean hasExtendedToken;

    /**
     * Matched to SocialNetworkType constants by name; unknown text leaves null.
     */
    @SerializedName("socialNetworkType")
    protected SocialNetworkType socialNetworkType;

    @SerializedName("isoCountryCode")
    protected String isoCountryCode;

    @SerializedName("hasEmail")
    protected Boolean hasEmail;

    @SerializedName("userExtId")
    protected String userExtId;

    @SerializedName("userExtAccessToken")
    protected String userExtAccessToken;

    @SerializedName("userExtBusinessAccessToken")
    protected String userExtBusinessAccessToken;

    @SerializedName("id")
    protected String id;

    @SerializedName("accessToken")
    protected String accessToken;

    @SerializedName("email")
    protected String email;
}
