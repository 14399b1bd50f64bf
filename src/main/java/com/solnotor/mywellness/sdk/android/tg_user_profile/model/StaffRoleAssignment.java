package com.solnotor.mywellness.sdk.android.tg_user_profile.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffRoleAssignment {

    /**
     * The ID of the staff
     */
    private String staffId;

    /**
     * The roles to assign
     */
    private ArrayList<StaffRole> roles;

    public void setRoles(ArrayList<StaffRole> roles) {
        this.roles = roles;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    /**
     * Builds the assignment payload. A null staffId or null roles list leaves that key out, while
     * an empty list gives an empty array.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (staffId != null) {
                jsonObject.put("staffId", staffId);
            }

            if (roles != null) {
                JSONArray rolesJsonArray = new JSONArray();
                for (StaffRole role : roles) {
                    // Each role's JSON text is parsed and added as a nested object, so
                    // the array holds objects. A null role in the list throws here.
                    rolesJsonArray.put(new JSONObject(role.toString()));
                }
                jsonObject.put("roles", rolesJsonArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
