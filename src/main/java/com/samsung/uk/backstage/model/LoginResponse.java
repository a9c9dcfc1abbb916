package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Answer of the token calls. A failed sign-in carries error and errorcode instead of a token.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "token",
        "theme",
        "error",
        "errorcode"
})
public class LoginResponse {

    @JsonProperty("token")
    private String token;
    @JsonProperty("theme")
    private String theme;
    @JsonProperty("error")
    private String error;
    @JsonProperty("errorcode")
    private String errorcode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    /**
     * True when the server sent an error code, whatever else the answer holds.
     */
    @JsonIgnore
    public boolean hasError() {
        return errorcode != null;
    }
}
