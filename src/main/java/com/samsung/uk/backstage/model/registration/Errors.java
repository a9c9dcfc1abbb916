/*
 * Holds the two error messages a registration response can carry, under the JSON keys
 * unlisted_email and illegal_name. Because of NON_NULL, an unset message is left out when the
 * object is written to JSON. The property order fixes the order in which the two keys are written.
 */
package com.samsung.uk.backstage.model.registration;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"unlisted_email",
"illegal_name"
})
public class Errors {

// Both fields stay null unless JSON or a setter fills them, so either message may be absent.
@JsonProperty("unlisted_email")
private String unlistedEmail;
@JsonProperty("illegal_name")
private String illegalName;

@JsonProperty("unlisted_email")
public String getUnlistedEmail() {
return unlistedEmail;
}

@JsonProperty("unlisted_email")
public void setUnlistedEmail(String unlistedEmail) {
this.unlistedEmail = unlistedEmail;
}

@JsonProperty("illegal_name")
public String getIllegalName() {
return illegalName;
}

@JsonProperty("illegal_name")
public void setIllegalName(String illegalName) {
this.illegalName = illegalName;
}

}
