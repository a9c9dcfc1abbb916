/*
 * Exposes the container that holds video content and the view shown when video is not displayed.
 */
package com.samsung.uk.backstage.common;

import android.view.View;
import android.view.ViewGroup;

public interface YoutubeViewGroup {
	ViewGroup getVideoView();
	View getNonVideoView();
}
