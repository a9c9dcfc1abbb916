/*
 * Reads the user-creation reply into RegistrationResponse. An array root holds one NewUserResponse
 * per element. Any other root is mapped to an ErrorResponse, so the caller checks which of the two
 * is set.
 */
package com.samsung.uk.backstage.common.parser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.backstage.model.ErrorResponse;
import com.samsung.uk.backstage.model.NewUserResponse;
import com.samsung.uk.backstage.model.RegistrationResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RegistrationResponseParser extends JsonDeserializer<RegistrationResponse> {
    @Override
    public RegistrationResponse deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {

        ObjectMapper mapper = (ObjectMapper) jp.getCodec();
        JsonNode root = mapper.readTree(jp);

        RegistrationResponse response = new RegistrationResponse();

        if (root != null) {

            // An object or scalar root skips element parsing entirely and goes straight to
            // ErrorResponse.
            if (!root.isArray()) {
                //Error from server
                //Create an ErrorResponse from the node json
                ErrorResponse errorResponse = mapper.readValue(root.toString(), ErrorResponse.class);
                response.setErrorResponse(errorResponse);

            } else {
                //Valid array of user related responses

                List<NewUserResponse> userCreatedResponses = new ArrayList<>();

                // Each element goes through toString and the same mapper. A failing element throws
                // out of deserialize, and an empty array still produces a non-null empty list.
                for (JsonNode node : root) {
                    //Parse each array element into a user response
                    NewUserResponse parsedObject = mapper.readValue(node.toString(), NewUserResponse.class);
                    userCreatedResponses.add(parsedObject);
                }

                response.setUserCreatedResponseList(userCreatedResponses);
            }


            return response;

        } else {
            // Null means no JSON was present; callers must handle it separately from an error
            // response.
            return null;
        }
    }
}
