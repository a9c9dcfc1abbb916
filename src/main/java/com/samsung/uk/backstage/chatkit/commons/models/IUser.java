package com.samsung.uk.backstage.chatkit.commons.models;

/**
 * The basic interface to represent user data.
 */
public interface IUser {

    /**
     * Identifier of the user.
     */
    String getId();

    /**
     * Display name of the user.
     */
    String getName();

    /**
     * Avatar value, passed as the url to an ImageLoader when the avatar is shown.
     */
    String getAvatar();
}
