package com.samsung.uk.samsung.one.common;

/**
 * Listener that handles API error responses
 *
 */

public interface APIErrorListener {

	/**
	 * Receives the status code of a failed API response.
	 */
	void onApiError(int statusCode);
}
