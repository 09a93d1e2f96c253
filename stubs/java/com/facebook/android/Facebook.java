// Stand-in for Facebook's old sign-in SDK: the app only constructs it, so it holds nothing.
package com.facebook.android;

public class Facebook {

	/**
	 * The SDK's constructor keeps appId; this one ignores it.
	 */
	public Facebook(String appId) {
	}
}
