/*
 * Something that can be opened with a single no-argument call.
 */
package com.samsung.uk.samsung.one.common.social;

public interface SocialNetwork {
    void open();
}
