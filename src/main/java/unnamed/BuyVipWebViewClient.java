/*
 * Keeps navigation inside the same WebView and toggles the activity's progress bar: shown when a
 * page starts, hidden when it finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.cyrenia.vertify.activity.buy.BuyVipDetailWebView;

/**
 * 会员卡页面：链接在本页面内打开，加载时显示进度条
 */
public class BuyVipWebViewClient extends WebViewClient {
	private BuyVipDetailWebView activity;

	public BuyVipWebViewClient(BuyVipDetailWebView activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the URL was handled here, since loadUrl above already
		// loads it in this view.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		BuyVipDetailWebView.getProgressBar(activity).setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		BuyVipDetailWebView.getProgressBar(activity).setVisibility(View.GONE);
	}
}
