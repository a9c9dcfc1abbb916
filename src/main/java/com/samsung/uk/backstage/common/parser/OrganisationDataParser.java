/*
 * Reads the organisation data reply into OrganisationDataResponse. An array root is the success
 * case, with each element mapped to an EmployeeType. Anything else is parsed as an ErrorResponse,
 * and only that setter is called.
 */
package com.samsung.uk.backstage.common.parser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.backstage.model.EmployeeType;
import com.samsung.uk.backstage.model.ErrorResponse;
import com.samsung.uk.backstage.model.OrganisationDataResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OrganisationDataParser extends JsonDeserializer<OrganisationDataResponse> {
    @Override
    public OrganisationDataResponse deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {

        ObjectMapper mapper = (ObjectMapper) jp.getCodec();
        JsonNode root = mapper.readTree(jp);

        OrganisationDataResponse response = new OrganisationDataResponse();

        if (root != null) {

            // A non-array root, such as a single object, is taken as the server's error shape.
            if (!root.isArray()) {
                //Error from server
                //Create an ErrorResponse from the node json
                ErrorResponse errorResponse = mapper.readValue(root.toString(), ErrorResponse.class);
                response.setErrorResponse(errorResponse);

            } else {

                List<EmployeeType> employeeTypeResponse = new ArrayList<>();

                // Elements are re-serialized and re-read through the same mapper. If any one
                // element fails, the exception propagates and no partial list is set. [] gives an
                // empty list.
                for (JsonNode node : root) {
                    //Parse each array element into an employee type
                    EmployeeType parsedObject = mapper.readValue(node.toString(), EmployeeType.class);
                    employeeTypeResponse.add(parsedObject);
                }

                response.setEmployeeTypes(employeeTypeResponse);
            }


            return response;

        } else {
            // Reached only when the parser had no content to build a tree from.
            return null;
        }
    }
}
