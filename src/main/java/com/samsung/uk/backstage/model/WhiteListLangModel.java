/*
 * Holds three registration confirmation strings mapped by Jackson and Gson keys. Each starts as an
 * empty string, so a key missing from the source does not leave the field null.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;

public class WhiteListLangModel {

    @JsonProperty("registration_confirm_title")
    @Expose
    public String registration_confirm_title = "";

    @JsonProperty("registration_confirm_default_copy")
    @Expose
    public String registration_confirm_default_copy = "";

    @JsonProperty("registration_confirm_no_access_copy")
    @Expose
    public String registration_confirm_no_access_copy = "";

}
