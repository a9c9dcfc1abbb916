/*
 * Describes one message thread between the current user and another user: both ids, the other
 * user's name, online and block status, and the list of MessageObject entries. Null properties are
 * left out of output, and keys follow the listed order with messages before isblocked. Unlike
 * Conversation, its flag getters return null as is rather than defaulting to false.
 */
package com.samsung.uk.backstage.model;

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
    // User ids here are Long, matching Conversation.userid rather than the Integer ids of
    // CoreUserNotificationObject.
    @JsonProperty("currentuserid")
    private Long currentuserid;
    @JsonProperty("otheruserid")
    private Long otheruserid;
    @JsonProperty("otheruserfullname")
    private String otheruserfullname;
    @JsonProperty("showonlinestatus")
    private Boolean showonlinestatus;
    // Typed Object, not Boolean, so whatever JSON value arrives for "isonline" (boolean, number or
    // string) is kept as Jackson reads it and written back in the same form.
    @JsonProperty("isonline")
    private Object isonline;
    // Null until set; an empty list is written as [] while null drops the key.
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

    // Callers must check the runtime type before treating this as a boolean.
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

    // Returns null when unset, unlike Conversation.getIsblocked, which defaults to false.
    @JsonProperty("isblocked")
    public Boolean getIsblocked() {
        return isblocked;
    }

    @JsonProperty("isblocked")
    public void setIsblocked(Boolean isblocked) {
        this.isblocked = isblocked;
    }

}
