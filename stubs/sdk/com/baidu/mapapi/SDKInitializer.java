package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer: does nothing (the app reaches it only with an API key).
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
