/*
 * Response type whose list of new-user results is built by RegistrationResponseParser. The
 * class-level @JsonDeserialize makes Jackson use that parser instead of bean binding. The
 * package-visible list stays null until the parser or setUserCreatedResponseList fills it.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.samsung.uk.samsung.one.common.base.BaseResponse;
import com.samsung.uk.samsung.one.common.parser.RegistrationResponseParser;

import java.util.List;

@JsonDeserialize(using = RegistrationResponseParser.class)
public class RegistrationResponse extends BaseResponse {

    List<NewUserResponse> userCreatedResponseList;

    public List<NewUserResponse> getUserCreatedResponseList() {
        return userCreatedResponseList;
    }

    public void setUserCreatedResponseList(List<NewUserResponse> userCreatedResponseList) {
        this.userCreatedResponseList = userCreatedResponseList;
    }
}
