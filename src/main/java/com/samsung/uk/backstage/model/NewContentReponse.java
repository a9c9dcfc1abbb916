/*
 * Jackson-mapped response reporting whether new content exists, with a status flag, an error
 * message, a counter and a list of NewContent items. Each field binds to a snake_case JSON key
 * through @JsonProperty on the field and on both accessors. Written JSON follows the fixed key
 * order declared on the class, and null fields are dropped on serialization.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status",
        "err_msg",
        "has_new_content",
        "new_content_counter",
        "new_content"
})
public class NewContentReponse {

    @JsonProperty("status")
    private Boolean status;
    @JsonProperty("err_msg")
    private String errMsg;
    @JsonProperty("has_new_content")
    private Boolean hasNewContent;
    // Kept apart from the list below; nothing here ties its value to the list's size.
    @JsonProperty("new_content_counter")
    private Integer newContentCounter;
    // Starts null, so with NON_NULL the new_content key is left out until a list is set; an empty
    // list is still written as [].
    @JsonProperty("new_content")
    private List<NewContent> newContent = null;

    @JsonProperty("status")
    public Boolean getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(Boolean status) {
        this.status = status;
    }

    @JsonProperty("err_msg")
    public String getErrMsg() {
        return errMsg;
    }

    @JsonProperty("err_msg")
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @JsonProperty("has_new_content")
    public Boolean getHasNewContent() {
        return hasNewContent;
    }

    @JsonProperty("has_new_content")
    public void setHasNewContent(Boolean hasNewContent) {
        this.hasNewContent = hasNewContent;
    }

    @JsonProperty("new_content_counter")
    public Integer getNewContentCounter() {
        return newContentCounter;
    }

    @JsonProperty("new_content_counter")
    public void setNewContentCounter(Integer newContentCounter) {
        this.newContentCounter = newContentCounter;
    }

    @JsonProperty("new_content")
    public List<NewContent> getNewContent() {
        return newContent;
    }

    @JsonProperty("new_content")
    public void setNewContent(List<NewContent> newContent) {
        this.newContent = newContent;
    }

}
