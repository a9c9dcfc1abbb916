/*
 * Holds twelve registration strings, each bound by Jackson to one JSON key through the annotations
 * on its field, getter and setter. Deserialization fills the fields through the setters and
 * serialization reads them through the getters. The object carries no logic, no validation and no
 * shared state. Any key absent from the input leaves its field null, and no call order is
 * required.
 */
package com.samsung.uk.backstage.model.registration;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * A field set to an empty string is still written, since NON_NULL drops only null values. The
 * property order affects only the order of keys on output, and input keys may arrive in any order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "firstname",
        "lastname",
        "password",
        "username",
        "profile_field_division",
        "profile_field_partner",
        "profile_field_role",
        "profile_field_channel",
        "profile_field_sector",
        "profile_field_vertical",
        "profile_field_team",
        "profile_field_teamid"
})
public class Labels {

    // These keys use no underscore, unlike the profile_field_* keys below, so the input must send
    // exactly "firstname" and "lastname".
    @JsonProperty("firstname")
    private String firstname;
    @JsonProperty("lastname")
    private String lastname;
    // A plain String under the "password" key. It is serialized like every other field whenever it
    // is non-null.
    @JsonProperty("password")
    private String password;
    // username is independent of firstname and lastname, and nothing here derives one from the
    // others.
    @JsonProperty("username")
    private String username;
    // The profile_field_* keys must match the JSON names exactly. Jackson binds by these strings,
    // not by the Java names.
    @JsonProperty("profile_field_division")
    private String profileFieldDivision;
    @JsonProperty("profile_field_partner")
    private String profileFieldPartner;
    @JsonProperty("profile_field_role")
    private String profileFieldRole;
    @JsonProperty("profile_field_channel")
    private String profileFieldChannel;
    @JsonProperty("profile_field_sector")
    private String profileFieldSector;
    @JsonProperty("profile_field_vertical")
    private String profileFieldVertical;
    // "profile_field_team" and "profile_field_teamid" are separate keys bound to separate fields.
    @JsonProperty("profile_field_team")
    private String profileFieldTeam;
    @JsonProperty("profile_field_teamid")
    private String profileFieldTeamid;

    // Each key string appears on the field, the getter and the setter, so a rename must change all
    // three to keep them naming a single property.
    @JsonProperty("firstname")
    public String getFirstname() {
        return firstname;
    }

    @JsonProperty("firstname")
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    @JsonProperty("lastname")
    public String getLastname() {
        return lastname;
    }

    @JsonProperty("lastname")
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    @JsonProperty("password")
    public String getPassword() {
        return password;
    }

    // The setter stores the given value as is, including null, with no trimming, hashing or
    // checks.
    @JsonProperty("password")
    public void setPassword(String password) {
        this.password = password;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    @JsonProperty("username")
    public void setUsername(String username) {
        this.username = username;
    }

    @JsonProperty("profile_field_division")
    public String getProfileFieldDivision() {
        return profileFieldDivision;
    }

    @JsonProperty("profile_field_division")
    public void setProfileFieldDivision(String profileFieldDivision) {
        this.profileFieldDivision = profileFieldDivision;
    }

    @JsonProperty("profile_field_partner")
    public String getProfileFieldPartner() {
        return profileFieldPartner;
    }

    @JsonProperty("profile_field_partner")
    public void setProfileFieldPartner(String profileFieldPartner) {
        this.profileFieldPartner = profileFieldPartner;
    }

    @JsonProperty("profile_field_role")
    public String getProfileFieldRole() {
        return profileFieldRole;
    }

    // Every profile setter follows the same pattern: it accepts any string or null and overwrites
    // the previous value.
    @JsonProperty("profile_field_role")
    public void setProfileFieldRole(String profileFieldRole) {
        this.profileFieldRole = profileFieldRole;
    }

    @JsonProperty("profile_field_channel")
    public String getProfileFieldChannel() {
        return profileFieldChannel;
    }

    @JsonProperty("profile_field_channel")
    public void setProfileFieldChannel(String profileFieldChannel) {
        this.profileFieldChannel = profileFieldChannel;
    }

    @JsonProperty("profile_field_sector")
    public String getProfileFieldSector() {
        return profileFieldSector;
    }

    @JsonProperty("profile_field_sector")
    public void setProfileFieldSector(String profileFieldSector) {
        this.profileFieldSector = profileFieldSector;
    }

    @JsonProperty("profile_field_vertical")
    public String getProfileFieldVertical() {
        return profileFieldVertical;
    }

    @JsonProperty("profile_field_vertical")
    public void setProfileFieldVertical(String profileFieldVertical) {
        this.profileFieldVertical = profileFieldVertical;
    }

    @JsonProperty("profile_field_team")
    public String getProfileFieldTeam() {
        return profileFieldTeam;
    }

    @JsonProperty("profile_field_team")
    public void setProfileFieldTeam(String profileFieldTeam) {
        this.profileFieldTeam = profileFieldTeam;
    }

    // Returns the stored string unchanged, or null if the key was never set.
    @JsonProperty("profile_field_teamid")
    public String getProfileFieldTeamid() {
        return profileFieldTeamid;
    }

    // The team id is kept as a String here, whereas the Team class stores its id as an Integer,
    // and these classes do no conversion between them.
    @JsonProperty("profile_field_teamid")
    public void setProfileFieldTeamid(String profileFieldTeamid) {
        this.profileFieldTeamid = profileFieldTeamid;
    }

}
