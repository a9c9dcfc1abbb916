/*
 * Jackson model of one user search result for messaging, with twelve string fields covering the
 * name, login, email, organisation place (employee type, channel, area, store) and display details
 * (subtitle, avatar url, icon class). Every field is a String, so any missing key stays null and
 * is left out when written back. Code that shows a result must expect nulls, since a group result
 * has no employee type and any other key may be absent too.
 */
package com.samsung.uk.backstage.model.search;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * A user that can be messaged. A group has no employee type.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "firstname",
        "lastname",
        "username",
        "email",
        "employeetype",
        "channel",
        "area",
        "store",
        "subtitle",
        "avatar_url",
        "iconclass"
})
public class ResponseSearch {

    // A String here, unlike the Long id of the profile, so compare ids as text.
    @JsonProperty("id")
    private String id;
    @JsonProperty("firstname")
    private String firstname;
    @JsonProperty("lastname")
    private String lastname;
    @JsonProperty("username")
    private String username;
    @JsonProperty("email")
    private String email;
    // Null for a group, so this field tells groups from people.
    @JsonProperty("employeetype")
    private String employeetype;
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("area")
    private String area;
    @JsonProperty("store")
    private String store;
    // Text shown under the name; may be null.
    @JsonProperty("subtitle")
    private String subtitle;
    // The underscore key is kept as is in the Java names avatar_url and getAvatar_url.
    @JsonProperty("avatar_url")
    private String avatar_url;
    @JsonProperty("iconclass")
    private String iconclass;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmployeetype() {
        return employeetype;
    }

    public void setEmployeetype(String employeetype) {
        this.employeetype = employeetype;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getIconclass() {
        return iconclass;
    }

    public void setIconclass(String iconclass) {
        this.iconclass = iconclass;
    }
}
