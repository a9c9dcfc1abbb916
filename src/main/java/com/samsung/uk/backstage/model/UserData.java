/*
 * Jackson data holder for a user's profile payload: details, award points, admin badges, a
 * leaderboard and badges, each bound to its snake_case key and omitted from output when null.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_details",
        "award_point",
        "admin_badge",
        "leaderboard",
        "badges"
})
public class UserData {

    @JsonProperty("user_details")
    private UserDetails userDetails;
    // Declared as List<Object>, so each element binds to Jackson's generic types (Map, List,
    // String, Number or Boolean) and must be type-checked before use.
    @JsonProperty("award_point")
    private List<Object> awardPoint = null;
    // The JSON key is singular admin_badge while the Java members use the plural name. Both lists
    // start null, so a payload without these keys leaves them null rather than empty.
    @JsonProperty("admin_badge")
    private List<AdminBadge> adminBadges = null;
    @JsonProperty("leaderboard")
    private Leaderboard leaderboard;
    @JsonProperty("badges")
    private Badges badges;

    @JsonProperty("user_details")
    public UserDetails getUserDetails() {
        return userDetails;
    }

    @JsonProperty("user_details")
    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    @JsonProperty("award_point")
    public List<Object> getAwardPoint() {
        return awardPoint;
    }

    @JsonProperty("award_point")
    public void setAwardPoint(List<Object> awardPoint) {
        this.awardPoint = awardPoint;
    }

    @JsonProperty("admin_badge")
    public List<AdminBadge> getAdminBadges() {
        return adminBadges;
    }

    @JsonProperty("admin_badge")
    public void setAdminBadges(List<AdminBadge> adminBadges) {
        this.adminBadges = adminBadges;
    }

    @JsonProperty("leaderboard")
    public Leaderboard getLeaderboard() {
        return leaderboard;
    }

    @JsonProperty("leaderboard")
    public void setLeaderboard(Leaderboard leaderboard) {
        this.leaderboard = leaderboard;
    }

    @JsonProperty("badges")
    public Badges getBadges() {
        return badges;
    }

    @JsonProperty("badges")
    public void setBadges(Badges badges) {
        this.badges = badges;
    }

}
