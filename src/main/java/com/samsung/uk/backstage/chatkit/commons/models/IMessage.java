package com.samsung.uk.backstage.chatkit.commons.models;

import java.util.Date;

/**
 * The basic interface to represent messages data.
 * In addition {@link MessageContentType} you can implement interfaces witch different message
 * content types. Then use it as data for message view {@link MessageHolders}.
 */
public interface IMessage {
    /**
     * Identifier of the message; no uniqueness check is made here.
     */
    String getId();

    /**
     * Returns the body text of the message.
     *
     * @return the body text of the message
     */
    String getText();

    /**
     * Creation time of the message.
     */
    Date getCreatedAt();

    /**
     * Author of the message, as an IUser.
     */
    IUser getUser();
}
