/*
 * Image view that loads a URL through the shared ImageLoader, using one placeholder resource for
 * the loading, empty-URL and failure states, with disk caching on.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片控件，通过Universal Image Loader加载，加载中和失败时显示默认图
 */
public class RemoteImageView extends ImageView {
	private int defaultImage;

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultImage(int resId) {
		defaultImage = resId;
		setImageResource(resId);
	}

	/**
	 * Call setDefaultImage first; otherwise the options are built with resource id 0. ImageLoader
	 * must already be initialised with a configuration.
	 */
	public void setImageUrl(String url) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(url, this, options);
	}
}
