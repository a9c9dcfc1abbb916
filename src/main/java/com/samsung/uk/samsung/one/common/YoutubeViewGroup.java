package com.samsung.uk.samsung.one.common;

import android.view.View;
import android.view.ViewGroup;

/**
 * Implemented by activities which contain a view that derives from {@link AttachmentView}.
 * When HTML5 videos are loaded into the WebView, the views in {@link #getNonVideoView()}
 * are hidden and {@link #getVideoView()} is shown, so the activity must provide access to its views
 * for the callbacks from VideoEnabledWebChromeClient.
 *
 */

public interface YoutubeViewGroup {

	/**
	 * @return The root view of the activity containing the WebView
	 */
	ViewGroup getVideoView();

	/**
	 * @return Any views that need to be hidden when a HTML5 video is loaded
	 */
	View getNonVideoView();
}
