/*
 * Tests the virtual order detail screen against orders held by the shop server. o2 has two
 * consumption codes, one used; o1 can be cancelled and routed to; o3 can be deleted; o9 does not
 * exist. Most tests open a screen, press a button and then wait for the server's reply to reach
 * the main looper. The state is then read back both from the views and from the server's store.
 */
package cn.cyrenia.ckj10598004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrenia.vertify.activity.buy.BuyCancelReasonAct;
import cn.cyrenia.vertify.activity.buy.BuyProductDetail;
import cn.cyrenia.vertify.activity.buy.BuyRefundApplyAct;
import cn.cyrenia.vertify.activity.buy.BuyVirtualOrderDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyVirtualOrderDetailTest extends ShopTestBase {

	@Test
	public void showsOrderWithConsumptionCodes() throws Exception {
		BuyVirtualOrderDetail act = openOrder("o2");
		assertEquals("双人下午茶套餐", text(act, R.id.buy_order_detail_virtual_product_title));
		// The count label is the order's number, 2, followed by " x ".
		assertEquals("2 x ", text(act, R.id.buy_order_detail_virtual_product_number));
		assertEquals("无", text(act, R.id.buy_order_detail_virtual_shop_address));
		assertEquals("免预约", text(act, R.id.buy_order_detail_virtual_shop_useRule));
		// Only the unused one of the two codes is counted, giving (1张可用).
		assertEquals("(1张可用)", text(act, R.id.buy_order_detail_virtual_product_usecount));
		assertEquals("现金支付", text(act, R.id.buy_order_detail_virtual_tv_paytype));
		LinearLayout codes = (LinearLayout) act.findViewById(R.id.buy_order_detail_virtual_linear_consumptionCode);
		assertEquals(2, codes.getChildCount());
		View used = codes.getChildAt(0);
		assertEquals("编码01:", text(used, R.id.buy_order_virtual_consumptionitem_label));
		assertEquals("已使用", text(used, R.id.buy_order_virtual_consumptionitem_status));
		TextView code = (TextView) used.findViewById(R.id.buy_order_virtual_consumptionitem_code);
		// A used code is marked by the strike-through paint flag on its text view.
		assertTrue((code.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("未使用", text(codes.getChildAt(1), R.id.buy_order_virtual_consumptionitem_status));
		// For o2 the refund button shows, while the cancel button and the Alipay row are hidden.
		assertEquals(View.VISIBLE, act.findViewById(R.id.buy_order_details_bottom_btn_refund).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.buy_order_details_bottom_btn_cancel).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.buy_order_detail_virtual_rel_payzhifubao).getVisibility());
	}

	@Test
	public void strayPercentInUseRuleStillShowsOrder() throws Exception {
		// A lone % in the use rule must still let the order show; the order number filled in is
		// taken as the sign that loading finished.
		shop.order("o2").put("useRule", "100%");
		assertEquals("20260802002", text(openOrder("o2"), R.id.buy_order_detail_virtual_order_orderNo));
	}

	@Test
	public void refundStatusLabelsTheCodes() throws Exception {
		// With refundStatus 5 in the intent, the second code, which reads 未使用 without it, is
		// labelled 已退款.
		Intent intent = new Intent(app, BuyVirtualOrderDetail.class).putExtra("orderId", "o2").putExtra("refundStatus", "5");
		BuyVirtualOrderDetail act = Robolectric.buildActivity(BuyVirtualOrderDetail.class, intent).setup().get();
		LinearLayout codes = (LinearLayout) act.findViewById(R.id.buy_order_detail_virtual_linear_consumptionCode);
		waitFor(() -> codes.getChildCount() == 2);
		assertEquals("已退款", text(codes.getChildAt(1), R.id.buy_order_virtual_consumptionitem_status));
	}

	@Test
	public void withoutOrderIdClosesAndSendsNothing() throws Exception {
		Activity act = Robolectric.buildActivity(BuyVirtualOrderDetail.class).setup().get();
		// The sleep gives any request time to reach the server before the test checks that none
		// did.
		assertTrue(act.isFinishing());
		Thread.sleep(200);
		assertTrue(shop.calls.isEmpty());
	}

	@Test
	public void failedRepliesToast() throws Exception {
		Intent intent = new Intent(app, BuyVirtualOrderDetail.class).putExtra("orderId", "o9");
		Robolectric.buildActivity(BuyVirtualOrderDetail.class, intent).setup();
		// o9 is not in the store, so the server answers result 0 with msg 订单不存在, which the screen
		// toasts. After stop() the connection fails and the network error toast shows instead.
		waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		shop.stop();
		Robolectric.buildActivity(BuyVirtualOrderDetail.class, intent).setup();
		waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void cancelAsksReasonAndCancels() throws Exception {
		BuyVirtualOrderDetail act = openOrder("o1");
		// Cancel first asks for confirmation, then opens the reason screen for a result with
		// request code 1. That screen's result intent, holding the typed reason, is handed back to
		// the detail screen as it would be when returning.
		act.findViewById(R.id.buy_order_details_bottom_btn_cancel).performClick();
		confirm(ShadowAlertDialog.getLatestAlertDialog());
		ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		Activity reason = Robolectric.buildActivity(BuyCancelReasonAct.class, started.intent).setup().get();
		((EditText) reason.findViewById(R.id.buy_cancel_reason_text)).setText("不想要了");
		reason.findViewById(R.id.buy_cancel_reason_btn_sure).performClick();
		shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(reason).getResultIntent());
		waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
		// cancelOrder_sd stored the reason and set virtualStatus to 0, after which the reloaded
		// screen hides the cancel button.
		assertEquals("不想要了", shop.order("o1").get("cancelReason"));
		waitFor(() -> act.findViewById(R.id.buy_order_details_bottom_btn_cancel).getVisibility() == View.GONE);
	}

	@Test
	public void deleteRemovesOrderAndCloses() throws Exception {
		BuyVirtualOrderDetail act = openOrder("o3");
		// Delete also asks for confirmation; the server removes o3 from its list, so order("o3")
		// then gives null.
		act.findViewById(R.id.buy_order_details_bottom_btn_del).performClick();
		confirm(ShadowAlertDialog.getLatestAlertDialog());
		waitFor(act::isFinishing);
		assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
		assertNull(shop.order("o3"));
	}

	@Test
	public void refundIsSentAndOrderReloaded() throws Exception {
		BuyVirtualOrderDetail act = openOrder("o2");
		act.findViewById(R.id.buy_order_details_bottom_btn_refund).performClick();
		ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
		// The refund screen gets the order's groupId, which the server's refundApply compares with
		// the product's group before accepting it.
		assertEquals("g01", started.intent.getStringExtra("groupId"));
		Activity refund = Robolectric.buildActivity(BuyRefundApplyAct.class, started.intent).setup().get();
		assertEquals("20260802002", text(refund, R.id.buy_refund_apply_orderNo));
		((EditText) refund.findViewById(R.id.buy_refund_apply_reason)).setText("行程有变");
		refund.findViewById(R.id.buy_refund_apply_btn_submit).performClick();
		waitFor(refund::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
		assertEquals("1", shop.order("o2").get("refundStatus"));
		assertEquals("行程有变", shop.order("o2").get("refundReason"));
		// calls is cleared so that the reload after RESULT_OK shows up as a fresh order_sd_virtual
		// call.
		shop.calls.clear();
		shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, null);
		waitFor(() -> shop.calls.contains("order_sd_virtual"));
	}

	@Test
	public void productRowOpensProductDetail() throws Exception {
		BuyVirtualOrderDetail act = openOrder("o1");
		// The product row starts the product detail with the order's product id, p1, and that
		// screen then loads the product's title and price.
		act.findViewById(R.id.buy_order_detail_virtual_linear_product).performClick();
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals("p1", started.getStringExtra("id"));
		Activity product = Robolectric.buildActivity(BuyProductDetail.class, started).setup().get();
		waitFor(() -> text(product, R.id.buy_product_detail_title).length() > 0);
		assertEquals("双人下午茶套餐", text(product, R.id.buy_product_detail_title));
		assertEquals("¥68.00", text(product, R.id.buy_product_detail_price));
	}

	@Test
	public void phoneOpensDialer() throws Exception {
		BuyVirtualOrderDetail act = openOrder("o1");
		act.findViewById(R.id.buy_order_detail_virtual_phone_arrow).performClick();
		Intent dial = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0755-86000000", dial.getDataString());
	}

	@Test
	public void addressRoutesOnlyWithBothLocations() throws Exception {
		BuyVirtualOrderDetail act = openOrder("o1");
		// Routing needs the device location; with LOCATION null, tapping the address only toasts.
		YYGYContants.LOCATION = null;
		act.findViewById(R.id.buy_order_detail_virtual_shop_address).performClick();
		assertEquals("商家暂不支持", ShadowToast.getTextOfLatestToast());
		// LOCATION is longitude,latitude text. The route writes it as latitude,longitude with
		// trailing zeros dropped, so 113.9300,22.5300 becomes 22.53,113.93.
		YYGYContants.LOCATION = "113.9300,22.5300";
		act.findViewById(R.id.buy_order_detail_virtual_address_arrow).performClick();
		// It is cleared before confirming, and the route still carries it, so the location was
		// taken when the arrow was tapped.
		YYGYContants.LOCATION = null;
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		confirm(dialog);
		Intent map = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		String route = map.getData().toString();
		assertTrue(route, route.contains("origin=latlng:22.53,113.93|name:我的位置"));
		assertTrue(route, route.contains("destination=latlng:22.5405,113.9437"));
	}

	@Test
	public void backCloses() throws Exception {
		BuyVirtualOrderDetail act = openOrder("o1");
		act.findViewById(R.id.buy_order_detail_virtual_btn_back).performClick();
		assertTrue(act.isFinishing());
	}

	/** the dialog's OK, as a user taps it */
	private static void confirm(AlertDialog dialog) {
		// Idling the main looper runs whatever the click posted before the test goes on.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads text from any view, such as a code row; the base class helper takes an activity
	 * instead.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
