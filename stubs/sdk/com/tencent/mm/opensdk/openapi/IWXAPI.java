package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's API: only the members the app calls.
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	/**
	 * Takes a PayReq here; the real API takes any BaseReq.
	 */
	boolean sendReq(PayReq req);
}
