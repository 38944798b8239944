/*
 * Reads client start-up settings from a private preferences file named by clientFlag; getIsDebug
 * returns the saved "isDebug" flag, or false if absent.
 */
package cn.cyrenia.vertify.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 客户端初始化信息，保存在以客户端标识命名的SharedPreferences中
 */
public class ClientInitInfoHelpler {
	private SharedPreferences sp;

	public ClientInitInfoHelpler(Context context, String clientFlag) {
		sp = context.getSharedPreferences(clientFlag, Context.MODE_PRIVATE);
	}

	/**
	 * 是否开启调试，未保存时为false
	 */
	public boolean getIsDebug() {
		return sp.getBoolean("isDebug", false);
	}
}
