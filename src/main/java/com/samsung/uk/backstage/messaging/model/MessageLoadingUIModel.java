/*
 * A chat message model that declares itself a Loading content type and reports a fixed uploading
 * text as its loading message. The three constructors pass their arguments straight to the parent
 * message model, and only the metadata constructor may then swap in that text.
 */
package com.samsung.uk.backstage.messaging.model;

import com.samsung.uk.backstage.chatkit.commons.models.MessageContentType;
import com.samsung.uk.backstage.messaging.messages.model.MessageUIModel;
import com.samsung.uk.backstage.messaging.messages.model.UserUIModel;
import com.samsung.uk.backstage.model.MessageObject;

import java.util.Date;

public class MessageLoadingUIModel extends MessageUIModel implements MessageContentType.Loading {

    public MessageLoadingUIModel(MessageObject message, UserUIModel user, boolean isCurrentUser) {
        super(message, user, isCurrentUser);
    }

    public MessageLoadingUIModel(String text, UserUIModel user, String metadata) {
        super(text, user, metadata);
        // Only a null metadata replaces the caller's text with the uploading text; any non-null
        // metadata keeps the text as given.
        if (metadata == null) {
            setText(getLoadingMessage());
        }
    }

    public MessageLoadingUIModel(String text, UserUIModel user, String metadata, Date postedDate) {
        super(text, user, metadata, postedDate);
    }

    @Override
    public String getLoadingMessage() {
        return "Uploading file...";
    }
}
