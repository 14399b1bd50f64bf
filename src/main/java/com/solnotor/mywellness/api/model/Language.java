/*
 * Gson model of a language record: a numeric id, two names, a two-letter code, a default culture
 * string and a content column name, all read-only through getters.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class Language {
    @SerializedName("id")
    protected Integer id;
    @SerializedName("nativeName")
    protected String nativeName;
    @SerializedName("name")
    protected String name;
    /**
     * The JSON key spells "ISO" in capitals while the field does not, so without this annotation
     * Gson's default name matching would leave the field null.
     */
    @SerializedName("twoLetterISOLanguageName")
    protected String twoLetterIsoLanguageName;
    @SerializedName("defaultCulture")
    protected String defaultCulture;
    @SerializedName("localizedContentColumnName")
    protected String localizedContentColumnName;

    public Language() {
    }

    public String getDefaultCulture() {
        return this.defaultCulture;
    }

    public Integer getId() {
        return this.id;
    }

    public String getLocalizedContentColumnName() {
        return this.localizedContentColumnName;
    }

    public String getName() {
        return this.name;
    }

    public String getNativeName() {
        return this.nativeName;
    }

    public String getTwoLetterIsoLanguageName() {
        return this.twoLetterIsoLanguageName;
    }
}
