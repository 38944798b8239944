/*
 * Process-wide singleton that resolves, creating it if missing, a "yygy" directory on external
 * storage and a subdirectory named by its flag.
 */
package cn.cyrenia.vertify.base;

import android.os.Environment;

import java.io.File;

/**
 * 应用资源目录：外部存储下的yygy目录，及其中以标识命名的资源目录
 */
public class YygyResourceDirGenerator {
	private static YygyResourceDirGenerator instance;
	private String flag;

	private YygyResourceDirGenerator(String flag) {
		this.flag = flag;
	}

	/**
	 * Only the first call's flag is kept; later calls return that instance and ignore their
	 * argument.
	 */
	public static synchronized YygyResourceDirGenerator getInstance(String flag) {
		if (instance == null) {
			instance = new YygyResourceDirGenerator(flag);
		}
		return instance;
	}

	public File getyygyDir() {
		return mkdirs(new File(Environment.getExternalStorageDirectory(), "yygy"));
	}

	public File getResourceDir() {
		return mkdirs(new File(getyygyDir(), flag));
	}

	private File mkdirs(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
