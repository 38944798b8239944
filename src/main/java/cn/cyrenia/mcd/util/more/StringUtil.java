/*
 * String check where isNotNull is false for both null and a zero-length string, true otherwise.
 */
package cn.cyrenia.mcd.util.more;

public class StringUtil {

	/**
	 * 字符串非null且非空
	 */
	public static boolean isNotNull(String str) {
		return str != null && str.length() > 0;
	}
}
