package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Details of the user in the user data answer. A missing consent reads as false.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "push_notification_consent"
})
public class UserDetails {

    @JsonProperty("push_notification_consent")
    private boolean pushNotificationConsent;

    public boolean getPushNotificationConsent() {
        return pushNotificationConsent;
    }

    public void setPushNotificationConsent(boolean pushNotificationConsent) {
        this.pushNotificationConsent = pushNotificationConsent;
    }
}
