/*
 * Reads a notifications reply into NotificationResponse. A JSON array means success, and each
 * element becomes a UserNotificationObject. Any other root is read as an ErrorResponse, so exactly
 * one of the two setters is called per response.
 */
package com.samsung.uk.backstage.common.parser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.backstage.model.ErrorResponse;
import com.samsung.uk.backstage.model.NotificationResponse;
import com.samsung.uk.backstage.model.UserNotificationObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This parser will handle the incoming JSON response from the server and filter errors.
 */
public class NotificationsResponseParser extends JsonDeserializer<NotificationResponse> {
    @Override
    public NotificationResponse deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {

        ObjectMapper mapper = (ObjectMapper) jp.getCodec();
        JsonNode root = mapper.readTree(jp);

        NotificationResponse response = new NotificationResponse();

        if (root != null) {

            // Any non-array root, including a bare object or scalar, is treated as an error body.
            if (!root.isArray()) {
                //Error from server
                //Create an ErrorResponse from the node json
                ErrorResponse errorResponse = mapper.readValue(root.toString(), ErrorResponse.class);
                response.setErrorResponse(errorResponse);

            } else {
                //Valid array of notifications

                List<UserNotificationObject> userNotificationObjectList = new ArrayList<>();

                // Each element is written back to text and re-read through the same mapper, so
                // that mapper's registered deserializers apply. One bad element throws and aborts
                // the whole response. An empty array yields an empty list, not an error.
                for (JsonNode node : root) {
                    //Parse each array element into a notification object
                    UserNotificationObject parsedObject = mapper.readValue(node.toString(), UserNotificationObject.class);
                    userNotificationObjectList.add(parsedObject);
                }

                response.setNotificationObjects(userNotificationObjectList);
            }


            return response;

        } else {
            // Null comes back only when no JSON content was present.
            return null;
        }
    }
}
