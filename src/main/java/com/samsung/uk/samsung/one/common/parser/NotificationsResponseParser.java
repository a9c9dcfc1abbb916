/*
 * Jackson deserializer for a notification list response. The server sends either a JSON array of
 * notifications or a single object describing an error. The parser checks the shape and fills the
 * matching field of NotificationResponse, leaving the other one unset.
 */
package com.samsung.uk.samsung.one.common.parser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.samsung.one.model.ErrorResponse;
import com.samsung.uk.samsung.one.model.NotificationResponse;
import com.samsung.uk.samsung.one.model.UserNotificationObject;

import java.io.IOException;
import java.util.ArrayList;

public class NotificationsResponseParser extends JsonDeserializer<NotificationResponse> {

    @Override
    public NotificationResponse deserialize(JsonParser jp, DeserializationContext ctx)
            throws IOException, JsonProcessingException {

        ObjectMapper mapper = (ObjectMapper) jp.getCodec();
        JsonNode root = mapper.readTree(jp);
        NotificationResponse notificationResponse = new NotificationResponse();
        if (root != null) {
            // Any non-array body, an object for example, is read as an ErrorResponse.
            if (!root.isArray()) {
                ErrorResponse errorResponse = mapper.readValue(root.toString(), ErrorResponse.class);
                notificationResponse.setErrorResponse(errorResponse);
            } else {
                ArrayList<UserNotificationObject> cardList = new ArrayList<>();

                for (JsonNode cardObject : root) {
                    // Each element is written back to text and read again with the same mapper, so
                    // the mapper's settings apply to every item. An empty array gives an empty
                    // list.
                    UserNotificationObject userNotification = mapper.readValue(cardObject.toString(), UserNotificationObject.class);
                    cardList.add(userNotification);
                }
                notificationResponse.setNotificationObjects(cardList);
            }
            return notificationResponse;
        }
        return null;
    }
}
