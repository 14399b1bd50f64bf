package com.solnotor.mywellness.request.facility;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Builds an outdoor query body holding flags and a token, serializing the fields through Gson
 * under their annotated keys.
 */
public class OutdoorRequest {

	@SerializedName("idCr")
	protected Integer idCr;

	@SerializedName("justOutdoor")
	protected Boolean justOutdoor;

	/**
	 * Boolean wrapper: null omits the key, while Boolean.FALSE is written as "sortByTime":false.
	 * Absent and false therefore reach the JSON differently.
	 */
	@SerializedName("sortByTime")
	protected Boolean sortByTime;

    @SerializedName("token")
    protected String token;

	public OutdoorRequest setSortByTime(Boolean sortByTime) {
		this.sortByTime = sortByTime;
		return this;
	}

    public OutdoorRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * A new Gson is used per call.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
