/*
 * Carries one message thread between the current user and another user: the ids on each side, the
 * other user's name and online display flags, the block state and the list of MessageObject
 * entries. Unlike Conversation's getters, these getters have no null defaults. Absent keys
 * therefore read as null and, under NON_NULL, are left out when written. The class does not extend
 * BaseResponse, so it carries no shared response fields.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "iscurrentuser",
        "currentuserid",
        "otheruserid",
        "otheruserfullname",
        "showonlinestatus",
        "isonline",
        "messages",
        "isblocked"
})
public class MessageThreadResponse {

    @JsonProperty("iscurrentuser")
    private Boolean iscurrentuser;
    @JsonProperty("currentuserid")
    private Long currentuserid;
    @JsonProperty("otheruserid")
    private Long otheruserid;
    @JsonProperty("otheruserfullname")
    private String otheruserfullname;
    @JsonProperty("showonlinestatus")
    private Boolean showonlinestatus;
    // Typed as Object, so whatever JSON value arrives (boolean, number, string or structure) is
    // kept in Jackson's generic form. Readers must check its type before treating it as a flag.
    @JsonProperty("isonline")
    private Object isonline;
    // Starts as null rather than an empty list, so a reply without messages gives null from
    // getMessages, and callers must check for that before iterating.
    @JsonProperty("messages")
    private List<MessageObject> messages = null;
    @JsonProperty("isblocked")
    private Boolean isblocked;

    @JsonProperty("iscurrentuser")
    public Boolean getIscurrentuser() {
        return iscurrentuser;
    }

    @JsonProperty("iscurrentuser")
    public void setIscurrentuser(Boolean iscurrentuser) {
        this.iscurrentuser = iscurrentuser;
    }

    @JsonProperty("currentuserid")
    public Long getCurrentuserid() {
        return currentuserid;
    }

    @JsonProperty("currentuserid")
    public void setCurrentuserid(Long currentuserid) {
        this.currentuserid = currentuserid;
    }

    @JsonProperty("otheruserid")
    public Long getOtheruserid() {
        return otheruserid;
    }

    @JsonProperty("otheruserid")
    public void setOtheruserid(Long otheruserid) {
        this.otheruserid = otheruserid;
    }

    @JsonProperty("otheruserfullname")
    public String getOtheruserfullname() {
        return otheruserfullname;
    }

    @JsonProperty("otheruserfullname")
    public void setOtheruserfullname(String otheruserfullname) {
        this.otheruserfullname = otheruserfullname;
    }

    @JsonProperty("showonlinestatus")
    public Boolean getShowonlinestatus() {
        return showonlinestatus;
    }

    @JsonProperty("showonlinestatus")
    public void setShowonlinestatus(Boolean showonlinestatus) {
        this.showonlinestatus = showonlinestatus;
    }

    @JsonProperty("isonline")
    public Object getIsonline() {
        return isonline;
    }

    @JsonProperty("isonline")
    public void setIsonline(Object isonline) {
        this.isonline = isonline;
    }

    @JsonProperty("messages")
    public List<MessageObject> getMessages() {
        return messages;
    }

    @JsonProperty("messages")
    public void setMessages(List<MessageObject> messages) {
        this.messages = messages;
    }

    @JsonProperty("isblocked")
    public Boolean getIsblocked() {
        return isblocked;
    }

    @JsonProperty("isblocked")
    public void setIsblocked(Boolean isblocked) {
        this.isblocked = isblocked;
    }
}
