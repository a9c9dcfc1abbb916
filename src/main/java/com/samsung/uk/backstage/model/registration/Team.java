/*
 * Maps a team JSON object whose name arrives under "teams_name" and whose number arrives under
 * "id", using Jackson annotations on each field and accessor.
 */
package com.samsung.uk.backstage.model.registration;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL omits null fields on output, and keys are written in the listed order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "teams_name",
        "id"
})
public class Team {

    @JsonProperty("teams_name")
    private String teamName;
    // The id is an Integer rather than an int, so a missing "id" key stays null and is left out on
    // output instead of being written as 0.
    @JsonProperty("id")
    private Integer id;

    @JsonProperty("teams_name")
    public String getTeamName() {
        return teamName;
    }

    @JsonProperty("teams_name")
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

}
