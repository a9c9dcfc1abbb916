package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.samsung.uk.backstage.common.base.BaseResponse;
import com.samsung.uk.backstage.common.parser.OrganisationDataParser;

import java.util.List;

/**
 * Organisation tree for registration. Read through the named parser: the server sends an array
 * of employee types, or an error object.
 */
@JsonDeserialize(using = OrganisationDataParser.class)
public class OrganisationDataResponse extends BaseResponse {

    private List<EmployeeType> employeeTypes;

    public List<EmployeeType> getEmployeeTypes() {
        return employeeTypes;
    }

    public void setEmployeeTypes(List<EmployeeType> employeeTypes) {
        this.employeeTypes = employeeTypes;
    }
}
