package com.samsung.uk.backstage.messaging.messages.model;

import com.samsung.uk.backstage.chatkit.commons.models.IUser;

/**
 * Author of a chat message. Its id tells the message list whether the message is outgoing.
 */
public class UserUIModel implements IUser {
    private String id;
    private String name;
    private boolean online;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No avatar is shown beside the messages: the toolbar carries the other user's picture.
     */
    @Override
    public String getAvatar() {
        return null;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
