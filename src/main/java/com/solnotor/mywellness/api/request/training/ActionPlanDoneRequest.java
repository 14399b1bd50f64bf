/*
 * Collects the item id, completion date, repeat count and token for marking an action-plan item
 * done. Chained setters fill these fields and toJson serializes them with default Gson settings.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ActionPlanDoneRequest {

    public ActionPlanDoneRequest() {}


    @SerializedName("actionPlanItemId")
    protected String actionPlanItemId;

    public ActionPlanDoneRequest setActionPlanItemId(String actionPlanItemId) {
        this.actionPlanItemId = actionPlanItemId;
        return this;
    }

    @SerializedName("doneOn")
    protected Date doneOn;

    /**
     * This field is serialized with Gson's default Date handling, so its text form does not depend
     * on any deserializer used elsewhere for responses.
     */
    public ActionPlanDoneRequest setDoneOn(Date doneOn) {
        this.doneOn = doneOn;
        return this;
    }

    @SerializedName("timesDone")
    protected Integer timesDone;

    /**
     * The count is boxed, so null omits timesDone. No range check is applied, and zero or negative
     * counts are sent as given.
     */
    public ActionPlanDoneRequest setTimesDone(Integer timesDone) {
        this.timesDone = timesDone;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public ActionPlanDoneRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
