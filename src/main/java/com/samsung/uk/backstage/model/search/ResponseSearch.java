package com.samsung.uk.backstage.model.search;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * One contact of getEliteUsersList / getADMforElite: a person, or a group (channel and area) when
 * employeetype is empty.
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
    @JsonProperty("employeetype")
    private String employeetype;
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("area")
    private String area;
    @JsonProperty("store")
    private String store;
    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("avatar_url")
    private String avatar_url;
    @JsonProperty("iconclass")
    private String iconclass;

    /**
     * Id as the server sends it; parsed as a long to open the conversation.
     */
    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("firstname")
    public String getFirstname() {
        return firstname;
    }

    @JsonProperty("lastname")
    public String getLastname() {
        return lastname;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    @JsonProperty("username")
    public void setUsername(String username) {
        this.username = username;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Empty or null for a group row.
     */
    @JsonProperty("employeetype")
    public String getEmployeetype() {
        return employeetype;
    }

    @JsonProperty("employeetype")
    public void setEmployeetype(String employeetype) {
        this.employeetype = employeetype;
    }

    @JsonProperty("channel")
    public String getChannel() {
        return channel;
    }

    @JsonProperty("area")
    public String getArea() {
        return area;
    }

    @JsonProperty("store")
    public String getStore() {
        return store;
    }

    @JsonProperty("store")
    public void setStore(String store) {
        this.store = store;
    }

    @JsonProperty("subtitle")
    public String getSubtitle() {
        return subtitle;
    }

    @JsonProperty("avatar_url")
    public String getAvatar_url() {
        return avatar_url;
    }

    @JsonProperty("iconclass")
    public String getIconclass() {
        return iconclass;
    }

}
