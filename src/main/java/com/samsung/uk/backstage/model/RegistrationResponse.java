/*
 * Response type read through RegistrationResponseParser rather than default bean mapping, adding a
 * list of NewUserResponse entries to the BaseResponse fields.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.samsung.uk.backstage.common.base.BaseResponse;
import com.samsung.uk.backstage.common.parser.RegistrationResponseParser;

import java.util.List;

@JsonDeserialize(using = RegistrationResponseParser.class)
public class RegistrationResponse extends BaseResponse{

    /**
     * Carries no Jackson annotation and is null until assigned, since nothing here initialises it.
     */
    List<NewUserResponse> userCreatedResponseList;

    public List<NewUserResponse> getUserCreatedResponseList() {
        return userCreatedResponseList;
    }

    public void setUserCreatedResponseList(List<NewUserResponse> userCreatedResponseList) {
        this.userCreatedResponseList = userCreatedResponseList;
    }
}
