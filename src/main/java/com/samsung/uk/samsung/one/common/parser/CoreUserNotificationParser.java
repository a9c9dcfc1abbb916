/*
 * Jackson deserializer for one notification. It reads the whole node tree and copies the scalar
 * fields, stripping simple paragraph and line-break tags from the text fields. It then tries to
 * read the fullmessagehtml string as embedded JSON for a NotificationInfoObject. When that text is
 * not valid structured JSON, it builds the info object from the raw text and the subject instead.
 */
package com.samsung.uk.samsung.one.common.parser;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.samsung.uk.samsung.one.model.CoreUserNotificationObject;
import com.samsung.uk.samsung.one.model.NotificationInfoObject;

import java.io.IOException;

public class CoreUserNotificationParser extends JsonDeserializer<CoreUserNotificationObject> {

    @Override
    public CoreUserNotificationObject deserialize(JsonParser jp, DeserializationContext ctx)
            throws IOException, JsonProcessingException {

        ObjectMapper mapper = (ObjectMapper) jp.getCodec();
        // These settings apply only to the embedded read below, not to the shared mapper.
        ObjectReader infoReader = mapper.readerFor(NotificationInfoObject.class)
                .with(JsonParser.Feature.ALLOW_MISSING_VALUES)
                .without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

        JsonNode root = mapper.readTree(jp);
        String fullMessageString;

        CoreUserNotificationObject coreUserNotificationObject = new CoreUserNotificationObject();
        // A null tree gives a null result instead of an empty object.
        if (root != null) {

            // Each field read here must be present, because get returns null for a missing field.
            // asInt turns numeric text such as "12" into 12 and other text into 0.
            coreUserNotificationObject.setId(root.get("id").asInt());
            coreUserNotificationObject.setUseridfrom(root.get("useridfrom").asInt());
            coreUserNotificationObject.setUseridto(root.get("useridto").asInt());
            coreUserNotificationObject.setSubject(filterNodeText(root.get("subject")));
            coreUserNotificationObject.setText(filterNodeText(root.get("text")));
            coreUserNotificationObject.setTimeread(root.get("timeread").asInt());
            coreUserNotificationObject.setTimecreated(root.get("timecreated").asInt());
            coreUserNotificationObject.setFullmessage(filterNodeText(root.get("fullmessage")));
            coreUserNotificationObject.setContexturl(filterNodeText(root.get("contexturl")));
            coreUserNotificationObject.setFullmessageformat(root.get("fullmessageformat").asInt());

            NotificationInfoObject notificationInfoObject = new NotificationInfoObject();
            // Backslashes are removed before parsing, so {\"a\":1} becomes {"a":1}. A value that
            // is not a JSON string is read as empty text.
            fullMessageString = root.get("fullmessagehtml").textValue();
            fullMessageString = (fullMessageString == null ? "" : fullMessageString).replace("\\", "");

            try {
                NotificationInfoObject value = infoReader.readValue(fullMessageString);
                coreUserNotificationObject.setFullmessagehtml(value);
            } catch (JsonMappingException | JsonParseException ee) {
                // Not structured JSON: keep the raw text as the long copy
                notificationInfoObject.setLongCopy(fullMessageString);
                notificationInfoObject.setShortCopy(coreUserNotificationObject.getSubject());
                coreUserNotificationObject.setFullmessagehtml(notificationInfoObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return coreUserNotificationObject;
        }
        return null;
    }

    /**
     * Removes only these four exact tags, so "<p>Hi<br>there</p>" becomes "Hithere" while tags
     * such as "<b>" remain.
     */
    private String filterNodeText(JsonNode node) {
        return node.asText().replace("<p>", "").
                replace("<br>", "").
                replace("</br>", "").
                replace("</p>", "");
    }
}
