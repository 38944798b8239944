/*
 * Robolectric checks of start-up and of the application's shared UI helpers, with no shop server
 * involved. One test launches Main and checks the static state expected afterwards: the main
 * activity, IMEI, version code, flags, resource directory, image cache path and image loader. The
 * other test builds the loading dialog and shows toasts, once from plain text and once from a
 * string resource id.
 */
package cn.cyrenia.ckj10598004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startSetsUpTheApp() {
		HQCHApplication app = (HQCHApplication) RuntimeEnvironment.getApplication();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertSame(main, HQCHApplication.mainActivity);
		assertNotNull(YYGYContants.IMEI);
		assertEquals(1, YYGYContants.VERSION_CODE);
		assertFalse(HQCHApplication.DEBUG);
		assertFalse(YYGYContants.HAS_BAIDUKEY);
		assertTrue(app.getResourceDir().isDirectory());
		// The cache path is the resource directory plus imgcache, and it ends with a separator.
		assertEquals(app.getResourceDir() + File.separator + "imgcache" + File.separator, HQCHApplication.baseImgCachePath);
		assertTrue(ImageLoader.getInstance().isInited());
	}

	@Test
	public void loadingDialogAndToasts() {
		HQCHApplication app = (HQCHApplication) RuntimeEnvironment.getApplication();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Dialog loading = HQCHApplication.createLoadingDialog(main, R.string.loading);
		loading.show();
		assertEquals("正在加载...", ((TextView) loading.findViewById(R.id.tipTextView)).getText().toString());

		app.initToast("你好", Toast.LENGTH_SHORT);
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		// initToast also takes a string resource id; R.string.paid resolves to 已付款.
		app.initToast(R.string.paid, Toast.LENGTH_SHORT);
		assertEquals("已付款", ShadowToast.getTextOfLatestToast());
	}
}
