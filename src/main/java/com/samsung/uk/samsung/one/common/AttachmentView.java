package com.samsung.uk.samsung.one.common;

import com.samsung.uk.samsung.one.common.ui.components.VideoEnabledWebChromeClient;

/**
 * This interface can be implemented by a View that can display attachments.
 * We use Webview to display Youtube videos. This interface provides the WebViews
 * and any video views that require a callback when an HTML5 video is displayed.
 *
 */

public interface AttachmentView {

	/**
	 * Interface constant, so it is implicitly public static final and shared by every implementing
	 * view.
	 */
	String YOUTUBE = "youtube";

	/**
	 * Here we need to return a VideoEnabledWebChromeClient because Youtube videos are played
	 * as HTML5 videos and the client needs to be provided with the {@link YoutubeViewGroup} containing the WebView
	 *
	 * @param viewGroup The calling activity must pass a YoutubeViewGroup interface so that controls can be toggled
	 *                  when a Youtube video is played [when all other views must be hidden].
	 * @return The VideoEnabledWebChromeClient that will be used to display any HTML 5 videos
	 */
	VideoEnabledWebChromeClient getChromeClient(YoutubeViewGroup viewGroup);
}
