/*
 * Adds setData, which each handler uses to fill in its intent's URI.
 */
package com.samsung.uk.backstage.common.social;

import android.content.Context;
import android.content.Intent;

public interface SocialNetworkModel extends SocialNetwork {

    void setData(Context context, Intent intent);
}
