/*
 * Base for Jackson-mapped responses. The errorResponse property is read from JSON, and hasError
 * reports only whether that object is non-null.
 */
package com.samsung.uk.backstage.common.base;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.uk.backstage.model.ErrorResponse;

public class BaseResponse {
    @JsonProperty("errorResponse")
    private ErrorResponse errorResponse;

    public boolean hasError(){
        return errorResponse != null;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }
}
