/*
 * Builds a CoreUserNotificationObject from a JSON tree. Plain fields are copied with asInt, and
 * text fields pass through filterNodeText. fullmessagehtml holds JSON inside a string, and a
 * separately configured reader parses it into NotificationInfoObject. If that embedded JSON will
 * not parse, a fallback info object is built from the raw text plus the subject. Every key read by
 * root.get must be present, because get returns null for a missing key.
 */
package com.samsung.uk.backstage.common.parser;

import android.util.Log;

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
import com.samsung.uk.backstage.model.CoreUserNotificationObject;
import com.samsung.uk.backstage.model.NotificationInfoObject;

import java.io.IOException;

public class CoreUserNotificationParser extends JsonDeserializer<CoreUserNotificationObject> {

    @Override
    public CoreUserNotificationObject deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {

        // The codec is the mapper that invoked this deserializer; the cast assumes it is an
        // ObjectMapper. ALLOW_MISSING_VALUES lets arrays with empty slots, such as [1,,2], parse
        // with nulls.
        ObjectMapper mapper = (ObjectMapper) jp.getCodec();
        // These settings apply only to the embedded read below, not to the shared mapper.
        ObjectReader infoReader = mapper.readerFor(NotificationInfoObject.class)
                .with(JsonParser.Feature.ALLOW_MISSING_VALUES)
                .without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Reads the whole object for this token into memory; root is null only when there is no
        // content left.
        JsonNode root = mapper.readTree(jp);

        CoreUserNotificationObject coreUserNotification = new CoreUserNotificationObject();

        if (root != null) {
            // asInt also converts numeric text: "id":"42" gives 42, while non-numeric text gives 0
            // rather than an error.
            coreUserNotification.setId(root.get("id").asInt());
            coreUserNotification.setUseridfrom(root.get("useridfrom").asInt());
            coreUserNotification.setUseridto(root.get("useridto").asInt());
            coreUserNotification.setSubject(filterNodeText(root.get("subject")));
            coreUserNotification.setText(filterNodeText(root.get("text")));
            coreUserNotification.setTimeread(root.get("timeread").asInt());
            coreUserNotification.setTimecreated(root.get("timecreated").asInt());
            coreUserNotification.setFullmessage(filterNodeText(root.get("fullmessage")));
            coreUserNotification.setContexturl(filterNodeText(root.get("contexturl")));
            coreUserNotification.setFullmessageformat(root.get("fullmessageformat").asInt());

            // Only used on the fallback path below; a successful parse replaces it with
            // parsedInfoObject.
            NotificationInfoObject notificationInfoObject = new NotificationInfoObject();
            // textValue is null unless the field is a JSON string; empty text is then used.
            String fullMessageHtml = root.get("fullmessagehtml").textValue();
            if (fullMessageHtml == null) {
                fullMessageHtml = "";
            }
            //Strip backslashes before parsing the embedded JSON
            fullMessageHtml = fullMessageHtml.replace("\\", "");

            // An empty string cannot be mapped and lands in the first catch, giving an info object
            // whose long copy is "".
            try {
                //Parse the embedded JSON into the notification info object
                NotificationInfoObject parsedInfoObject = infoReader.readValue(fullMessageHtml);
                coreUserNotification.setFullmessagehtml(parsedInfoObject);
            } catch (JsonMappingException | JsonParseException ex) {
                //Not valid JSON: use the raw text as the long copy
                Log.e("PARSER", ex.getMessage());
                notificationInfoObject.setLongCopy(fullMessageHtml);
                notificationInfoObject.setShortCopy(coreUserNotification.getSubject()); //Default to Subject
                coreUserNotification.setFullmessagehtml(notificationInfoObject);
            } catch (Exception ex) {
                Log.e("PARSER", ex.getMessage());
            }

            return coreUserNotification;
        } else {
            return null;
        }
    }

    /**
     * Strips paragraph and line-break tags from the node's text
     *
     * @return text
     */
    private String filterNodeText(JsonNode root) {
        // Replacements are literal and case-sensitive: "<p>Hi<br>there</p>" becomes "Hithere",
        // while <BR> or <p class="x"> are left as they are. The node must not be null.
        return root.asText().replace("<p>", "").replace("<br>", "").replace("</br>", "").replace("</p>", "");
    }
}
