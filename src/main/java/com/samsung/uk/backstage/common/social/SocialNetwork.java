/*
 * Minimal handle for anything that can be launched by calling open.
 */
package com.samsung.uk.backstage.common.social;

public interface SocialNetwork {

    void open();

}
