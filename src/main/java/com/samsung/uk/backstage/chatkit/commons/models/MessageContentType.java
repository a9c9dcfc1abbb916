package com.samsung.uk.backstage.chatkit.commons.models;

/**
 * Implement it in your message model if you woild like to show image in message view.
 */
public interface MessageContentType extends IMessage {

    /**
     * Implement this interface in order to define, that this message holds image url as content.
     */
    interface Image extends IMessage {
        /**
         * @return image url, from witch image will be loaded.
         */
        String getImageUrl();
    }

    /**
     * Marks a message that stands for an in-progress state rather than sent content.
     */
    interface Loading extends IMessage {
        /**
         * Text shown while loading.
         */
        String getLoadingMessage();
    }


}
