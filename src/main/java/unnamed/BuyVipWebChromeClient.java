/*
 * Feeds page load progress into the activity's progress bar, fetched each time through
 * BuyVipDetailWebView.getProgressBar, and hides the bar at 100.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.cyrenia.vertify.activity.buy.BuyVipDetailWebView;

/**
 * 会员卡页面：进度条随加载进度变化，加载完成时隐藏
 */
public class BuyVipWebChromeClient extends WebChromeClient {
	private BuyVipDetailWebView activity;

	public BuyVipWebChromeClient(BuyVipDetailWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		ProgressBar progressBar = BuyVipDetailWebView.getProgressBar(activity);
		progressBar.setProgress(newProgress);
		// Only exactly 100 hides it; BuyVipWebViewClient.onPageStarted shows it again for the next
		// page.
		if (newProgress == 100) {
			progressBar.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
