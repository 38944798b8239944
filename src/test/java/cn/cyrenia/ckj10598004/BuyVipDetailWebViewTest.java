/*
 * Opens the member card page for group g01. It checks the loaded URL, which carries the app id,
 * the signed-in member m1001 and the group, and that file access is off. It also checks that the
 * served page names the group, that the progress bar follows page start, progress and finish, and
 * that back closes the screen.
 */
package cn.cyrenia.ckj10598004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.cyrenia.vertify.activity.buy.BuyVipDetailWebView;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BuyVipDetailWebViewTest extends ShopTestBase {

	@Test
	public void loadsMemberCardWithProgress() throws Exception {
		Intent intent = new Intent(app, BuyVipDetailWebView.class).putExtra("groupId", "g01");
		BuyVipDetailWebView act = Robolectric.buildActivity(BuyVipDetailWebView.class, intent).setup().get();
		WebView web = (WebView) act.findViewById(R.id.webView);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(shop.url() + "/cms/activity_memberCard.action?appId=10598004&userId=m1001&groupId=g01", url);
		assertFalse(web.getSettings().getAllowFileAccess());
		// Fetches the loaded URL directly; the \A delimiter makes Scanner return the whole body as
		// one token.
		assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("悦来茶餐厅 会员卡"));

		View bar = BuyVipDetailWebView.getProgressBar(act);
		// Page events are fired by hand through the shadow's web and chrome clients.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(40, BuyVipDetailWebView.getProgressBar(act).getProgress());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, bar.getVisibility());

		act.findViewById(R.id.btn_back).performClick();
		assertTrue(act.isFinishing());
	}
}
