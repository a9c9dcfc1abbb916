/*
 * Declares a string key constant and a method that returns a chrome client built for a given video
 * view group.
 */
package com.samsung.uk.backstage.common;

import com.samsung.uk.backstage.common.ui.components.VideoEnabledWebChromeClient;

public interface AttachmentView {
	String YOUTUBE = "youtube";
	VideoEnabledWebChromeClient getChromeClient(YoutubeViewGroup youtubeViewGroup);
}
