package cn.cyrenia.ckj10598004;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.cyrenia.vertify.activity.BaseAct;
import cn.cyrenia.vertify.activity.buy.BuyVirtualOrderDetail;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;

/**
 * Starts the backend stand-in, points the app at it, signs member m1001 in as sign-in would and starts Main.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	protected ShopServer shop;
	protected HQCHApplication app;

	@Before
	public void startShop() throws Exception {
		// Port 0 takes a free port. The app is pointed at it before Main starts.
		shop = new ShopServer(0);
		HQCHApplication.IP_CYRENIA = shop.url();
		app = (HQCHApplication) RuntimeEnvironment.getApplication();
		// m1001 is the member whose orders the server hands back; other members' orders fail as
		// not found.
		app.getSharedPreferences(BaseAct.MEMBER_PREFS, 0).edit().putString("userId", "m1001").commit();
		Robolectric.buildActivity(Main.class).setup();
	}

	@After
	public void stopShop() {
		shop.stop();
	}

	/** waits for the background requests, running the main looper, until done holds */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Checks every 20 ms for up to 250 rounds, about 5 s, running posted main-thread work in
		// between. Then it fails if done still does not hold.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	protected static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** opens the order detail as the order list does and waits for the order to show */
	protected BuyVirtualOrderDetail openOrder(String orderId) throws InterruptedException {
		Intent intent = new Intent(app, BuyVirtualOrderDetail.class).putExtra("orderId", orderId);
		BuyVirtualOrderDetail act = Robolectric.buildActivity(BuyVirtualOrderDetail.class, intent).setup().get();
		// The order number shows only once the detail reply has been displayed.
		waitFor(() -> text(act, R.id.buy_order_detail_virtual_order_orderNo).length() > 0);
		return act;
	}
}
