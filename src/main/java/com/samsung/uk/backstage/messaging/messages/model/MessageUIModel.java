/*
 * Turns a server MessageObject, or ready values, into the chat UI's message type with an optional
 * image. The MessageObject constructor strips simple markup, takes a link from an anchor tag or
 * from a bare jpg, png or pdf URL as the Image, shortens such text to the file name, and scales
 * the time to milliseconds. getImageUrl returns null when no Image was set.
 */
package com.samsung.uk.backstage.messaging.messages.model;

import com.samsung.uk.backstage.chatkit.commons.models.IMessage;
import com.samsung.uk.backstage.chatkit.commons.models.MessageContentType;
import com.samsung.uk.backstage.model.MessageObject;

import java.util.Date;

public class MessageUIModel implements IMessage, MessageContentType.Image {
    private String id;
    private String text;
    private Image image;
    private UserUIModel userUIModel;
    private Date createdAt;

    /**
     * unixDate means timecreated holds seconds rather than milliseconds.
     */
    public MessageUIModel(MessageObject messageObject, UserUIModel user, boolean unixDate) {
        this.id = messageObject.getId().toString();
        String tempText = filterMessageText(messageObject);

        if (tempText.contains("a href")) {
            int startIndex = tempText.indexOf(">") + 1;
            int startUrl = tempText.indexOf("\"") + 1;
            int endUrl = tempText.lastIndexOf("\"");
            int lastIndex = tempText.lastIndexOf("<");
            // The Image is built only when a closing quote follows the opening one; otherwise only
            // the anchor text is kept.
            if (endUrl >= startUrl) {
                this.image = new Image(tempText.substring(startUrl, endUrl));
            }
            tempText = tempText.substring(startIndex, lastIndex);
        }
        if (tempText.startsWith("http") && (tempText.endsWith("jpg") || tempText.endsWith("png") || tempText.endsWith("pdf"))) {
            this.image = new Image(tempText);
            String[] linkBreakDown = tempText.split("/");
            String neededPart = linkBreakDown[linkBreakDown.length-1];
            this.text = neededPart.split("\\?")[0];
        } else {
            this.text = tempText;
        }
        this.userUIModel = user;
        long milSecMultiplier = 1;
        // With unixDate, a timecreated of 1,700,000,000 seconds becomes 1,700,000,000,000 ms.
        if(unixDate) {
            milSecMultiplier = 1000;
        }
        final long utcTimeSent = messageObject.getTimecreated() * milSecMultiplier;
        this.createdAt = new Date(utcTimeSent);
    }

    /**
     * Removes only these exact lower-case tags and decodes only &amp;; any other markup or entity
     * stays in the text.
     */
    private String filterMessageText(MessageObject messageObject) {
        return messageObject.getText()
                .replace("<br>", "")
                .replace("</br>", "")
                .replace("<p>", "")
                .replace("</p>", "")
                .replace("&amp;","&");
    }

    public MessageUIModel(String id, UserUIModel user, String text) {
        this(id, user, text, new Date());
    }

    public MessageUIModel(String id, UserUIModel user, String text, Date createdAt) {
        this.id = id;
        this.text = text;
        this.userUIModel = user;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public UserUIModel getUser() {
        return userUIModel;
    }


    @Override
    public String getImageUrl() {
        return image == null ? null : image.url;
    }

    public void setText(final String text){
        this.text = text;
    }

    public void setCreatedAt(final Date createdAt) {
        this.createdAt = createdAt;
    }

    public static class Image {
        private String url;

        public Image(String url) {
            this.url = url;
        }
    }

    public String getStatus() {
        return "Sent";
    }

    public void setImage(final Image image) {
        this.image = image;
    }
}
