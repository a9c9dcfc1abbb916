/*
 * Holds one user notification: sender and recipient ids and names, subject and text in several
 * forms, a context link, and created and read times. Output omits null properties and follows the
 * listed key order, while reading JSON into the type is handed to CoreUserNotificationParser
 * instead of Jackson's default bean mapping. The "fullmessagehtml" key holds a
 * NotificationInfoObject rather than text, and two getters return Object over String fields.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.samsung.uk.backstage.common.parser.CoreUserNotificationParser;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "useridfrom",
        "useridto",
        "subject",
        "text",
        "fullmessage",
        "fullmessageformat",
        "fullmessagehtml",
        "smallmessage",
        "notification",
        "contexturl",
        "contexturlname",
        "timecreated",
        "timeread",
        "usertofullname",
        "userfromfullname"
})
@JsonDeserialize(using = CoreUserNotificationParser.class)
public class CoreUserNotificationObject {

    @JsonProperty("id")
    private Integer id;
    // Sender and recipient ids are Integer, while Conversation keeps userid as Long.
    @JsonProperty("useridfrom")
    private Integer useridfrom;
    @JsonProperty("useridto")
    private Integer useridto;
    @JsonProperty("subject")
    private String subject;
    // text, fullmessage and smallmessage are separate string fields; nothing in this class keeps
    // them in step.
    @JsonProperty("text")
    private String text;
    @JsonProperty("fullmessage")
    private String fullmessage;
    // Stored as a boxed Integer with no meaning assigned in this class.
    @JsonProperty("fullmessageformat")
    private Integer fullmessageformat;
    // Despite the html key, this holds a structured NotificationInfoObject, exposed through
    // getNotificationInfo.
    @JsonProperty("fullmessagehtml")
    private NotificationInfoObject fullmessagehtml;
    @JsonProperty("smallmessage")
    private String smallmessage;
    @JsonProperty("notification")
    private Integer notification;
    // The link and its label travel as separate keys; contexturlname is exposed through an
    // Object-typed getter.
    @JsonProperty("contexturl")
    private String contexturl;
    @JsonProperty("contexturlname")
    private String contexturlname;
    // Boxed like the ids, so a missing time stays null and is dropped from output.
    @JsonProperty("timecreated")
    private Integer timecreated;
    @JsonProperty("timeread")
    private Integer timeread;
    @JsonProperty("usertofullname")
    private String usertofullname;
    @JsonProperty("userfromfullname")
    private String userfromfullname;

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("useridfrom")
    public Integer getUseridfrom() {
        return useridfrom;
    }

    @JsonProperty("useridfrom")
    public void setUseridfrom(Integer useridfrom) {
        this.useridfrom = useridfrom;
    }

    @JsonProperty("useridto")
    public Integer getUseridto() {
        return useridto;
    }

    @JsonProperty("useridto")
    public void setUseridto(Integer useridto) {
        this.useridto = useridto;
    }

    @JsonProperty("subject")
    public String getSubject() {
        return subject;
    }

    @JsonProperty("subject")
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty("fullmessage")
    public String getFullmessage() {
        return fullmessage;
    }

    @JsonProperty("fullmessage")
    public void setFullmessage(String fullmessage) {
        this.fullmessage = fullmessage;
    }

    @JsonProperty("fullmessageformat")
    public Integer getFullmessageformat() {
        return fullmessageformat;
    }

    @JsonProperty("fullmessageformat")
    public void setFullmessageformat(Integer fullmessageformat) {
        this.fullmessageformat = fullmessageformat;
    }

    // The getter's name differs from the key, but the annotation keeps it bound to
    // "fullmessagehtml" for output.
    @JsonProperty("fullmessagehtml")
    public NotificationInfoObject getNotificationInfo() {
        return fullmessagehtml;
    }

    @JsonProperty("fullmessagehtml")
    public void setFullmessagehtml(NotificationInfoObject fullmessagehtml) {
        this.fullmessagehtml = fullmessagehtml;
    }

    // Declared to return Object although the field is a String; the value written is the same
    // string or null.
    @JsonProperty("smallmessage")
    public Object getSmallmessage() {
        return smallmessage;
    }

    @JsonProperty("smallmessage")
    public void setSmallmessage(String smallmessage) {
        this.smallmessage = smallmessage;
    }

    @JsonProperty("notification")
    public Integer getNotification() {
        return notification;
    }

    @JsonProperty("notification")
    public void setNotification(Integer notification) {
        this.notification = notification;
    }

    @JsonProperty("contexturl")
    public String getContexturl() {
        return contexturl;
    }

    @JsonProperty("contexturl")
    public void setContexturl(String contexturl) {
        this.contexturl = contexturl;
    }

    // Same Object return over a String field as getSmallmessage.
    @JsonProperty("contexturlname")
    public Object getContexturlname() {
        return contexturlname;
    }

    @JsonProperty("contexturlname")
    public void setContexturlname(String contexturlname) {
        this.contexturlname = contexturlname;
    }

    @JsonProperty("timecreated")
    public Integer getTimecreated() {
        return timecreated;
    }

    @JsonProperty("timecreated")
    public void setTimecreated(Integer timecreated) {
        this.timecreated = timecreated;
    }

    // Null until set, in which case "timeread" is left out of output.
    @JsonProperty("timeread")
    public Integer getTimeread() {
        return timeread;
    }

    @JsonProperty("timeread")
    public void setTimeread(Integer timeread) {
        this.timeread = timeread;
    }

    @JsonProperty("usertofullname")
    public String getUsertofullname() {
        return usertofullname;
    }

    @JsonProperty("usertofullname")
    public void setUsertofullname(String usertofullname) {
        this.usertofullname = usertofullname;
    }

    @JsonProperty("userfromfullname")
    public String getUserfromfullname() {
        return userfromfullname;
    }

    @JsonProperty("userfromfullname")
    public void setUserfromfullname(String userfromfullname) {
        this.userfromfullname = userfromfullname;
    }

}
