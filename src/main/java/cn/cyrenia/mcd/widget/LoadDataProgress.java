/*
 * Progress bar subclass with only the XML-inflation constructor, so it is created from layouts
 * rather than from code.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 数据加载进度
 */
public class LoadDataProgress extends ProgressBar {

	public LoadDataProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
