/*
 * Small view and parsing helpers: hex colour strings applied as view backgrounds, and lenient
 * string-to-int conversion.
 */
package cn.cyrenia.mcd.util;

import android.graphics.Color;
import android.view.View;

import cn.cyrenia.mcd.util.more.StringUtil;

public class FunctionPublic {

	/**
	 * 设置背景色，color为不带#的十六进制颜色，为空时不设置
	 */
	public static void setBackgroundColor(String color, View view) {
		if (StringUtil.isNotNull(color)) {
			// Adds the leading '#', so "ff0000" becomes "#ff0000" for Color.parseColor, which
			// throws IllegalArgumentException on a malformed colour.
			view.setBackgroundColor(convertColor("#" + color));
		}
	}

	public static int convertColor(String color) {
		return Color.parseColor(color);
	}

	/**
	 * 字符串转int，null或非数字为0
	 */
	public static int str2int(String str) {
		try {
			// Example: "42" gives 42, while null, "abc" or an out-of-range "99999999999" all throw
			// NumberFormatException and give 0.
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
