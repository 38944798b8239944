/*
 * Bitmap memory cache whose capacity is one eighth of the maximum heap in bytes, with each entry
 * counted by its byte size; a 256 MB heap allows 32 MB.
 */
package cn.cyrenia.mcd.util.imge;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 网络图片内存缓存，按字节计算大小
 */
public class BitmapCache extends LruCache<String, Bitmap> {

	public BitmapCache() {
		super((int) (Runtime.getRuntime().maxMemory() / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}
}
