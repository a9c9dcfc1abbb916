/*
 * Wraps the top_score_by_month array for Jackson. Its entries are typed as Object, so each keeps
 * Jackson's generic form (map, list or scalar), and the key is left out of written JSON while the
 * list is null.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "top_score_by_month"
})
public class Leaderboard {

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
