/*
 * Single callback that receives an integer error code.
 */
package com.samsung.uk.backstage.common;

public interface APIErrorListener {
	
	public void onApiError(int errorCode);
}
