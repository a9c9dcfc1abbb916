/*
 * Jackson-mapped holder for three badge values: a "badges_assign_since" string and two untyped
 * lists, "badge_in_month" and "badge_lifetime". Null properties are left out when written, and
 * output follows the listed property order.
 */
package com.samsung.uk.backstage.model;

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
    // Items are typed as plain Object, so Jackson fills the list with whatever JSON values arrive
    // (maps, lists, strings or numbers) without checking their shape.
    @JsonProperty("badge_in_month")
    private List<Object> badgeInMonth = null;
    // Starts null rather than empty, so an unset list is dropped from output by the NON_NULL rule
    // on the class.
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
