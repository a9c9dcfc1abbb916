/*
 * Jackson data holder for the partner whitelist answer: each of the four JSON keys maps to one
 * private field through @JsonProperty, with plain getters and setters. Null fields are left out
 * when the object is written back, and key order follows the property order list.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Whitelist check of a partner: status 1 no access, 0 or 2 allowed. lang_strings is a JSON
 * object (WhiteListLangModel) with the texts of the confirmation dialog.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status",
        "lang_strings",
        "errorcode",
        "error"
})
public class WhiteListResponse {

    // Boxed Integer, so a missing key leaves null; unboxing it for a comparison would throw, so
    // check for null or use equals.
    @JsonProperty("status")
    private Integer status;
    // Held as raw text, so the dialog texts need a second JSON parse before use.
    @JsonProperty("lang_strings")
    private String lang_strings;
    @JsonProperty("errorcode")
    private String errorcode;
    @JsonProperty("error")
    private String error;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLang_strings() {
        return lang_strings;
    }

    public void setLang_strings(String lang_strings) {
        this.lang_strings = lang_strings;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
