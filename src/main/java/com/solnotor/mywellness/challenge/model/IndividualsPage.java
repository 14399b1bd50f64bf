/*
 * Wraps a JSON page of IndividualResult entries together with totalCount, which is read from its
 * own key and not derived from the list size.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndividualsPage {
    @SerializedName("individuals")
    protected List<IndividualResult> individuals = null;
    @SerializedName("totalCount")
    protected Integer totalCount;

    public IndividualsPage() {
    }

    public List<IndividualResult> getIndividuals() {
        return this.individuals;
    }

    public Integer getTotalCount() {
        return this.totalCount;
    }
}
