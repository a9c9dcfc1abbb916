/*
 * Jackson-mapped upload answer. The field and the accessors name the same keys and merge into one
 * property each. Either value stays null when its key is missing, and NON_NULL then leaves it out
 * when the object is written.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Answer of the attachment upload: the stored file's name and the link it is downloaded from.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "filename",
        "link"
})
public class UploadPictureResponse {

    @JsonProperty("filename")
    private String filename;
    // Kept as the raw string sent.
    @JsonProperty("link")
    private String link;

    @JsonProperty("filename")
    public String getFilename() {
        return filename;
    }

    @JsonProperty("filename")
    public void setFilename(String filename) {
        this.filename = filename;
    }

    @JsonProperty("link")
    public String getLink() {
        return link;
    }

    @JsonProperty("link")
    public void setLink(String link) {
        this.link = link;
    }

}
