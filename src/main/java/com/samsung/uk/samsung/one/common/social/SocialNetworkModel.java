/*
 * Adds setData, which fills a view intent before open starts it.
 */
package com.samsung.uk.samsung.one.common.social;

import android.content.Context;
import android.content.Intent;

public interface SocialNetworkModel extends SocialNetwork {
    void setData(Context context, Intent intent);
}
