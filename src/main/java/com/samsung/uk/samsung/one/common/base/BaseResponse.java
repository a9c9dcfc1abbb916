/*
 * Jackson-mapped base for API responses that carries an optional errorResponse object; hasError is
 * true exactly when that field is non-null, whether it was parsed or set.
 */
package com.samsung.uk.samsung.one.common.base;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.uk.samsung.one.model.ErrorResponse;

/**
 * A simple holder of an error response
 *
 */
public class BaseResponse {

    @JsonProperty(value = "errorResponse")
    private ErrorResponse errorResponse;

    public BaseResponse(){

    }

    public boolean hasError() {
        return errorResponse != null;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

}
