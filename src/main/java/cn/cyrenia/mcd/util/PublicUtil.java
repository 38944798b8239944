/*
 * Device and response helpers: reads the Wi-Fi MAC address and the app version, checks backend
 * JSON replies for success, and turns parameter maps into JSON request bodies.
 */
package cn.cyrenia.mcd.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import org.json.JSONObject;

import java.util.Map;

public class PublicUtil {

	/**
	 * 获取wifi的mac地址
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	/**
	 * 获取应用版本号，取不到时为0
	 */
	public static int getVersionCode(Context context, String pkg) {
		try {
			return context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 后台返回的JSON，result为"1"时返回它，否则(含请求失败)为null
	 */
	public static JSONObject getResult(Object reply) {
		try {
			JSONObject json = new JSONObject((String) reply);
			// Example: {"result":"1",...} is returned whole; {"result":"0"} or a missing result
			// gives null; any exception while parsing, as from a null or non-JSON reply, also
			// gives null.
			return "1".equals(json.optString("result")) ? json : null;
		} catch (Exception e) {
			return null;
		}
	}

	public static String map2Json(Map<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
