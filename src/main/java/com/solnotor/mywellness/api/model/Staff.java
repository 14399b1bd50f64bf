/*
 * Minimal staff record: a staff id string and a list of Role, read directly from JSON "staffId"
 * and "roles".
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Staff {
    @SerializedName("staffId")
    protected String staffId;
    @SerializedName("roles")
    protected List<Role> roles;

    public Staff() {
    }

    public List<Role> getRoles() {
        return this.roles;
    }

    public String getStaffId() {
        return this.staffId;
    }
}
