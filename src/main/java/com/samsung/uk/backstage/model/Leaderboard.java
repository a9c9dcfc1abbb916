/*
 * Holds one untyped list under "top_score_by_month"; its items are whatever JSON values arrive,
 * and the key is omitted while the list is null.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "top_score_by_month"
})

public class Leaderboard {

    // Starts null, so an unset leaderboard is written as an empty object.
    @JsonProperty("top_score_by_month")
    private List<Object> topScoreByMonth = null;

    @JsonProperty("top_score_by_month")
    public List<Object> getTopScoreByMonth() {
        return topScoreByMonth;
    }

    @JsonProperty("top_score_by_month")
    public void setTopScoreByMonth(List<Object> topScoreByMonth) {
        this.topScoreByMonth = topScoreByMonth;
    }

}
