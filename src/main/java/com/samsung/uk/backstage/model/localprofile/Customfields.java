/*
 * Plain data holder for a profile's custom fields, all kept as strings. Jackson maps them under
 * the keys and in the order listed in the class annotations, and each mapped field also carries
 * Gson's @Expose. Getters and setters only store and return values, with no checks or conversion.
 */
package com.samsung.uk.backstage.model.localprofile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.Expose;

/**
 * Fields left null are omitted from Jackson output rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "EliteMember",
        "Referencecode",
        "area",
        "pushnotificationconsent",
        "TsCs",
        "Contactconsent"
})
public class Customfields {
    // JSON keys differ in case from the Java names, e.g. "EliteMember" and "TsCs"; renaming the
    // field keeps the mapping, while changing the annotation value changes the key.
    @JsonProperty("EliteMember")
    @Expose
    private String eliteMember;
    @JsonProperty("Referencecode")
    @Expose
    private String referencecode;
    @JsonProperty("area")
    @Expose
    private String area;
    @JsonProperty("pushnotificationconsent")
    @Expose
    private String pushnotificationconsent;
    @JsonProperty("TsCs")
    @Expose
    private String tsCs;
    @JsonProperty("Contactconsent")
    @Expose
    private String contactconsent;
    // Has neither @JsonProperty nor @Expose, so it is outside the declared order; Jackson still
    // reads and writes it as "fullName" through its public getter and setter.
    private String fullName;

    public String getEliteMember() {
        return eliteMember;
    }

    public void setEliteMember(String eliteMember) {
        this.eliteMember = eliteMember;
    }

    public String getReferencecode() {
        return referencecode;
    }

    public void setReferencecode(String referencecode) {
        this.referencecode = referencecode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPushnotificationconsent() {
        return pushnotificationconsent;
    }

    public void setPushnotificationconsent(String pushnotificationconsent) {
        this.pushnotificationconsent = pushnotificationconsent;
    }

    public String getTsCs() {
        return tsCs;
    }

    public void setTsCs(String tsCs) {
        this.tsCs = tsCs;
    }

    public String getContactconsent() {
        return contactconsent;
    }

    public void setContactconsent(String contactconsent) {
        this.contactconsent = contactconsent;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
