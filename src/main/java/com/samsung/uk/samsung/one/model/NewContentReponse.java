/*
 * Binds a poll for new content. status and err_msg report how the call went, has_new_content and
 * new_content_counter summarise the result, and new_content lists the NewContent items. The class
 * does not extend BaseResponse and declares these fields itself, with keys written in the listed
 * order and nulls left out.
 */
package com.samsung.uk.samsung.one.model;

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

    // All fields are wrappers, so a missing status reads as null rather than false, and unboxing
    // it into a boolean throws a NullPointerException.
    @JsonProperty("status")
    private Boolean status;
    @JsonProperty("err_msg")
    private String errMsg;
    @JsonProperty("has_new_content")
    private Boolean hasNewContent;
    // Nothing here keeps this counter equal to the size of new_content; each is stored as
    // received, so the two can disagree.
    @JsonProperty("new_content_counter")
    private Integer newContentCounter;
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
