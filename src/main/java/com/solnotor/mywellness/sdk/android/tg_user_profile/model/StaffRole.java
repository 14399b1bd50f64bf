/*
 * Holds one staff role's id, name and assignable flag, filled through setters, and renders them as
 * a JSON object string from toString.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.model;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffRole {

    private String id;

    /**
     * The name of the role to be assigned
     */
    private String name;

    /**
     * True if the role can be assigned to someone else, false otherwise
     */
    private Boolean assignable;

    public void setId(String id) {
        this.id = id;

    }

    public void setAssignable(Boolean assignable) {
        this.assignable = assignable;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only non-null fields are emitted, and assignable goes out under the key isAssignable. On
     * JSONException the trace is printed and the fields added so far are returned;
     * StaffRoleAssignment parses this text back into a nested object.
     */
    @Override
    public String toString() {
        JSONObject retult = new JSONObject();
        try {
            if (id != null) {
                retult.put("id", id);
            }
            if (name != null) {
                retult.put("name", name);
            }
            if (assignable != null) {
                retult.put("isAssignable", assignable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return retult.toString();
    }
}
