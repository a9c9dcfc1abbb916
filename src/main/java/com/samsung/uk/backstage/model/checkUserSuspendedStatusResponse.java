/*
 * Holds a locked flag and a message, mapped by Jackson from "is_locked" and "msg". A missing
 * "is_locked" leaves the primitive flag at false.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class checkUserSuspendedStatusResponse {

    @JsonProperty("is_locked")
    private boolean isLocked;
    @JsonProperty("msg")
    private String message;

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean lock) {
        isLocked = lock;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
