/*
 * Captures the app's internal cache directory once at construction and hands it back on request.
 */
package cn.cyrenia.mcd.util.imge;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录
 */
public class CacheUtil {
	private File cacheDir;

	public CacheUtil(Context context) {
		cacheDir = context.getCacheDir();
	}

	public File getCacheDir() {
		return cacheDir;
	}
}
