/*
 * Jackson model of the profile answer: flat scalar fields plus three nested objects, Customfields,
 * Organisations (with its Node list) and Otm. A success fills the id and name fields, while a
 * failure fills errorcode and message, so a caller can tell the two apart by checking errorcode or
 * a null id. Every field is a reference type, so any key missing from the JSON stays null and null
 * fields are dropped when the object is written back.
 */
package com.samsung.uk.backstage.model.localprofile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Profile of a user. A failed call carries errorcode and message instead.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "email",
        "firstname",
        "lastname",
        "imageurl",
        "credits",
        "errorcode",
        "message",
        "customfields",
        "organisations",
        "otm"
})
public class ResponseLocalProfile {

    // Boxed Long so an error answer without an id leaves null; unboxing it into a long would
    // throw.
    @JsonProperty("id")
    private Long id;
    @JsonProperty("email")
    private String email;
    @JsonProperty("firstname")
    private String firstname;
    @JsonProperty("lastname")
    private String lastname;
    @JsonProperty("imageurl")
    private String imageurl;
    // Credits arrive as text, so any arithmetic needs a parse first, for example Integer.parseInt
    // on "120".
    @JsonProperty("credits")
    private String credits;
    // Set on failure, alongside message.
    @JsonProperty("errorcode")
    private String errorcode;
    @JsonProperty("message")
    private String message;
    // Nested object that Jackson maps into the Customfields type.
    @JsonProperty("customfields")
    private Customfields customfields;
    // Reach the level names through getOrganisations().getNodes(), null-checking each step, since
    // either level may be missing.
    @JsonProperty("organisations")
    private Organisations organisations;
    @JsonProperty("otm")
    private Otm otm;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Customfields getCustomfields() {
        return customfields;
    }

    public void setCustomfields(Customfields customfields) {
        this.customfields = customfields;
    }

    public Organisations getOrganisations() {
        return organisations;
    }

    public void setOrganisations(Organisations organisations) {
        this.organisations = organisations;
    }

    public Otm getOtm() {
        return otm;
    }

    public void setOtm(Otm otm) {
        this.otm = otm;
    }
}
