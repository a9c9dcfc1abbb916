/*
 * Jackson-mapped message built either from a thread answer or by hand through setters; it holds no
 * logic. Each key is named on both the field and its accessors, and these merge into one property.
 * useridto, subject and timesent have setters only, so the app can fill them but not read them
 * back. They still go out when Jackson writes the object, through their annotated fields.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * One message of a thread (MessageThreadResponse.messages), or one built locally after sending.
 * timecreated is in epoch seconds as the server sends it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "useridfrom",
        "useridto",
        "subject",
        "text",
        "timesent",
        "timecreated"
})
public class MessageObject {

    @JsonProperty("id")
    private Long id;
    // Boxed, so compare with equals, not ==: two Long objects are not guaranteed to be one
    // instance for values above 127.
    @JsonProperty("useridfrom")
    private Long useridfrom;
    @JsonProperty("useridto")
    private Long useridto;
    @JsonProperty("subject")
    private String subject;
    @JsonProperty("text")
    private String text;
    // Kept as the raw string; nothing here parses it.
    @JsonProperty("timesent")
    private String timesent;
    // A primitive: 0 when the key is absent, and never dropped by NON_NULL on output. Multiply by
    // 1000L for millisecond APIs, e.g. 90 becomes 90000.
    @JsonProperty("timecreated")
    private long timecreated;

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("useridfrom")
    public Long getUseridfrom() {
        return useridfrom;
    }

    @JsonProperty("useridfrom")
    public void setUseridfrom(Long useridfrom) {
        this.useridfrom = useridfrom;
    }

    @JsonProperty("useridto")
    public void setUseridto(Long useridto) {
        this.useridto = useridto;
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

    @JsonProperty("timesent")
    public void setTimesent(String timesent) {
        this.timesent = timesent;
    }

    @JsonProperty("timecreated")
    public long getTimecreated() {
        return timecreated;
    }

    @JsonProperty("timecreated")
    public void setTimecreated(long timecreated) {
        this.timecreated = timecreated;
    }

}
