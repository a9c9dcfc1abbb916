/*
 * Holds a badges block for Jackson to bind. The setters fill the fields from the snake_case JSON
 * keys, and the getters write them back under the same keys in the listed order, leaving out any
 * that are null.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "badges_assign_since",
        "badge_in_month",
        "badge_lifetime"
})
public class Badges {

    @JsonProperty("badges_assign_since")
    private String badgesAssignSince;
    // Typed as List<Object>, so Jackson fills each entry with whatever generic form the JSON holds
    // (maps, lists, strings or numbers). Callers must inspect or cast each entry themselves, and
    // the same holds for badgeLifetime.
    @JsonProperty("badge_in_month")
    private List<Object> badgeInMonth = null;
    @JsonProperty("badge_lifetime")
    private List<Object> badgeLifetime = null;

    @JsonProperty("badges_assign_since")
    public String getBadgesAssignSince() {
        return badgesAssignSince;
    }

    @JsonProperty("badges_assign_since")
    public void setBadgesAssignSince(String badgesAssignSince) {
        this.badgesAssignSince = badgesAssignSince;
    }

    @JsonProperty("badge_in_month")
    public List<Object> getBadgeInMonth() {
        return badgeInMonth;
    }

    @JsonProperty("badge_in_month")
    public void setBadgeInMonth(List<Object> badgeInMonth) {
        this.badgeInMonth = badgeInMonth;
    }

    @JsonProperty("badge_lifetime")
    public List<Object> getBadgeLifetime() {
        return badgeLifetime;
    }

    @JsonProperty("badge_lifetime")
    public void setBadgeLifetime(List<Object> badgeLifetime) {
        this.badgeLifetime = badgeLifetime;
    }

}
