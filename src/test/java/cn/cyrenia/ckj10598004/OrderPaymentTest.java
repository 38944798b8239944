/*
 * Drives the online pay button of order o1. For Alipay, the status PayTask.resultStatus reports
 * decides whether the order state is checked and the order reloaded. WeChat pay cannot be started,
 * so it only toasts, and no chosen pay type gives just a toast. A WeChat result broadcast either
 * reloads the order or toasts a failure.
 */
package cn.cyrenia.ckj10598004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import cn.cyrenia.vertify.activity.buy.BuyVirtualOrderDetail;

import com.alipay.sdk.app.PayTask;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderPaymentTest extends ShopTestBase {

	/**
	 * resultStatus is static, so it is set back to 6001 after every test, keeping a paid result
	 * out of the next one.
	 */
	@After
	public void unpaid() {
		PayTask.resultStatus = "6001";
	}

	private BuyVirtualOrderDetail payWithAlipay() throws Exception {
		// An installed package named com.eg.android.AlipayGphone is what lets PayTask find the
		// Alipay app.
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		shadowOf(app.getPackageManager()).installPackage(alipay);
		BuyVirtualOrderDetail act = openOrder("o1");
		act.findViewById(R.id.buy_order_details_bottom_btn_payonline).performClick();
		return act;
	}

	@Test
	public void alipayUnpaidToasts() throws Exception {
		BuyVirtualOrderDetail act = payWithAlipay();
		waitFor(() -> "支付未成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(act.loadDialog.isShowing());
		assertFalse(shop.calls.contains(YYGYContants.BUY_GET_SERVER_ORDERSTATE));
	}

	@Test
	public void alipayPaidChecksStateAndReloads() throws Exception {
		PayTask.resultStatus = "9000";
		BuyVirtualOrderDetail act = payWithAlipay();
		waitFor(() -> !act.loadDialog.isShowing());
		// calls.get(0) is openOrder's load. Status 9000 then leads to the sign, the state check
		// and a second load of the order.
		assertEquals(YYGYContants.BUY_GET_SIGN_ZHIFUBAO, shop.calls.get(1));
		assertEquals(YYGYContants.BUY_GET_SERVER_ORDERSTATE, shop.calls.get(2));
		assertEquals("order_sd_virtual", shop.calls.get(3));
	}

	@Test
	public void weixinNotTakenToasts() throws Exception {
		BuyVirtualOrderDetail act = openOrder("o1");
		act.findViewById(R.id.buy_order_detail_virtaul_rel_payweixin).performClick();
		assertEquals(R.drawable.select_yes, shadowOf(act.findViewById(R.id.buy_order_detail_virtual_tv_payweixin).getBackground()).getCreatedFromResId());
		act.findViewById(R.id.buy_order_details_bottom_btn_payonline).performClick();
		// The WeChat sign is still fetched before the app finds it cannot start WeChat pay.
		waitFor(() -> "无法调起微信支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(YYGYContants.BUY_GET_SIGN_WEIXIN, shop.calls.get(1));
		assertFalse(act.loadDialog.isShowing());
	}

	@Test
	public void noPayTypeOnlyToasts() throws Exception {
		shop.order("o1").put("onlinePayType", 0);
		BuyVirtualOrderDetail act = openOrder("o1");
		act.findViewById(R.id.buy_order_details_bottom_btn_payonline).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		assertFalse(act.loadDialog.isShowing());
	}

	@Test
	public void weixinResultBroadcast() throws Exception {
		openOrder("o1");
		// errCode 0 reloads, giving a second order_sd_virtual after openOrder's; -2 gives the
		// failure toast.
		app.sendBroadcast(new Intent("cn.cyrenia.weixinpayresult").putExtra("errCode", 0));
		waitFor(() -> Collections.frequency(shop.calls, "order_sd_virtual") == 2);
		app.sendBroadcast(new Intent("cn.cyrenia.weixinpayresult").putExtra("errCode", -2));
		waitFor(() -> "微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
