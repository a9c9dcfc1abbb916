/*
 * Binds a lock-status reply: is_locked goes into a primitive boolean that stays false when the key
 * is absent, and msg goes into message.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckUserSuspendedStatusResponse {
    @JsonProperty("is_locked")
    private boolean isLocked;
    @JsonProperty("msg")
    private String message;

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
