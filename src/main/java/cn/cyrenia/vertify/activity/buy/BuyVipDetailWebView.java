/*
 * Shows a server page for one group's membership card inside a WebView, with a back button that
 * closes the screen. onCreate reads the "groupId" extra before initWidget runs, and initWidget
 * binds the views before calling initWebView. This order matters because initWebView builds the
 * URL from groupId and configures mWebView. The progress bar starts hidden.
 */
package cn.cyrenia.vertify.activity.buy;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.cyrenia.ckj10598004.HQCHApplication;
import cn.cyrenia.ckj10598004.R;
import cn.cyrenia.mcd.util.ButtonColorFilter;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.vertify.activity.BaseAct;

import unnamed.BuyVipWebViewClient;
import unnamed.BuyVipWebChromeClient;

public class BuyVipDetailWebView extends BaseAct{
	private WebView mWebView; 
	private String url;
	private Button btn_back;
	
	private String groupId;
	private ProgressBar progressBar;
	
	private RelativeLayout rl_root;

	/**
	 * Static accessor that exposes the private progress bar to other classes holding this
	 * activity. It returns null if called before initWidget runs.
	 */
	public static ProgressBar getProgressBar(BuyVipDetailWebView activity) {
		return activity.progressBar;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyvip_detailwebview);
		// If the extra is absent, groupId is null and is appended to the URL as the text "null".
		groupId = this.getIntent().getStringExtra("groupId");
		
		initWidget();
	}


	/**
	 * 初始化控件
	 */
	private void initWidget(){
		btn_back = (Button)findViewById(R.id.btn_back);
		mWebView = (WebView)findViewById(R.id.webView);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
		
		ButtonColorFilter.setButtonFocusChanged(btn_back);
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();		
			}
		});
		
		initWebView();
	
	}



	
	/**
	 * 功能：初始化WebView
	 */
	private void initWebView() {
		// The query string carries the client flag, the user id from getInfo() and the group id.
		url = HQCHApplication.IP_CYRENIA + "/cms/activity_memberCard.action?appId=" + HQCHApplication.CLIENT_FLAG + 
				"&userId=" + getInfo().getUserId()+
				"&groupId=" + groupId;
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_root);
		FunctionPublic.setBackgroundColor(HQCHApplication.PERSIONCENTER_TOP_COLOR,layout);
		WebSettings webSettings = mWebView.getSettings();
		// The cache is disabled here and cleared below, so each load fetches the page from the
		// server.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		
		webSettings.setJavaScriptEnabled(true);

		webSettings.setPluginState(PluginState.ON);
		mWebView.requestFocus();
		mWebView.clearCache(true);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

		mWebView.getSettings().setAllowFileAccess(false);
		// Both clients receive this activity.
		mWebView.setWebViewClient(new BuyVipWebViewClient(this));
		mWebView.setWebChromeClient(new BuyVipWebChromeClient(this));
		mWebView.loadUrl(url);
	}


}
