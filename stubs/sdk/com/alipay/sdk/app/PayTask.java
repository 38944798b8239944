package com.alipay.sdk.app;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Alipay SDK's PayTask (billing is not rebuilt). It reports whether the Alipay app is
 * installed, and every payment answers unpaid (6001, cancelled) unless a test sets resultStatus itself.
 */
public class PayTask {
	public static String resultStatus = "6001";

	private Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	public boolean checkAccountIfExist() {
		try {
			activity.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public String pay(String payInfo) {
		// payInfo is ignored; the real SDK pays with it.
		return "resultStatus={" + resultStatus + "};memo={};result={}";
	}
}
