/*
 * Jackson-mapped session answer. Success fills domain, sessionId and sessionName; failure fills
 * exception and message. No method tells which case came, so callers check getException for null.
 * For example, sessionName "S" and sessionId "abc" give the cookie "S=abc".
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Web session of the signed-in user: its cookie is sessionName=sessionId for domain. A failed
 * call carries exception and message instead.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "domain",
        "sessionId",
        "sessionName",
        "exception",
        "message"
})
public class SessionResponse {

    @JsonProperty("domain")
    private String domain;
    @JsonProperty("sessionId")
    private String sessionId;
    @JsonProperty("sessionName")
    private String sessionName;
    // Non-null only in a failed answer.
    @JsonProperty("exception")
    private String exception;
    // The Java name differs from the key. The getter and setter, named after the field, join this
    // one property, so it is read and written under "message" only.
    @JsonProperty("message")
    private String errorMessage;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
