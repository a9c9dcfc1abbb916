/*
 * Jackson deserializer for the user-registration response. The server sends either an array of
 * created-user entries or a single error object. The parser checks the shape and fills either the
 * created-user list or the error field of RegistrationResponse.
 */
package com.samsung.uk.samsung.one.common.parser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.samsung.one.model.ErrorResponse;
import com.samsung.uk.samsung.one.model.NewUserResponse;
import com.samsung.uk.samsung.one.model.RegistrationResponse;

import java.io.IOException;
import java.util.ArrayList;

public class RegistrationResponseParser extends JsonDeserializer<RegistrationResponse> {

    @Override
    public RegistrationResponse deserialize(JsonParser jp, DeserializationContext ctx)
            throws IOException, JsonProcessingException {

        ObjectMapper mapper = (ObjectMapper) jp.getCodec();
        JsonNode root = mapper.readTree(jp);
        RegistrationResponse userCreatedResponses = new RegistrationResponse();
        if (root != null) {
            // A body that is not an array is treated as an error description and mapped to
            // ErrorResponse.
            if (!root.isArray()) {
                ErrorResponse errorResponse = mapper.readValue(root.toString(), ErrorResponse.class);
                userCreatedResponses.setErrorResponse(errorResponse);
            } else {
                ArrayList<NewUserResponse> cardList = new ArrayList<>();

                for (JsonNode cardObject : root) {
                    // Each array element is re-serialized and read as a NewUserResponse with the
                    // same mapper, keeping server order.
                    NewUserResponse cardHeader = mapper.readValue(cardObject.toString(), NewUserResponse.class);
                    cardList.add(cardHeader);
                }
                userCreatedResponses.setUserCreatedResponseList(cardList);
            }
            return userCreatedResponses;
        }
        return null;
    }
}
